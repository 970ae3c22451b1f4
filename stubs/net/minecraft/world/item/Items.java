// Stand-in for Minecraft: the game's items used here, registered as minecraft:*.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties());
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties());
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    /**
     * A plain always-edible Item returning a bottle; Minecraft's potion has its own class.
     */
    public static final Item POTION = register("potion", new Item.Properties().food(0, true).craftRemainder(GLASS_BOTTLE));

    private static Item register(String path, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), new Item(properties));
    }
}
