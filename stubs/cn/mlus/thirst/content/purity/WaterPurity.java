// Stand-in for the thirst mod: water purity, 0 (dirty) to 3 (purified), on item and fluid stacks.
package cn.mlus.thirst.content.purity;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.neoforge.fluids.FluidStack;

public class WaterPurity {
    private static final int DEFAULT = 2;
    private static final DataComponentType<Integer> PURITY = new DataComponentType<>();

    public static boolean hasPurity(ItemStack stack) {
        return stack.get(PURITY) != null;
    }

    public static int getPurity(ItemStack stack) {
        return stack.getOrDefault(PURITY, DEFAULT);
    }

    public static int getPurity(FluidStack stack) {
        return stack.getOrDefault(PURITY, DEFAULT);
    }

    public static ItemStack addPurity(ItemStack stack, int purity) {
        stack.set(PURITY, purity);
        return stack;
    }

    public static FluidStack addPurity(FluidStack stack, int purity) {
        stack.set(PURITY, purity);
        return stack;
    }

    public static boolean isWaterFilledContainer(ItemStack stack) {
        PotionContents contents = stack.get(PotionContents.TYPE);
        return stack.is(Items.POTION) && contents != null && contents.potion() == Potions.WATER;
    }

    /** Dirty water poisons, slightly dirty water makes hungry; the drink always goes on. */
    public static boolean givePurityEffects(Player player, int purity) {
        if(purity == 0)
            player.effects.add("poison");
        else if(purity == 1)
            player.effects.add("hunger");
        return true;
    }
}
