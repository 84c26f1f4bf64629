/* Stand-in for Minecraft's AbstractContainerScreen (with Forge's getters): a container image centred on the screen. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen<T> extends Screen {
    /**
     * Fixed at construction here, while Minecraft keeps these as plain fields that subclasses may
     * reassign.
     */
    protected final int f_97726_;
    protected final int f_97727_;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(int imageWidth, int imageHeight) {
        this.f_97726_ = imageWidth;
        this.f_97727_ = imageHeight;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }
}
