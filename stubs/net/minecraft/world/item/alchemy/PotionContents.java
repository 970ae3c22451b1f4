// Stand-in for Minecraft: the potion a potion item holds.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Holds just the potion, not Minecraft's colour or custom effects.
 */
public record PotionContents(Holder<Potion> potion) {
    public static final DataComponentType<PotionContents> TYPE = new DataComponentType<>();

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(TYPE, new PotionContents(potion));
        return stack;
    }
}
