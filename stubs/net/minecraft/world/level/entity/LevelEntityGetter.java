/* Stand-in for Minecraft's LevelEntityGetter: all entities of a level. */
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
