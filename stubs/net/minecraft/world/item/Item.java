// Stand-in for Minecraft: an item; an edible or drinkable one is used up and feeds the player.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** The food it gives, or -1 when it cannot be eaten or drunk. */
    public int getNutrition() {
        return properties.nutrition;
    }

    /**
     * Ignores the hand and reads the main hand; only food starts being used.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getMainHandItem();
        boolean canUse = properties.nutrition >= 0 && (properties.alwaysEdible || player.getFoodData().needsFood());
        if(canUse)
            player.startUsingItem(hand);
        return new InteractionResultHolder<>(canUse ? InteractionResult.CONSUME : InteractionResult.PASS, stack);
    }

    /**
     * Shrinks every stack, food or not, and ignores creative mode; Minecraft's Item leaves a
     * non-food stack as it is.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if(entity instanceof Player player)
            player.getFoodData().eat(properties.nutrition);
        stack.shrink(1);
        return stack.isEmpty() && hasCraftingRemainingItem() ? new ItemStack(getCraftingRemainingItem()) : stack;
    }

    public boolean hasCraftingRemainingItem() {
        return properties.craftRemainder != null;
    }

    public Item getCraftingRemainingItem() {
        return properties.craftRemainder;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(this).toString();
    }

    public static class Properties {
        private Item craftRemainder;
        private int nutrition = -1;
        private boolean alwaysEdible;

        public Properties craftRemainder(Item item) {
            this.craftRemainder = item;
            return this;
        }

        public Properties food(int nutrition, boolean alwaysEdible) {
            this.nutrition = nutrition;
            this.alwaysEdible = alwaysEdible;
            return this;
        }
    }
}
