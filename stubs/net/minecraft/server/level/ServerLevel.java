/* Stand-in for Minecraft's ServerLevel: one dimension's entities, time, particles and placed structures. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.structure.Structure;
import standin.Console;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, List<BlockPos>> structures = new HashMap<>();
    private long gameTime;
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    @Override
    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long dayTime) {
        this.dayTime = dayTime;
    }

    public GameRules m_46469_() {
        return server.m_129900_();
    }

    @Override
    public List<Entity> entities() {
        return entities;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public Entity m_8791_(UUID id) {
        return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public LevelEntityGetter<Entity> m_142646_() {
        return () -> new ArrayList<>(entities);
    }

    /**
     * Always adds the entity and returns true; the game's addFreshEntity returns false and adds
     * nothing for an entity already removed or whose UUID is already in the level.
     */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        if (!(entity instanceof ServerPlayer))
            Console.print(String.format("+ %s at %.1f, %.1f, %.1f%s", entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    entity.m_8077_() ? " named " + entity.m_7755_().getString() : ""));
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        if (!(entity instanceof ServerPlayer)) Console.print("- " + entity);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        Console.print(String.format("particles %s x%d at %.1f, %.1f, %.1f", particle, count, x, y, z));
        // Counts every player in the level however far away; the game counts only the players near
        // enough to be sent the particles.
        return m_6907_().size();
    }

    public void addStructure(String tag, BlockPos pos) {
        structures.computeIfAbsent(tag, k -> new ArrayList<>()).add(pos);
    }

    /**
     * The nearest structure of the tag whose chunk lies within the radius (in chunks) of the origin's chunk. The
     * stand-in keeps no record of structures already found, so skipping known ones changes nothing.
     */
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos origin, int radius, boolean skipKnownStructures) {
        return structures.getOrDefault(tag.location().toString(), List.of()).stream()
                .filter(p -> Math.abs((p.m_123341_() >> 4) - (origin.m_123341_() >> 4)) <= radius
                        && Math.abs((p.m_123343_() >> 4) - (origin.m_123343_() >> 4)) <= radius)
                .min(Comparator.comparingDouble(p -> Math.pow(p.m_123341_() - origin.m_123341_(), 2) + Math.pow(p.m_123343_() - origin.m_123343_(), 2)))
                .orElse(null);
    }

    /** One game tick: the clocks advance and every entity ticks. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.m_213877_()) entity.m_8119_();
    }
}
