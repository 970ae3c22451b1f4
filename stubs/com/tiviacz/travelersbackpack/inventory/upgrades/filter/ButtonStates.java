// Stand-in for the backpack mod: the kinds of filter buttons, each with its number of states.
package com.tiviacz.travelersbackpack.inventory.upgrades.filter;

public class ButtonStates {
    public static final ButtonState ALLOW_FEEDING = new ButtonState(2);
    public static final ButtonState HUNGER_MODE = new ButtonState(3);
    public static final ButtonState IGNORE_EFFECT_MODE = new ButtonState(2);

    /** Told apart by identity: two kinds may have as many states. */
    public record ButtonState(int states) {
    }
}
