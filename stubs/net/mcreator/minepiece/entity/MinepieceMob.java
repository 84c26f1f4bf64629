/* Stand-in for the MinePiece mod's mobs: a plain mob of the type it was made by. */
package net.mcreator.minepiece.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class MinepieceMob extends PathfinderMob {
    public MinepieceMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
