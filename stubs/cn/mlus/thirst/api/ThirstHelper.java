// Stand-in for the thirst mod: the thirst and quenched values of items, from a table its data fills.
package cn.mlus.thirst.api;

import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ThirstHelper {
    private static final Map<Item, Entry> VALUES = new HashMap<>();

    static {
        addItem(Items.POTION, 6, 8, true);
    }

    private record Entry(int thirst, int quenched, boolean drink) {
    }

    private static Entry entry(ItemStack stack) {
        return VALUES.getOrDefault(stack.getItem(), new Entry(0, 0, false));
    }

    public static void addItem(Item item, int thirst, int quenched, boolean drink) {
        VALUES.put(item, new Entry(thirst, quenched, drink));
    }

    public static boolean itemRestoresThirst(ItemStack stack) {
        return VALUES.containsKey(stack.getItem());
    }

    public static boolean isDrink(ItemStack stack) {
        return entry(stack).drink();
    }

    public static boolean isFood(ItemStack stack) {
        return itemRestoresThirst(stack) && !entry(stack).drink();
    }

    public static boolean playerRestoresThirst(ItemStack stack, Player player) {
        return itemRestoresThirst(stack) && player.getData(ModAttachment.PLAYER_THIRST).getThirst() < PlayerThirst.MAX;
    }

    public static int getThirst(ItemStack stack) {
        return entry(stack).thirst();
    }

    public static int getQuenched(ItemStack stack) {
        return entry(stack).quenched();
    }
}
