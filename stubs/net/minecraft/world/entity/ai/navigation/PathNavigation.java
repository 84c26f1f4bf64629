/* Stand-in for Minecraft's PathNavigation: walks straight toward the target at the mob's ground speed. */
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    /** Blocks per tick that one point of movement speed gives a mob walking on ground in the game. */
    private static final double GROUND_SPEED = 1.6;

    private final Mob mob;
    private double targetX, targetY, targetZ;
    private double speedModifier;
    private boolean done = true;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetX = x;
        targetY = y;
        targetZ = z;
        speedModifier = speed;
        done = false;
        // Always true, where the game gives false when it finds no path.
        return true;
    }

    public boolean m_26571_() {
        return done;
    }

    public void m_26573_() {
        done = true;
    }

    public void tick() {
        if (done) return;
        double dx = targetX - mob.m_20185_(), dy = targetY - mob.m_20186_(), dz = targetZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speedModifier * mob.m_21133_(Attributes.f_22279_) * GROUND_SPEED;
        mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        if (distance <= step) {
            mob.m_6034_(targetX, targetY, targetZ);
            done = true;
        } else {
            double f = step / distance;
            // Moves straight, height included, through anything; the game follows a found path.
            mob.m_6034_(mob.m_20185_() + dx * f, mob.m_20186_() + dy * f, mob.m_20189_() + dz * f);
        }
    }
}
