/*
 * Drives the drinking upgrade's tab the way a player would, with clicks and tooltips on a screen
 * whose left edge is at 100. It then checks the filter settings the buttons write and what the
 * upgrade drinks afterwards. click always aims at y 26, the row where the tests find both mode
 * buttons.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.foundation.common.capability.*;
import com.sytatro.thirst_was_upgraded.registry.*;
import com.tiviacz.travelersbackpack.client.screens.*;
import com.tiviacz.travelersbackpack.client.screens.widgets.*;
import com.tiviacz.travelersbackpack.inventory.*;
import host.*;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.world.entity.player.*;
import org.junit.jupiter.api.*;

class DrinkingWidgetTest {
    static {
        Start.loadMods();
    }

    final BackpackWrapper backpack = Start.backpack(ModItems.AUTO_DRINK_UPGRADE.get());
    final AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
    final WidgetBase<BackpackScreen> widget = upgrade.createWidget(new BackpackScreen(backpack, 100, 0), 0, 0);

    void click(int x, int times) {
        for(int time = 0; time < times; time++)
            widget.mouseClicked(x, 26, 0);
    }

    String tooltip(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        widget.renderTooltip(graphics, x, y);
        return graphics.tooltip.getString();
    }

    @Test
    void thirstModeButtonCyclesTheModeTheUpgradeDrinksBy() {
        // The first click lands on the collapsed tab and only opens it; button clicks count only
        // after that.
        widget.mouseClicked(101, 1, 0);
        click(107, 1);
        // The thirst mode is the second setting; one click moved it to 2, the mode that needs the
        // whole drink to fit.
        assertEquals(List.of(1, 2, 1), upgrade.getFilterSettings().getSettings());
        assertEquals("Drink only when all of the drink is needed", tooltip(107, 26));
        Start.store(backpack, Start.waterBottle());
        Player player = Start.player(16);
        Start.tick(backpack, player, 1, 20);
        // A water bottle gives 6 thirst here, and 16 + 6 = 22 passes the maximum of 20, so nothing
        // is drunk by tick 20.
        assertEquals(16, player.getData(ModAttachment.PLAYER_THIRST).getThirst());
    }

    @Test
    void hiddenButtonStatesWrapAndTheCollapsedTabHasNoBackground() {
        GuiGraphics graphics = new GuiGraphics();
        widget.render(graphics, 0, 0);
        // While collapsed, the tab draws only its background from the icons texture, and its
        // tooltip is the upgrade's title.
        assertEquals("[travelersbackpack:textures/gui/icons.png]", graphics.drawn.toString());
        assertEquals("Drinking Upgrade", tooltip(101, 1));

        widget.mouseClicked(101, 1, 0);
        widget.mouseClicked(107, 23, 0);
        click(107, 3);
        click(125, 3);
        // After three clicks on each button the settings read 1 and 0, which shows the button
        // states wrap round instead of stopping.
        assertEquals(List.of(1, 1, 0), upgrade.getFilterSettings().getSettings());
        assertEquals("Only purified water", tooltip(125, 26));
        graphics = new GuiGraphics();
        widget.render(graphics, 0, 0);
        // Once the tab is open, nothing from the icons texture is drawn.
        assertFalse(graphics.drawn.contains(BackpackScreen.ICONS));
    }
}
