// Stand-in for Minecraft and NeoForge: a player with inventory, cooldowns, food, drops and data attachments.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.items.get(inventory.selected);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Only records the stack; Minecraft spawns it as an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, key -> type.defaultValue().get());
    }

    public static class Inventory {
        public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
        public int selected;
    }

    public static class ItemCooldowns {
        private final Map<Item, Integer> cooldowns = new HashMap<>();

        /**
         * Cooldowns never count down here, so an item stays on cooldown for good; Minecraft ticks
         * them away.
         */
        public void addCooldown(Item item, int ticks) {
            cooldowns.put(item, ticks);
        }

        public boolean isOnCooldown(Item item) {
            return cooldowns.getOrDefault(item, 0) > 0;
        }
    }

    public static class FoodData {
        private int foodLevel = 20;

        public int getFoodLevel() {
            return foodLevel;
        }

        public void setFoodLevel(int foodLevel) {
            this.foodLevel = foodLevel;
        }

        public boolean needsFood() {
            return foodLevel < 20;
        }

        /**
         * No saturation is tracked, unlike Minecraft's food data.
         */
        public void eat(int nutrition) {
            foodLevel = Math.min(20, foodLevel + nutrition);
        }
    }
}
