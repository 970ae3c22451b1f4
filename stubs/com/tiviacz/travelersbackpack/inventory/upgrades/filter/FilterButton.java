// Stand-in for the backpack mod: an 18x18 button on a filter tab that steps through its states.
package com.tiviacz.travelersbackpack.inventory.upgrades.filter;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.FilterUpgradeWidgetBase;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;

import net.minecraft.client.gui.GuiGraphics;

public class FilterButton<W extends FilterUpgradeWidgetBase<W, ?>> {
    private final ButtonStates.ButtonState buttonState;
    private final Point pos;
    private int currentState;
    private boolean hidden;

    public FilterButton(W widget, int currentState, ButtonStates.ButtonState buttonState, Point pos) {
        this.currentState = currentState;
        this.buttonState = buttonState;
        this.pos = pos;
    }

    public ButtonStates.ButtonState getButtonState() {
        return buttonState;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void nextState() {
        currentState = (currentState + 1) % buttonState.states();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= pos.x() && mouseX < pos.x() + 18 && mouseY >= pos.y() && mouseY < pos.y() + 18;
    }

    public void renderButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.blit(BackpackScreen.ICONS, pos.x(), pos.y(), currentState * 18, 0, 18, 18);
    }
}
