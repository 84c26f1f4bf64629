/* Stand-in for Minecraft's Level: a flat world (solid up to y=63, air above) with its entities, time and sounds. */
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Console;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    public static final ResourceKey<Level> f_46430_ = dimension("the_end");

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public abstract MinecraftServer m_7654_();

    public abstract long m_46467_();

    public abstract long m_46468_();

    /** Every entity in the level, players included. */
    public abstract List<Entity> entities();

    public void removeEntity(Entity entity) {
        entities().remove(entity);
    }

    public List<? extends Player> m_6907_() {
        return entities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList();
    }

    public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public BlockState m_8055_(BlockPos pos) {
        // Only y counts here: x and z are ignored, and y 63 and below is always solid.
        return pos.m_123342_() <= 63 ? BlockState.GROUND : BlockState.AIR;
    }

    /** True when no solid block overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        // Only the column at x 0, z 0 is tested, and entities are ignored; Minecraft's check also
        // counts entities that block movement.
        for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
            if (m_8055_(new BlockPos(0, y, 0)).m_280296_()) return false;
        return true;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Console.print(String.format("sound %s (%s) at %.1f, %.1f, %.1f", sound, source, x, y, z));
    }

    /** Sky darkness 0 (noon) to 11 (midnight) from the time of day, as the game computes it; fixed in the nether and the end. */
    public int m_7445_() {
        if (dimension != f_46428_) return 0;
        double day = (m_46468_() / 24000.0 - 0.25) - Math.floor(m_46468_() / 24000.0 - 0.25);
        double timeOfDay = (day * 2.0 + (0.5 - Math.cos(day * Math.PI) / 2.0)) / 3.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(timeOfDay * Math.PI * 2.0)));
        // Weather plays no part here, unlike Minecraft, where rain and thunder darken the sky
        // further.
        return (int) ((1.0 - light) * 11.0);
    }

    public boolean m_46462_() {
        return dimension == f_46428_ && m_7445_() >= 4;
    }
}
