/*
 * Adds a tab for the auto-drinking upgrade to the backpack screen, with two clickable icon
 * buttons: one cycles a thirst mode with three states and one cycles a purity mode with two. The
 * constructor seeds each button from the upgrade's stored filter values. While the tab is open,
 * the render methods draw a custom background, the upgrade item, one icon per button and the hover
 * tooltips. Each button's current state chooses both its icon row and its tooltip text, so the
 * tooltip lists and the icon sheet rows must match the number of states.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.FilterUpgradeWidgetBase;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.ButtonStates;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.FilterButton;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DrinkingWidget extends FilterUpgradeWidgetBase<DrinkingWidget, AutoDrinkingUpgrade> {

    /**
     * Background sheet, drawn scaled to the widget's open size from a 48 by 50 region.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("thirst_was_upgraded", "textures/gui/auto_drink_upgrade.png");
    /**
     * Icon sheet of 17-pixel cells: column 0 holds thirst-mode icons, column 1 purity icons, and
     * each row is one button state.
     */
    private static final ResourceLocation ICONS = ResourceLocation.fromNamespaceAndPath("thirst_was_upgraded", "textures/gui/icons.png");
    private static final int ICON_SIZE = 17;
    private static final int BACKGROUND_TEXTURE_WIDTH = 48;
    private static final int BACKGROUND_TEXTURE_HEIGHT = 50;
    /**
     * Indexed by the thirst button's current state, so state 2 shows the third entry; the list
     * needs one entry per state.
     */
    private static final List<Component> THIRST_MODE_TOOLTIPS = List.of(
            Component.translatable("screen.thirst_was_upgraded.filter_always_drink"),
            Component.translatable("screen.thirst_was_upgraded.filter_half_hydration"),
            Component.translatable("screen.thirst_was_upgraded.filter_full_hydration")
    );
    /**
     * Indexed by the purity button's current state, 0 or 1.
     */
    private static final List<Component> PURITY_TOOLTIPS = List.of(
            Component.translatable("screen.thirst_was_upgraded.filter_pure_only"),
            Component.translatable("screen.thirst_was_upgraded.filter_allow_all_water")
    );

    public DrinkingWidget(BackpackScreen screen, AutoDrinkingUpgrade upgrade, Point pos) {
        // The second point and the translation key go to the base widget; what they control is
        // decided there.
        super(screen, upgrade, pos, new Point(137, 0), "screen.thirst_was_upgraded.drinking_upgrade");

        // Hidden button that occupies the allow setting without being shown
        FilterButton<DrinkingWidget> unusedAllowButton = new FilterButton<>(
                this,
                1,
                ButtonStates.ALLOW_FEEDING,
                new Point(pos.x() + 6, pos.y() + 22)
        );

        // The button is still registered, so the ALLOW_FEEDING state keeps its filter button entry
        // with a value of 1.
        unusedAllowButton.setHidden(true);
        this.addFilterButton(unusedAllowButton);
        // The starting state comes from the stored thirst-mode filter value, so a reopened tab
        // shows the saved choice. Icon column 0.
        this.addFilterButton(new DrinkingFilterButton(
                this,
                upgrade.getFilter().get(DrinkingFilterSettings.THIRST_MODE),
                ButtonStates.HUNGER_MODE,
                new Point(pos.x() + 6, pos.y() + 25),
                0
        ));
        // Placed one 18-pixel slot to the right of the thirst button, using icon column 1.
        this.addFilterButton(new DrinkingFilterButton(
                this,
                upgrade.getFilter().get(DrinkingFilterSettings.PURITY_MODE),
                ButtonStates.IGNORE_EFFECT_MODE,
                new Point(pos.x() + 6 + 18, pos.y() + 25),
                1
        ));
    }

    @Override
    public void renderBg(GuiGraphics guiGraphics, int mouseX, int mouseY, int guiLeft, int guiTop) {
        // With the tab closed, the base class draws the collapsed tab instead.
        if(!this.isTabOpened()) {
            super.renderBg(guiGraphics, mouseX, mouseY, guiLeft, guiTop);
            return;
        }

        // Stretches the 48 by 50 source region over the widget's current width and height.
        guiGraphics.blit(TEXTURE, this.pos.x(), this.pos.y(), this.width, this.height, 0.0F, 0.0F, BACKGROUND_TEXTURE_WIDTH, BACKGROUND_TEXTURE_HEIGHT, BACKGROUND_TEXTURE_WIDTH, BACKGROUND_TEXTURE_HEIGHT);
        // Draws the upgrade item from this widget's data-holder slot at a 4-pixel inset.
        guiGraphics.renderItem(this.screen.getWrapper().getUpgrades().getStackInSlot(this.dataHolderSlot), this.pos.x() + 4, this.pos.y() + 4);
    }

    @Override
    public void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The base tooltip is drawn first; the button tooltips follow only while the tab is open.
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        if(!this.isTabOpened()) {
            return;
        }

        this.renderButtonTooltip(guiGraphics, mouseX, mouseY, ButtonStates.HUNGER_MODE, THIRST_MODE_TOOLTIPS);
        this.renderButtonTooltip(guiGraphics, mouseX, mouseY, ButtonStates.IGNORE_EFFECT_MODE, PURITY_TOOLTIPS);
    }

    /**
     * Finds the registered button by its ButtonState and shows the list entry at its current
     * state, but only while the cursor is over it.
     */
    private void renderButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, ButtonStates.ButtonState state, List<Component> tooltips) {
        FilterButton<DrinkingWidget> button = this.getFilterButton(state);

        if(button.isMouseOver(mouseX, mouseY)) {
            guiGraphics.renderTooltip(this.screen.getFont(), tooltips.get(button.getCurrentState()), mouseX, mouseY);
        }
    }

    /**
     * A filter button that draws its icon from the mod's sheet instead of the default look.
     */
    private static class DrinkingFilterButton extends FilterButton<DrinkingWidget> {

        private final Point pos;
        private final int iconColumn;

        private DrinkingFilterButton(DrinkingWidget widget, int currentState, ButtonStates.ButtonState buttonState, Point pos, int iconColumn) {
            super(widget, currentState, buttonState, pos);
            this.pos = pos;
            this.iconColumn = iconColumn;
        }

        @Override
        public void renderButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
            // Picks the cell at column iconColumn and row currentState from a 34 by 51 sheet; for
            // example, purity state 1 reads from (17, 17).
            guiGraphics.blit(ICONS, this.pos.x(), this.pos.y(), this.iconColumn * ICON_SIZE, this.getCurrentState() * ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE * 2, ICON_SIZE * 3);

            if(this.isMouseOver(mouseX, mouseY)) {
                // Hover highlight: an 18 by 18 cell from the backpack's shared icon sheet, drawn
                // over the icon.
                guiGraphics.blit(BackpackScreen.ICONS, this.pos.x(), this.pos.y(), 24, 18, 18, 18);
            }
        }
    }
}
