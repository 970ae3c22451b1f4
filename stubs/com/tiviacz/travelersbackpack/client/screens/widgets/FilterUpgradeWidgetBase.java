// Stand-in for the backpack mod: a filter upgrade's tab, whose buttons write the filter settings.
package com.tiviacz.travelersbackpack.client.screens.widgets;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.inventory.upgrades.FilterUpgradeBase;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.ButtonStates;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.FilterButton;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public abstract class FilterUpgradeWidgetBase<W extends FilterUpgradeWidgetBase<W, U>, U extends FilterUpgradeBase<U, ?>> extends WidgetBase<BackpackScreen> {
    protected final U upgrade;
    protected final int dataHolderSlot;
    private final List<FilterButton<W>> filterButtons = new ArrayList<>();

    protected FilterUpgradeWidgetBase(BackpackScreen screen, U upgrade, Point pos, Point uv, String title) {
        super(screen, pos, upgrade.getTabSize(), uv, title);
        this.upgrade = upgrade;
        this.dataHolderSlot = upgrade.getDataHolderSlot();
    }

    public void addFilterButton(FilterButton<W> button) {
        filterButtons.add(button);
    }

    public FilterButton<W> getFilterButton(ButtonStates.ButtonState state) {
        return filterButtons.stream().filter(button -> button.getButtonState() == state).findFirst().orElseThrow();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.render(guiGraphics, mouseX, mouseY);
        if(isTabOpened())
            filterButtons.stream().filter(button -> !button.isHidden()).forEach(button -> button.renderButton(guiGraphics, mouseX, mouseY));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        if(isTabOpened()) {
            for(FilterButton<W> button : filterButtons) {
                if(!button.isHidden() && button.isMouseOver(mouseX, mouseY)) {
                    button.nextState();
                    upgrade.setFilterSettings(filterButtons.stream().map(FilterButton::getCurrentState).toList());
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }
}
