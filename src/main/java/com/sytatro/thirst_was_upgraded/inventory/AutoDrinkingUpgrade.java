/*
 * Backpack upgrade that, on server ticks, drinks one item from backpack storage or one sip from a
 * water tank when the wearing player is below full thirst. Each attempt first passes the
 * player-configured thirst and purity rules in DrinkingFilterSettings. The filter slots accept
 * only items WaterDrinkHelper approves, and their contents are mirrored into the data-holder
 * stack. A cooldown speeds up checks while the player stays thirsty and falls back to the normal
 * rate otherwise.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.content.purity.WaterPurity;
import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;

import com.sytatro.thirst_was_upgraded.util.WaterDrinkHelper;
import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.WidgetBase;
import com.tiviacz.travelersbackpack.init.ModDataComponents;
import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;
import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.FilterUpgradeBase;
import com.tiviacz.travelersbackpack.inventory.upgrades.IEnable;
import com.tiviacz.travelersbackpack.inventory.upgrades.ITickableUpgrade;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.FilterHandler;
import com.tiviacz.travelersbackpack.inventory.upgrades.tanks.TanksUpgrade;
import com.tiviacz.travelersbackpack.util.InventoryHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.jetbrains.annotations.Nullable;

public class AutoDrinkingUpgrade extends FilterUpgradeBase<AutoDrinkingUpgrade, DrinkingFilterSettings> implements IEnable, ITickableUpgrade {
    private static final int TICK_RATE = 20;
    /**
     * Used in place of TICK_RATE while the player is still thirsty after a drink, so the next
     * check comes sooner.
     */
    private static final int STILL_THIRSTY_COOLDOWN = 10;
    /**
     * Fluid amount treated as one bottle's worth when working out how much each tank sip drains.
     */
    private static final int WATER_PER_BOTTLE = 250;
    /**
     * Each tank sip restores exactly this much thirst, regardless of what a full bottle would
     * give.
     */
    private static final int TANK_THIRST_PER_SIP = 1;

    public AutoDrinkingUpgrade(UpgradeManager manager, int dataHolderSlot, NonNullList<ItemStack> filterItems) {
        super(manager, dataHolderSlot, new Point(48, 50), 0, 3, filterItems, List.of());
    }

    @Override
    public boolean hasTagSelector() {
        return false;
    }

    @Override
    public List<Integer> getFilter() {
        // Positions in this list line up with the THIRST_MODE and PURITY_MODE indexes, so the
        // default asks for half-hydration mode and allows all water.
        return getDataHolderStack().getOrDefault(ModDataComponents.FILTER_SETTINGS, List.of(1, DrinkingFilterSettings.HALF_HYDRATION, DrinkingFilterSettings.ALLOW_ALL_WATER));
    }

    @Override
    public DrinkingFilterSettings createFilterSettings(UpgradeManager manager, NonNullList<ItemStack> filterItems, List<String> filterTags) {
        return new DrinkingFilterSettings(
                manager.getWrapper().getStorage(),
                filterItems.stream().limit(getFilterSlotCount()).filter(stack -> !stack.isEmpty()).toList(),
                getFilter());
    }

    @Override
    protected FilterHandler createFilter(NonNullList<ItemStack> items, int size) {
        return new FilterHandler(items, size) {
            @Override
            protected void onContentsChanged(int slot) {
                // The filter contents are written into the data holder first, and then read back
                // from it, so the settings are rebuilt from the just-stored items.
                updateDataHolderUnchecked((DataComponentType) ModDataComponents.BACKPACK_CONTAINER.get(), InventoryHelper.itemsToList(size, filter));
                getFilterSettings().updateFilter(getDataHolderStack().get(ModDataComponents.BACKPACK_CONTAINER).getItems());
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return WaterDrinkHelper.isFilterItem(stack);
            }
        };
    }

    @Override
    public int getTickRate() {
        return TICK_RATE;
    }

    /**
     * Runs only on the server, only with a player, and only when the upgrade is enabled.
     */
    @Override
    public void tick(@Nullable Player player, Level level, BlockPos pos, int currentTick) {
        if(level.isClientSide())
            return;

        if(player == null)
            return;

        if(!isEnabled(this))
            return;

        int cooldown = getCooldown();
        // A cooldown of zero or less is first set to the normal rate and the tick skips drinking,
        // which also avoids dividing by zero in the modulo below.
        if(cooldown <= 0) {
            setCooldown(getTickRate());
            return;
        }

        // Drinking is only checked on ticks that are a multiple of the current cooldown, for
        // example every 10th tick while the shorter cooldown is set.
        if(currentTick % cooldown != 0) {
            return;
        }

        // A true result means something was drunk and the player is still below full, so the
        // shorter cooldown is used.
        if(drinkPlayerAndGetThirsty(player, level)) {
            setCooldown(STILL_THIRSTY_COOLDOWN);
            return;
        }

        // Otherwise the cooldown is restored to the normal rate if it was the shorter one or
        // unset.
        if(!hasCooldown() || getCooldown() != getTickRate()) {
            setCooldown(getTickRate());
        }
    }

    /**
     * Makes at most one drink attempt: storage items take priority and tanks are tried only when
     * no item was drunk. It returns true only if a drink happened and the player is still thirsty.
     */
    private boolean drinkPlayerAndGetThirsty(Player player, Level level) {
        if(!isPlayerThirsty(player) || level.isClientSide())
            return false;

        BackpackWrapper wrapper = getUpgradeManager().getWrapper();
        wrapper.loadAdditionally(0);

        if(tryDrinkingItemFromStorage(player, level, wrapper)) {
            return isPlayerThirsty(player);
        }

        if(tryDrinkingFromTanks(player, wrapper)) {
            return isPlayerThirsty(player);
        }

        return false;
    }

    private boolean isPlayerThirsty(Player player) {
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        // A thirst of 20 counts as full; missing thirst data counts as not thirsty.
        return thirst != null && thirst.getThirst() < 20;
    }

    private boolean tryDrinkingItemFromStorage(Player player, Level level, BackpackWrapper wrapper) {
        IItemHandlerModifiable storage = wrapper.getStorageForInputOutput();

        // Each slot is offered to tryDrinkingStack, and the boolean from InventoryHelper.iterate
        // decides whether storage counts as having supplied a drink.
        return InventoryHelper.iterate(storage, (slot, stack) -> tryDrinkingStack(player, level, slot, stack, storage));
    }

    private boolean tryDrinkingStack(Player player, Level level, int slot, ItemStack stack, IItemHandlerModifiable storage) {
        if(!canAutoDrink(player, stack)) {
            return false;
        }

        // Water containers are handled directly before falling back to the item's own use logic.
        if(tryDrinkingWaterContainer(player, slot, stack, storage)) {
            return true;
        }

        if(tryUsingDrinkItem(player, level, slot, stack, storage)) {
            return true;
        }

        return false;
    }

    /**
     * Skips when the player is already using an item, because the forced use and stopUsingItem
     * below would disturb that use.
     */
    private boolean tryUsingDrinkItem(Player player, Level level, int slot, ItemStack stack, IItemHandlerModifiable storage) {
        if(player.isUsingItem() || !canUseDrinkItem(player, stack)) {
            return false;
        }

        // Temporarily hold the drink in the main hand so the item's use logic sees it
        ItemStack mainHandItem = player.getMainHandItem();
        player.getInventory().items.set(player.getInventory().selected, stack);

        // Only a one-item copy is used, so the rest of the storage stack is not consumed by use or
        // finish logic.
        ItemStack singleItemCopy = stack.copyWithCount(1);
        // Anything other than CONSUME means the item would not start being drunk, so the held item
        // is put back and nothing is taken.
        if(singleItemCopy.use(level, player, InteractionHand.MAIN_HAND).getResult() != InteractionResult.CONSUME) {
            player.getInventory().items.set(player.getInventory().selected, mainHandItem);
            return false;
        }

        player.getInventory().items.set(player.getInventory().selected, mainHandItem);
        // The started use is stopped and the finish step is run at once below, with zero remaining
        // use time, instead of waiting for the drinking animation.
        player.stopUsingItem();
        stack.shrink(1);
        storage.setStackInSlot(slot, stack);

        ItemStack resultItem = EventHooks.onItemUseFinish(
                player,
                singleItemCopy,
                0,
                singleItemCopy.getItem().finishUsingItem(singleItemCopy, level, player));

        // Leftovers such as an empty container go back into storage; whatever does not fit is
        // dropped at the player.
        if(!resultItem.isEmpty()) {
            ItemStack insertResult = InventoryHelper.addItemStackToHandler(storage, resultItem, false);

            if(!insertResult.isEmpty()) {
                player.drop(insertResult, true);
            }
        }

        return true;
    }

    private boolean tryDrinkingWaterContainer(Player player, int slot, ItemStack stack, IItemHandlerModifiable storage) {
        if(!canManuallyDrinkWaterContainer(player, stack)) {
            return false;
        }

        // Without an empty-container remainder the container cannot be emptied, so it is not
        // drunk.
        ItemStack remainder = getEmptyWaterContainerRemainder(stack);
        if(remainder.isEmpty()) {
            return false;
        }

        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        if(thirst == null) {
            return false;
        }

        int purity = WaterDrinkHelper.getPurity(stack);

        // If applying the purity effects reports false, the drink is abandoned before any thirst
        // or items change.
        if(!WaterPurity.givePurityEffects(player, purity)) {
            return false;
        }

        ItemStack hydrationSource = WaterDrinkHelper.getHydrationSource(stack, purity);
        thirst.drink(ThirstHelper.getThirst(hydrationSource), ThirstHelper.getQuenched(hydrationSource));
        // Thirst is synced to the player right after drinking, then one item is removed and
        // written back so the storage handler records the change.
        thirst.updateThirstData(player);
        stack.shrink(1);
        storage.setStackInSlot(slot, stack);

        ItemStack insertResult = InventoryHelper.addItemStackToHandler(storage, remainder, false);
        if(!insertResult.isEmpty()) {
            player.drop(insertResult, true);
        }

        return true;
    }

    /**
     * Combines every precondition for drinking a stack: not empty, not on item cooldown, drinkable
     * or a drinkable water container, and allowed by the thirst filter. The purity filter applies
     * only to water containers. Any runtime failure in the helpers makes the stack count as not
     * drinkable, so the tick continues.
     */
    private boolean canAutoDrink(Player player, ItemStack stack) {
        if(stack.isEmpty()) {
            return false;
        }

        if(player.getCooldowns().isOnCooldown(stack.getItem())) {
            return false;
        }

        try {
            if(!canUseDrinkItem(player, stack) && !canManuallyDrinkWaterContainer(player, stack)) {
                return false;
            }

            int purity = WaterDrinkHelper.getPurity(stack);
            ItemStack hydrationSource = WaterDrinkHelper.getHydrationSource(stack, purity);
            int hydration = WaterDrinkHelper.getHydration(hydrationSource);

            return getFilterSettings().shouldDrink(player, hydration)
                    && (!WaterDrinkHelper.isWaterContainer(stack) || getFilterSettings().allowsPurity(purity));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Shared with DrinkingFilterSettings; missing or failing thirst data reads as 20, which the
     * filter treats as full, so nothing is drunk.
     */
    static int getThirst(Player player) {
        try {
            PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
            if(thirst == null) {
                return 20;
            }

            return thirst.getThirst();
        } catch (RuntimeException ignored) {
            return 20;
        }
    }

    private boolean canUseDrinkItem(Player player, ItemStack stack) {
        ItemStack hydrationSource = WaterDrinkHelper.getHydrationSource(stack, WaterDrinkHelper.getPurity(stack));
        return WaterDrinkHelper.isUsableDrink(player, stack) && WaterDrinkHelper.getHydration(hydrationSource) > 0;
    }

    private boolean canManuallyDrinkWaterContainer(Player player, ItemStack stack) {
        ItemStack hydrationSource = WaterDrinkHelper.getHydrationSource(stack, WaterDrinkHelper.getPurity(stack));
        return WaterDrinkHelper.isWaterContainer(player, stack) && WaterDrinkHelper.getHydration(hydrationSource) > 0;
    }

    private ItemStack getEmptyWaterContainerRemainder(ItemStack stack) {
        return WaterDrinkHelper.getEmptyWaterContainerRemainder(stack);
    }

    private boolean tryDrinkingFromTanks(Player player, BackpackWrapper wrapper) {
        TanksUpgrade tanks = wrapper.getUpgradeManager().getUpgrade(TanksUpgrade.class).orElse(null);
        if(tanks == null) {
            return false;
        }

        // The left tank is tried before the right, and at most one sip is taken per call.
        if(tryDrinkFromTank(player, tanks.getLeftTank())) {
            return true;
        }

        return tryDrinkFromTank(player, tanks.getRightTank());
    }

    private boolean tryDrinkFromTank(Player player, FluidTank tank) {
        FluidStack fluid = tank.getFluid();
        if(fluid.isEmpty()) {
            return false;
        }

        if(!fluid.is(Fluids.WATER)) {
            return false;
        }

        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        if(thirst == null) {
            return false;
        }

        // A water bottle carrying the tank's purity is built only to ask the thirst API what one
        // bottle would give.
        int purity = WaterPurity.getPurity(fluid);
        ItemStack waterBottle = PotionContents.createItemStack(Items.POTION, Potions.WATER);
        WaterPurity.addPurity(waterBottle, purity);

        int hydration = ThirstHelper.getThirst(waterBottle);
        int quenched = ThirstHelper.getQuenched(waterBottle);
        if(hydration <= 0) {
            return false;
        }

        // Spread one bottle's worth of water over its hydration points
        int waterPerSip = Math.max(1, (int) Math.ceil((double) WATER_PER_BOTTLE / hydration));
        if(fluid.getAmount() < waterPerSip) {
            return false;
        }

        // The thirst filter is checked against the single point this sip gives, not a full bottle.
        if(!getFilterSettings().shouldDrink(player, TANK_THIRST_PER_SIP) || !getFilterSettings().allowsPurity(purity)) {
            return false;
        }

        if(!WaterPurity.givePurityEffects(player, purity)) {
            return false;
        }

        thirst.drink(TANK_THIRST_PER_SIP, getQuenchedPerTankSip(hydration, quenched));
        thirst.updateThirstData(player);

        // The tank is drained only after thirst has been applied, and only by the per-sip amount.
        tank.drain(waterPerSip, IFluidHandler.FluidAction.EXECUTE);
        return true;
    }

    /**
     * Splits a bottle's quenched value across its hydration points. For example, quenched 5 over
     * hydration 6 rounds to 1, and any positive quenched gives at least 1 per sip.
     */
    private int getQuenchedPerTankSip(int hydration, int quenched) {
        if(quenched <= 0) {
            return 0;
        }

        return Math.max(1, (int) Math.round((double) quenched / hydration));
    }

    @Override
    public WidgetBase<BackpackScreen> createWidget(BackpackScreen screen, int x, int y) {
        // The widget gets absolute screen coordinates by offsetting x and y with the screen's left
        // and top edges.
        return new DrinkingWidget(screen, this, new Point(screen.getGuiLeft() + x, screen.getGuiTop() + y));
    }
}
