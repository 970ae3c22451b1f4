// Stand-in for Minecraft's client: the text renderer.
package net.minecraft.client.gui;

public class Font {
}
