// Stand-in for the backpack mod's screen: where a backpack's tabs are placed.
package com.tiviacz.travelersbackpack.client.screens;

import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;

import net.minecraft.client.gui.Font;
import net.minecraft.resources.ResourceLocation;

public class BackpackScreen {
    public static final ResourceLocation ICONS = ResourceLocation.fromNamespaceAndPath("travelersbackpack", "textures/gui/icons.png");
    private final BackpackWrapper wrapper;
    private final int guiLeft;
    private final int guiTop;
    private final Font font = new Font();

    public BackpackScreen(BackpackWrapper wrapper, int guiLeft, int guiTop) {
        this.wrapper = wrapper;
        this.guiLeft = guiLeft;
        this.guiTop = guiTop;
    }

    public int getGuiLeft() {
        return guiLeft;
    }

    public int getGuiTop() {
        return guiTop;
    }

    public BackpackWrapper getWrapper() {
        return wrapper;
    }

    public Font getFont() {
        return font;
    }
}
