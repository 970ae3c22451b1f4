/*
 * Decides whether a stack can be drunk automatically or used as a filter, and reads its hydration,
 * quenching and purity through ThirstHelper, WaterPurity and item IDs in the "toughasnails"
 * namespace. A water container that does not restore thirst itself is rated through a newly built
 * water potion bottle that carries the stack's purity (getHydrationSource). The canteen helpers
 * convert between empty and filled canteen IDs with string rules on the registry path, so filling
 * or emptying yields a result only when the derived ID is registered. All methods are static and
 * keep no state.
 */
package com.sytatro.thirst_was_upgraded.util;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.content.purity.WaterPurity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public final class WaterDrinkHelper {
    /**
     * Path fragments for canteen IDs: a filled canteen path is a material plus a water suffix, and
     * an empty one is "canteen" or "empty_" + material + "_canteen".
     */
    private static final String TOUGH_AS_NAILS = "toughasnails";
    private static final String BASE_EMPTY_CANTEEN = "canteen";
    private static final String EMPTY_CANTEEN_PREFIX = "empty_";
    private static final String CANTEEN_SUFFIX = "_canteen";
    private static final String WATER_CANTEEN_SUFFIX = "_water_canteen";

    private WaterDrinkHelper() {
    }

    /**
     * Empty stacks are rejected first, and any RuntimeException from the checks counts as not
     * drinkable instead of propagating.
     */
    public static boolean isAutoDrinkable(Player player, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        try {
            // The two branches never both match, because isUsableDrink excludes water containers
            // and the container check requires one.
            return isUsableDrink(player, stack)
                    || isWaterContainer(player, stack);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public static boolean isFilterItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        // Broader than isAutoDrinkable: the player and the hydration amount are ignored, so drinks
        // the player cannot use right now still qualify.
        try {
            return ThirstHelper.itemRestoresThirst(stack)
                    || ThirstHelper.isDrink(stack)
                    || isWaterContainer(stack)
                    || isToughAsNailsWaterItem(stack);
        } catch (RuntimeException ignored) {
            // If the thirst API throws, only the ID-based bottle and canteen check remains, and it
            // reads nothing but the item registry.
            return isToughAsNailsWaterItem(stack);
        }
    }

    public static boolean isUsableDrink(Player player, ItemStack stack) {
        // When the first check below passes, this is the stack itself, so the final test reads the
        // stack's own thirst value.
        ItemStack hydrationSource = getHydrationSource(stack, getPurity(stack));
        return ThirstHelper.itemRestoresThirst(stack)
                && ThirstHelper.playerRestoresThirst(stack, player)
                && ThirstHelper.isDrink(stack)
                && !isWaterContainer(stack)
                && getHydration(hydrationSource) > 0;
    }

    public static boolean isWaterContainer(Player player, ItemStack stack) {
        // For a bucket or other water-filled container that restores no thirst itself, the player
        // and hydration tests run against a new water bottle tagged with the container's purity.
        ItemStack hydrationSource = getHydrationSource(stack, getPurity(stack));
        return isWaterContainer(stack)
                && ThirstHelper.playerRestoresThirst(hydrationSource, player)
                && !hydrationSource.isEmpty()
                && getHydration(hydrationSource) > 0;
    }

    public static boolean isWaterContainer(ItemStack stack) {
        return WaterPurity.isWaterFilledContainer(stack)
                || stack.is(Items.WATER_BUCKET)
                || isToughAsNailsWaterItem(stack);
    }

    /**
     * Returns the same stack instance when it restores thirst, so callers get no copy in that
     * case; otherwise returns a new water potion with the given purity.
     */
    public static ItemStack getHydrationSource(ItemStack stack, int purity) {
        if (ThirstHelper.itemRestoresThirst(stack)) {
            return stack;
        }

        ItemStack waterBottle = PotionContents.createItemStack(Items.POTION, Potions.WATER);
        WaterPurity.addPurity(waterBottle, purity);
        return waterBottle;
    }

    public static int getHydration(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        return ThirstHelper.getThirst(stack);
    }

    public static int getQuenched(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        return ThirstHelper.getQuenched(stack);
    }

    /**
     * Lookup order: an explicit purity component, then the level implied by a "toughasnails" ID,
     * then whatever WaterPurity.getPurity returns for the untagged stack.
     */
    public static int getPurity(ItemStack stack) {
        if (WaterPurity.hasPurity(stack)) {
            return WaterPurity.getPurity(stack);
        }
        return getToughAsNailsPurity(stack).orElseGet(() -> WaterPurity.getPurity(stack));
    }

    public static boolean isPureEnough(ItemStack stack) {
        // Anything that is not a water container passes; containers need purity 3 or more, which
        // among untagged "toughasnails" items only the purified ones reach.
        if (!isWaterContainer(stack)) {
            return true;
        }
        return getPurity(stack) >= 3;
    }

    /**
     * Checks run from most specific to least: bucket, any potion, the two bottle IDs, filled
     * canteens, then the crafting remainder; the empty stack is returned when none applies.
     */
    public static ItemStack getEmptyWaterContainerRemainder(ItemStack stack) {
        Item item = stack.getItem();
        if (item == Items.WATER_BUCKET) {
            return new ItemStack(Items.BUCKET);
        }
        if (item == Items.POTION) {
            return new ItemStack(Items.GLASS_BOTTLE);
        }
        if (isToughAsNailsWaterBottle(stack)) {
            return new ItemStack(Items.GLASS_BOTTLE);
        }

        Optional<Item> toughAsNailsRemainder = getEmptyToughAsNailsCanteen(item);
        if (toughAsNailsRemainder.isPresent()) {
            return new ItemStack(toughAsNailsRemainder.get());
        }

        if (item.hasCraftingRemainingItem()) {
            return new ItemStack(item.getCraftingRemainingItem());
        }

        return ItemStack.EMPTY;
    }

    /**
     * Example: "empty_X_canteen" with purity 2 gives material "X" and path "X_water_canteen"; bare
     * "canteen" with purity 3 gives "purified_water_canteen" once the leading underscore is
     * dropped. Empty when the stack is not an empty canteen or the built ID is unregistered.
     */
    public static Optional<Item> getFilledToughAsNailsCanteen(ItemStack emptyCanteen, int purity) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(emptyCanteen.getItem());
        if (!TOUGH_AS_NAILS.equals(id.getNamespace()) || !isEmptyToughAsNailsCanteen(emptyCanteen)) {
            return Optional.empty();
        }

        String path = id.getPath();
        String material = getToughAsNailsEmptyCanteenMaterial(path);
        String filledPath = material.isEmpty()
                ? getToughAsNailsWaterSuffix(purity).substring(1)
                : material + getToughAsNailsWaterSuffix(purity);
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath(
                TOUGH_AS_NAILS,
                filledPath
        ));
    }

    /**
     * Accepts "canteen", "empty_X_canteen", or any other "_canteen" path that is not a water canteen.
     */
    public static boolean isEmptyToughAsNailsCanteen(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String path = id.getPath();
        // The prefix branch accepts "empty_..._canteen" even when the path also ends in
        // "_water_canteen", which the last branch would reject.
        return TOUGH_AS_NAILS.equals(id.getNamespace())
                && (BASE_EMPTY_CANTEEN.equals(path)
                || path.startsWith(EMPTY_CANTEEN_PREFIX) && path.endsWith(CANTEEN_SUFFIX)
                || path.endsWith(CANTEEN_SUFFIX) && !isToughAsNailsWaterCanteenPath(path));
    }

    public static boolean isFilledToughAsNailsCanteen(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return TOUGH_AS_NAILS.equals(id.getNamespace())
                && isToughAsNailsWaterCanteenPath(id.getPath());
    }

    public static Optional<Item> getEmptyToughAsNailsCanteen(ItemStack stack) {
        return getEmptyToughAsNailsCanteen(stack.getItem());
    }

    private static Optional<Item> getEmptyToughAsNailsCanteen(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        if (!TOUGH_AS_NAILS.equals(id.getNamespace()) || !isToughAsNailsWaterCanteenPath(id.getPath())) {
            return Optional.empty();
        }

        // Longer suffixes are removed first, so "X_dirty_water_canteen" yields "X" and not
        // "X_dirty"; a bare "water_canteen" leaves an empty material that maps to "canteen".
        String material = id.getPath()
                .replace("_dirty_water_canteen", "")
                .replace("_purified_water_canteen", "")
                .replace("dirty_water_canteen", "")
                .replace("purified_water_canteen", "")
                .replace("_water_canteen", "")
                .replace("water_canteen", "");

        // If "empty_X_canteen" is not registered, "X_canteen" is tried next.
        String emptyPath = material.isEmpty() ? BASE_EMPTY_CANTEEN : EMPTY_CANTEEN_PREFIX + material + CANTEEN_SUFFIX;
        return getOptionalToughAsNailsItem(emptyPath)
                .or(() -> getOptionalToughAsNailsItem(material + CANTEEN_SUFFIX));
    }

    /**
     * Covers filled canteens plus the dirty and purified bottles, judged only by registry ID.
     */
    private static boolean isToughAsNailsWaterItem(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return TOUGH_AS_NAILS.equals(id.getNamespace())
                && (isToughAsNailsWaterCanteenPath(id.getPath())
                || id.getPath().equals("dirty_water_bottle")
                || id.getPath().equals("purified_water_bottle"));
    }

    private static boolean isToughAsNailsWaterBottle(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return TOUGH_AS_NAILS.equals(id.getNamespace())
                && (id.getPath().equals("dirty_water_bottle") || id.getPath().equals("purified_water_bottle"));
    }

    /**
     * Purity from the ID alone: dirty 0, plain canteen 2, purified 3; anything else, including
     * items outside the namespace, gives empty.
     */
    private static Optional<Integer> getToughAsNailsPurity(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (!TOUGH_AS_NAILS.equals(id.getNamespace())) {
            return Optional.empty();
        }

        String path = id.getPath();
        // Dirty and purified names are tested before the generic "_water_canteen" suffix that they
        // also end with, otherwise "X_dirty_water_canteen" would read as 2 instead of 0.
        if (path.equals("dirty_water_bottle")
                || path.equals("dirty_water_canteen")
                || path.endsWith("_dirty_water_canteen")) {
            return Optional.of(0);
        }
        if (path.equals("purified_water_bottle")
                || path.equals("purified_water_canteen")
                || path.endsWith("_purified_water_canteen")) {
            return Optional.of(3);
        }
        if (path.equals("water_canteen") || path.endsWith("_water_canteen")) {
            return Optional.of(2);
        }
        return Optional.empty();
    }

    /**
     * Callers pass only paths that isEmptyToughAsNailsCanteen accepted, so the path is "canteen"
     * or ends in "_canteen", which the suffix cut below relies on; "empty_X_canteen" and
     * "X_canteen" both give "X".
     */
    private static String getToughAsNailsEmptyCanteenMaterial(String path) {
        if (BASE_EMPTY_CANTEEN.equals(path)) {
            return "";
        }

        String material = path.substring(0, path.length() - CANTEEN_SUFFIX.length());
        if (material.startsWith(EMPTY_CANTEEN_PREFIX)) {
            return material.substring(EMPTY_CANTEEN_PREFIX.length());
        }
        return material;
    }

    /**
     * The suffix test also matches material-prefixed dirty and purified canteens, since their
     * paths end in "_water_canteen".
     */
    private static boolean isToughAsNailsWaterCanteenPath(String path) {
        return path.equals("dirty_water_canteen")
                || path.equals("water_canteen")
                || path.equals("purified_water_canteen")
                || path.endsWith(WATER_CANTEEN_SUFFIX);
    }

    private static Optional<Item> getOptionalToughAsNailsItem(String path) {
        if (path.isEmpty()) {
            return Optional.empty();
        }
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath(TOUGH_AS_NAILS, path));
    }

    /**
     * Reverses the ID-based levels: 3 and above is purified, 2 is plain, and anything lower,
     * including 1 and negatives, is dirty, so purity 1 water fills a dirty canteen.
     */
    private static String getToughAsNailsWaterSuffix(int purity) {
        if (purity >= 3) {
            return "_purified_water_canteen";
        }
        if (purity >= 2) {
            return WATER_CANTEEN_SUFFIX;
        }
        return "_dirty_water_canteen";
    }
}
