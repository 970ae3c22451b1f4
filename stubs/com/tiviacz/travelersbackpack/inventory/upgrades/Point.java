// Stand-in for the backpack mod: a screen position or size.
package com.tiviacz.travelersbackpack.inventory.upgrades;

public record Point(int x, int y) {
}
