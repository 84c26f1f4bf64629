/* Stand-in for Minecraft's LookControl: turns the mob's head toward what it was told to look at. */
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private boolean hasWanted;
    private double wantedX, wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Turn limits are ignored; tick snaps head yaw and never sets pitch, unlike the game.
     */
    public void m_24960_(Entity entity, float maxYawChange, float maxPitchChange) {
        m_24946_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public void m_24946_(double x, double y, double z) {
        wantedX = x;
        wantedZ = z;
        hasWanted = true;
    }

    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        mob.f_20885_ = (float) Math.toDegrees(Math.atan2(-(wantedX - mob.m_20185_()), wantedZ - mob.m_20189_()));
    }
}
