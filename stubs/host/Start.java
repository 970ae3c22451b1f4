// Stand-in for the game and its mod loader: brings the thirst mod and this mod up as FML would, then
// plays the mod's jobs on a plain backpack, player and screen, and prints what happened.
package host;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.content.purity.WaterPurity;
import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;
import cn.mlus.thirst.foundation.common.event.ThirstEvents;

import com.sytatro.thirst_was_upgraded.ThirstWasUpgraded;
import com.sytatro.thirst_was_upgraded.inventory.AutoDrinkingUpgrade;
import com.sytatro.thirst_was_upgraded.registry.ModItems;
import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.WidgetBase;
import com.tiviacz.travelersbackpack.init.ModCreativeTabs;
import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;
import com.tiviacz.travelersbackpack.inventory.upgrades.feeding.FeedingFilterSettings;
import com.tiviacz.travelersbackpack.inventory.upgrades.feeding.FeedingUpgrade;
import com.tiviacz.travelersbackpack.inventory.upgrades.tanks.TanksUpgrade;
import com.tiviacz.travelersbackpack.items.upgrades.TanksUpgradeItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Start {
    public static final Level SERVER = new Level(false);
    /** A drink that is not water, a food that restores thirst and one that restores none. */
    public static final Item HONEY_BOTTLE = item("minecraft", "honey_bottle", new Item.Properties().food(6, true).craftRemainder(Items.GLASS_BOTTLE));
    public static final Item MELON_SLICE = item("minecraft", "melon_slice", new Item.Properties().food(2, false));
    public static final Item BREAD = item("minecraft", "bread", new Item.Properties().food(5, false));
    public static final Item TANKS_UPGRADE = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("travelersbackpack", "tanks_upgrade"), new TanksUpgradeItem(new Item.Properties()));

    static {
        ThirstHelper.addItem(HONEY_BOTTLE, 4, 2, true);
        ThirstHelper.addItem(MELON_SLICE, 6, 2, false);
        ThirstHelper.addItem(BREAD, 0, 3, false);
    }

    public static Item item(String namespace, String path, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath(namespace, path), new Item(properties));
    }

    /** What FML does: builds the mod bus, constructs the @Mod class on it and fires the registries. */
    public static IEventBus loadMods() {
        IEventBus modBus = BusBuilder.builder().build();
        ThirstEvents.register();
        new ThirstWasUpgraded(modBus);
        modBus.post(new RegisterEvent());
        return modBus;
    }

    /** The toughasnails canteens and a bottle, as if that mod were loaded. */
    public static void registerCanteens() {
        for(String path : List.of("canteen", "water_canteen", "dirty_water_canteen", "purified_water_canteen", "empty_iron_canteen", "iron_water_canteen", "iron_dirty_water_canteen", "iron_purified_water_canteen", "purified_water_bottle"))
            item("toughasnails", path, new Item.Properties());
    }

    public static BackpackWrapper backpack(Item... upgrades) {
        BackpackWrapper backpack = new BackpackWrapper(9, 3);
        for(int slot = 0; slot < upgrades.length; slot++)
            backpack.getUpgrades().setStackInSlot(slot, new ItemStack(upgrades[slot]));
        return backpack;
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
        System.out.println("Registered: " + BuiltInRegistries.ITEM.getKey(ModItems.AUTO_DRINK_UPGRADE.get()) + " as " + ModItems.AUTO_DRINK_UPGRADE.get().getClass().getSimpleName());
        registerCanteens();
        modBus.post(new RegisterCapabilitiesEvent());
        for(ResourceKey<?> tab : List.of(ModCreativeTabs.TRAVELERS_BACKPACK.getKey(), new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "food_and_drinks")))) {
            BuildCreativeModeTabContentsEvent event = modBus.post(new BuildCreativeModeTabContentsEvent((ResourceKey) tab));
            System.out.println("Tab " + tab.location() + " received " + event.accepted);
        }

        System.out.println("\nDrinking from storage:");
        BackpackWrapper backpack = backpack(ModItems.AUTO_DRINK_UPGRADE.get());
        List<ItemStack> drinks = List.of(waterBottle(), waterBottle(), new ItemStack(Items.WATER_BUCKET), new ItemStack(HONEY_BOTTLE));
        for(int slot = 0; slot < drinks.size(); slot++)
            backpack.getStorage().setStackInSlot(slot, drinks.get(slot));
        play(backpack, player(0), () -> "storage " + backpack.getStorage());

        System.out.println("\nSipping from the left tank:");
        BackpackWrapper tanks = backpack(TANKS_UPGRADE, ModItems.AUTO_DRINK_UPGRADE.get());
        TanksUpgrade tanksUpgrade = tanks.getUpgradeManager().getUpgrade(TanksUpgrade.class).orElseThrow();
        tanksUpgrade.getLeftTank().fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
        play(tanks, player(14), () -> "left tank " + tanksUpgrade.getLeftTank().getFluid().getAmount() + " mB");

        System.out.println("\nFilling canteens:");
        for(String path : List.of("canteen", "empty_iron_canteen")) {
            for(int purity : new int[]{0, 3}) {
                ItemStack canteen = new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("toughasnails", path)).orElseThrow());
                IFluidHandlerItem handler = canteen.getCapability(Capabilities.FluidHandler.ITEM);
                int filled = handler.fill(WaterPurity.addPurity(new FluidStack(Fluids.WATER, 250), purity), IFluidHandler.FluidAction.EXECUTE);
                System.out.println(canteen + " took " + filled + " mB of purity " + purity + " water and became " + handler.getContainer());
            }
        }

        System.out.println("\nFeeding upgrade at thirst 16, food 10:");
        Player eater = player(16);
        eater.getFoodData().setFoodLevel(10);
        for(int mode : new int[]{1, 2})
            System.out.println("filter mode " + mode + " takes a melon slice (6 thirst): " + new FeedingFilterSettings(backpack.getStorage(), List.of(), List.of(1, mode, 0)).matchesFilter(eater, new ItemStack(MELON_SLICE)));
        PlayerThirst thirst = eater.getData(ModAttachment.PLAYER_THIRST);
        System.out.println("before bread: thirst " + thirst.getThirst() + ", quenched " + thirst.getQuenched());
        backpack.getStorage().setStackInSlot(0, new ItemStack(BREAD));
        new FeedingUpgrade().tryFeedingStack(SERVER, 10, eater, 0, backpack.getStorage().getStackInSlot(0), backpack.getStorage());
        System.out.println("after bread: thirst " + thirst.getThirst() + ", quenched " + thirst.getQuenched() + ", food " + eater.getFoodData().getFoodLevel());

        System.out.println("\nSettings tab:");
        AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
        WidgetBase<BackpackScreen> widget = upgrade.createWidget(new BackpackScreen(backpack, 100, 50), 176, 0);
        GuiGraphics graphics = new GuiGraphics();
        widget.mouseClicked(277, 51, 0);
        widget.mouseClicked(283, 76, 0);
        widget.mouseClicked(301, 76, 0);
        widget.render(graphics, 0, 0);
        System.out.println("drawn " + graphics.drawn);
        for(int x : new int[]{283, 301}) {
            widget.renderTooltip(graphics, x, 76);
            System.out.println("tooltip at " + x + ": " + graphics.tooltip.getString());
        }
        System.out.println("filter settings " + upgrade.getFilterSettings().getSettings());
    }

    /** Ticks the backpack for 300 game ticks, printing the player's thirst whenever something changes. */
    private static void play(BackpackWrapper backpack, Player player, Supplier<String> contents) {
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        String last = "";
        for(int tick = 1; tick <= 300; tick++) {
            tick(backpack, player, tick, tick);
            String now = "thirst " + thirst.getThirst() + ", quenched " + thirst.getQuenched() + ", " + contents.get();
            if(!now.equals(last))
                System.out.println("tick " + tick + ": " + now);
            last = now;
        }
        System.out.println("dropped " + player.dropped);
    }
}
