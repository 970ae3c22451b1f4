// Stand-in for the backpack mod: an upgrade's tab on the backpack screen; a click opens it.
package com.tiviacz.travelersbackpack.client.screens.widgets;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class WidgetBase<T extends BackpackScreen> {
    protected final T screen;
    protected final Point pos;
    protected int width = 24;
    protected int height = 24;
    private final Point openedSize;
    private final Point uv;
    private final String title;
    private boolean tabOpened;

    protected WidgetBase(T screen, Point pos, Point openedSize, Point uv, String title) {
        this.screen = screen;
        this.pos = pos;
        this.openedSize = openedSize;
        this.uv = uv;
        this.title = title;
    }

    public boolean isTabOpened() {
        return tabOpened;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= pos.x() && mouseX < pos.x() + width && mouseY >= pos.y() && mouseY < pos.y() + height;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(tabOpened || !isMouseOver(mouseX, mouseY))
            return false;
        tabOpened = true;
        width = openedSize.x();
        height = openedSize.y();
        return true;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        renderBg(guiGraphics, mouseX, mouseY, screen.getGuiLeft(), screen.getGuiTop());
    }

    public void renderBg(GuiGraphics guiGraphics, int mouseX, int mouseY, int guiLeft, int guiTop) {
        guiGraphics.blit(BackpackScreen.ICONS, pos.x(), pos.y(), uv.x(), uv.y(), width, height);
    }

    public void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if(!tabOpened && isMouseOver(mouseX, mouseY))
            guiGraphics.renderTooltip(screen.getFont(), Component.translatable(title), mouseX, mouseY);
    }
}
