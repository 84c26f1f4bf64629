/* Stand-in for Minecraft's Screen: a GUI screen sized to the window. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }
}
