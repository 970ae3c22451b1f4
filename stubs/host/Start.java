// Stand-in for the game and its loader: brings the mods up as FML would, then plays the mod's jobs.
package host;

import cn.mlus.thirst.api.*;
import cn.mlus.thirst.content.thirst.*;
import cn.mlus.thirst.foundation.common.capability.*;
import cn.mlus.thirst.foundation.common.event.*;

import com.sytatro.thirst_was_upgraded.*;
import com.sytatro.thirst_was_upgraded.inventory.*;
import com.sytatro.thirst_was_upgraded.registry.*;
import com.tiviacz.travelersbackpack.client.screens.*;
import com.tiviacz.travelersbackpack.client.screens.widgets.*;
import com.tiviacz.travelersbackpack.init.*;
import com.tiviacz.travelersbackpack.inventory.*;
import com.tiviacz.travelersbackpack.inventory.upgrades.tanks.*;
import com.tiviacz.travelersbackpack.items.upgrades.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.material.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.fluids.capability.templates.*;
import net.neoforged.neoforge.registries.*;

public class Start {
    public static final Level SERVER = new Level(false);
    /** A drink that is not water, a food that restores thirst and one that restores none. */
    public static final Item HONEY_BOTTLE = register("minecraft", "honey_bottle", new Item(new Item.Properties().food(6, true).craftRemainder(Items.GLASS_BOTTLE)));
    public static final Item MELON_SLICE = register("minecraft", "melon_slice", new Item(new Item.Properties().food(2, false)));
    public static final Item BREAD = register("minecraft", "bread", new Item(new Item.Properties().food(5, false)));
    public static final Item TANKS_UPGRADE = register("travelersbackpack", "tanks_upgrade", new TanksUpgradeItem(new Item.Properties()));

    static {
        ThirstHelper.addItem(HONEY_BOTTLE, 4, 2, true);
        ThirstHelper.addItem(MELON_SLICE, 6, 2, false);
        ThirstHelper.addItem(BREAD, 0, 3, false);
    }

    private static Item register(String namespace, String path, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath(namespace, path), item);
    }

    /** What FML does: builds the mod bus, constructs the @Mod class on it and fires the registries. */
    public static IEventBus loadMods() {
        IEventBus modBus = BusBuilder.builder().build();
        ThirstEvents.register();
        new ThirstWasUpgraded(modBus);
        // FML fires one RegisterEvent for each registry; here a single event that names no
        // registry is posted, so each listener on the mod bus runs once.
        modBus.post(new RegisterEvent());
        return modBus;
    }

    /** The toughasnails canteens and a bottle, as if that mod were loaded. */
    public static void registerCanteens() {
        for(String path : List.of("canteen", "water_canteen", "dirty_water_canteen", "purified_water_canteen", "empty_iron_canteen", "iron_water_canteen", "iron_dirty_water_canteen", "iron_purified_water_canteen", "purified_water_bottle"))
            register("toughasnails", path, new Item(new Item.Properties()));
    }

    public static ItemStack toughAsNails(String path) {
        return new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("toughasnails", path)).orElseThrow());
    }

    public static BackpackWrapper backpack(Item... upgrades) {
        BackpackWrapper backpack = new BackpackWrapper(9, 3);
        for(int slot = 0; slot < upgrades.length; slot++)
            backpack.getUpgrades().setStackInSlot(slot, new ItemStack(upgrades[slot]));
        return backpack;
    }

    public static void store(BackpackWrapper backpack, ItemStack... stacks) {
        for(int slot = 0; slot < stacks.length; slot++)
            backpack.getStorage().setStackInSlot(slot, stacks[slot]);
    }

    public static Player player(int thirst) {
        Player player = new Player();
        player.getData(ModAttachment.PLAYER_THIRST).setThirst(thirst);
        return player;
    }

    /** Game ticks from to to, inclusive, of a backpack carried by the player. */
    public static void tick(BackpackWrapper backpack, Player player, int from, int to) {
        for(int tick = from; tick <= to; tick++)
            backpack.getUpgradeManager().tick(player, SERVER, new BlockPos(0, 64, 0), tick);
    }

    public static ItemStack waterBottle() {
        return PotionContents.createItemStack(Items.POTION, Potions.WATER);
    }

    public static void main(String[] args) {
        IEventBus modBus = loadMods();
        Item upgradeItem = ModItems.AUTO_DRINK_UPGRADE.get();
        System.out.println("Registered " + upgradeItem + ", a " + upgradeItem.getClass().getSimpleName());
        registerCanteens();
        modBus.post(new RegisterCapabilitiesEvent());
        for(var tab : List.of(ModCreativeTabs.TRAVELERS_BACKPACK.getKey(), new ResourceKey<CreativeModeTab>(ResourceLocation.fromNamespaceAndPath("minecraft", "tools"))))
            System.out.println("Tab " + tab.location() + " got " + modBus.post(new BuildCreativeModeTabContentsEvent(tab)).accepted);

        BackpackWrapper backpack = backpack(upgradeItem);
        store(backpack, waterBottle(), waterBottle(), new ItemStack(Items.WATER_BUCKET), new ItemStack(HONEY_BOTTLE));
        play(backpack, player(0), () -> "storage " + backpack.getStorage());

        BackpackWrapper tanks = backpack(TANKS_UPGRADE, upgradeItem);
        FluidTank left = tanks.getUpgradeManager().getUpgrade(TanksUpgrade.class).orElseThrow().getLeftTank();
        left.fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE);
        play(tanks, player(14), () -> "left tank " + left.getFluid().getAmount() + " mB");

        IFluidHandlerItem canteen = toughAsNails("empty_iron_canteen").getCapability(Capabilities.FluidHandler.ITEM);
        canteen.fill(new FluidStack(Fluids.WATER, 250), FluidAction.EXECUTE);
        System.out.println("empty_iron_canteen + water = " + canteen.getContainer());

        AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
        WidgetBase<BackpackScreen> widget = upgrade.createWidget(new BackpackScreen(backpack, 100, 0), 0, 0);
        GuiGraphics graphics = new GuiGraphics();
        for(int x : new int[]{101, 107, 125})
            widget.mouseClicked(x, x == 101 ? 1 : 26, 0);
        widget.render(graphics, 0, 0);
        System.out.println("\nSettings tab drew " + graphics.drawn + "; filter settings now " + upgrade.getFilterSettings().getSettings());
        for(int x : new int[]{107, 125}) {
            widget.renderTooltip(graphics, x, 26);
            System.out.println("tooltip at " + x + ": " + graphics.tooltip.getString());
        }
    }

    /** Ticks the backpack for 300 game ticks, printing whenever something changes. */
    private static void play(BackpackWrapper backpack, Player player, Supplier<String> contents) {
        String last = "";
        System.out.println();
        for(int tick = 1; tick <= 300; tick++) {
            tick(backpack, player, tick, tick);
            String now = state(player) + ", " + contents.get();
            if(!now.equals(last))
                System.out.println("tick " + tick + ": " + now);
            last = now;
        }
        System.out.println("dropped " + player.dropped);
    }

    private static String state(Player player) {
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        return "thirst " + thirst.getThirst() + ", quenched " + thirst.getQuenched();
    }
}
