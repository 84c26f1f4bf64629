/* Stand-in for Minecraft's GuiGraphics: prints what it is asked to draw. */
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;
import standin.Console;

public class GuiGraphics {
    /**
     * Prints a line of text instead of drawing, and leaves out the u and v offsets; Minecraft
     * draws that part of the texture on screen.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        Console.print(String.format("blit %s at %d,%d size %dx%d from %dx%d of %dx%d", texture, x, y, width, height,
                uWidth, vHeight, textureWidth, textureHeight));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Console.print(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Console.print(String.format("text \"%s\" at %d,%d #%08X%s", text, x, y, color, shadow ? " shadow" : ""));
        return x + font.m_92895_(text);
    }
}
