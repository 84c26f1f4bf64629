/* Stand-in for Minecraft's BlockState: the flat world holds only solid ground and air. */
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState GROUND = new BlockState(true);
    public static final BlockState AIR = new BlockState(false);

    private final boolean solid;

    private BlockState(boolean solid) {
        this.solid = solid;
    }

    public boolean m_280296_() {
        return solid;
    }

    public boolean m_60795_() {
        return !solid;
    }
}
