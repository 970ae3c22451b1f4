// Stand-in for Minecraft's renderer: draws nothing, checks each texture is on the classpath, keeps what it drew.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Records textures and stacks instead of drawing them; a texture absent from the classpath throws
 * here, where Minecraft would draw its missing-texture pattern.
 */
public class GuiGraphics {
    public final List<Object> drawn = new ArrayList<>();
    public Component tooltip;

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        if(GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null)
            throw new IllegalStateException("Missing texture " + texture);
        drawn.add(texture);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height, 256, 256);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add(stack);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        tooltip = text;
    }
}
