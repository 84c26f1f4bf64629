/*
 * Spawns and despawns Rayleigh shopkeepers around players, driven entirely by the end of each
 * level tick in one dimension. Each tick first re-syncs tracking with the entities actually alive
 * in the level. It then prunes dead, timed-out or player-less shopkeepers, removes ones crowded
 * within 500 blocks of another, and finally tries one spawn per player whose cooldown has passed
 * and who has no shopkeeper nearby. Three static collections keyed by entity UUID (active set,
 * positions, spawn times) must stay in step, so every removal path clears all three. Per-player
 * cooldowns live in a separate map that resetPlayerCooldown can clear.
 */
package net.mcreator.minepieceshop.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minepieceshop.entity.RayleighShopkeeperEntity;
import net.mcreator.minepieceshop.gamerule.ShopGamerules;
import net.mcreator.minepieceshop.init.ShopModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state is static and held only in memory here, so it starts empty on each server start and is
 * rebuilt from the world by the per-tick sync.
 */
@Mod.EventBusSubscriber(modid = "minepieceshop")
public class RayleighShopkeeperSpawnSystem {

    // State maps
    private static final Map<UUID, Long> playerLastSpawnTime = new HashMap<>();

    // Configuration
    private static final int SPAWN_COOLDOWN = 20 * 60 * 1000; // 20 minutes (per player)
    private static final int SPAWN_RADIUS = 50;              // Radius from player to spawn shopkeeper
    private static final int GLOBAL_PROXIMITY_RADIUS = 500;  // Min radius between any two shopkeepers globally
    private static final int MIN_SPAWN_SEPARATION = 30;      // Min blocks from any tracked shopkeeper at spawn
    private static final long DESPAWN_TIMEOUT = 30 * 60 * 1000; // 30 mins max lifetime
    private static final int DESPAWN_PLAYER_RANGE = 300;     // If no player within 300 blocks, despawn

    // Rayleigh shopkeeper state
    private static final Set<UUID> activeShopkeepers = new HashSet<>();
    /**
     * Refreshed every tick by the sync for loaded shopkeepers, so spawn separation checks use
     * current positions rather than spawn points.
     */
    private static final Map<UUID, BlockPos> shopkeeperPositions = new HashMap<>();
    private static final Map<UUID, Long> shopkeeperSpawnTime = new HashMap<>(); // when each one spawned/was discovered

    /**
     * Runs for every level on every tick, so the early returns below keep the work to one pass per
     * tick in a single dimension.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {

        // Forge fires this event in both START and END phases; without this filter everything
        // would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Only the one dimension key compared here passes, so shopkeepers never spawn or get
        // managed elsewhere.
        if (event.level.m_46472_() != Level.f_46428_) return;

        MinecraftServer server = event.level.m_7654_();

        // ═══════════════════════════════════════════════════════
        // GAMERULE CHECK — master off switch for Rayleigh
        // ═══════════════════════════════════════════════════════
        if (!ShopGamerules.isRayleighEnabled(server)) return;

        ServerLevel level = (ServerLevel) event.level;
        // Wall-clock milliseconds, so lifetimes and cooldowns follow real time and keep counting
        // while ticks stall.
        long currentTime = System.currentTimeMillis();

        // Read current gamerule config once per tick
        boolean despawnAllowed    = ShopGamerules.isDespawnAllowed(server);
        // The long multiplier avoids int overflow; a gamerule of 1200 seconds gives 1,200,000 ms.
        long spawnCooldownMs      = ShopGamerules.getSpawnCooldownSec(server) * 1000L;

        // ═══════════════════════════════════════════════════════
        // CLEANUP: remove dead/despawned shopkeepers
        // ═══════════════════════════════════════════════════════
        // Sync tracking — pick up any rayleigh entities that already exist in the world
        syncTrackingWithWorld(level, currentTime);

        // Returning true drops the UUID from the active set; the lambda clears the two maps itself
        // so all three stay consistent.
        activeShopkeepers.removeIf(uuid -> {
            // An untracked spawn time defaults to now, giving an age of 0 instead of an instant
            // timeout.
            long age = currentTime - shopkeeperSpawnTime.getOrDefault(uuid, currentTime);

            Entity shopkeeperEntity = level.m_8791_(uuid);

            // Already dead / unloaded
            if (shopkeeperEntity == null || !shopkeeperEntity.m_6084_()) {
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true; // always clean up tracking maps for dead entities
            }

            // Despawn disabled: keep it alive forever, skip all despawn logic
            if (!despawnAllowed) return false;

            // Hard timeout: 30 min
            if (age > DESPAWN_TIMEOUT) {
                shopkeeperEntity.m_146870_();
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            // Despawn if no player within DESPAWN_PLAYER_RANGE
            boolean anyPlayerNearby = false;
            for (Player player : level.m_6907_()) {
                // Squared distances avoid a square root: 300 blocks is compared as 90,000.
                if (shopkeeperEntity.m_20280_(player) < DESPAWN_PLAYER_RANGE * DESPAWN_PLAYER_RANGE) {
                    anyPlayerNearby = true;
                    break;
                }
            }
            if (!anyPlayerNearby) {
                shopkeeperEntity.m_146870_();
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            return false;
        });

        // Despawn duplicate Rayleigh shopkeepers
        despawnDuplicates(level);

        // ═══════════════════════════════════════════════════════
        // SPAWN: try to spawn for each player that qualifies
        // ═══════════════════════════════════════════════════════
        for (Player player : level.m_6907_()) {
            UUID playerId = player.m_20148_();

            // Per-player spawn cooldown, configurable by gamerule
            Long lastSpawn = playerLastSpawnTime.get(playerId);
            // A player never spawned for has no entry and qualifies at once; otherwise the gap
            // must reach the gamerule cooldown.
            if (lastSpawn != null && currentTime - lastSpawn < spawnCooldownMs) continue;

            // Also skip if there's already a Rayleigh shopkeeper near this player
            // (avoids spawning a duplicate while one still exists nearby)
            boolean shopkeeperNearby = false;
            for (UUID uuid : activeShopkeepers) {
                Entity entity = level.m_8791_(uuid);
                // Squared, like the duplicate check, so a player within 500 blocks of any
                // shopkeeper gets no new one.
                if (entity != null && entity.m_20280_(player) < GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS) {
                    shopkeeperNearby = true;
                    break;
                }
            }
            if (shopkeeperNearby) continue;

            // Spawn!
            spawnShopkeeperNearPlayer(level, player);
            // The cooldown is stamped even if all spawn attempts fail, so a failed try still waits
            // a full cooldown.
            playerLastSpawnTime.put(playerId, currentTime);
        }
    }

    /** Scan the level for rayleigh entities already alive and bring them under tracking. */
    private static void syncTrackingWithWorld(ServerLevel level, long currentTime) {
        // Scans every entity each tick; putIfAbsent keeps the first-seen time so the 30-minute
        // timeout is not reset by resyncing.
        for (Entity e : level.m_142646_().m_142273_()) {
            if (!(e instanceof RayleighShopkeeperEntity rs) || !rs.m_6084_()) continue;
            UUID uuid = rs.m_20148_();
            activeShopkeepers.add(uuid);
            shopkeeperPositions.put(uuid, rs.m_20183_());
            shopkeeperSpawnTime.putIfAbsent(uuid, currentTime);
        }
    }

    private static void spawnShopkeeperNearPlayer(ServerLevel level, Player player) {
        Random random = new Random();

        // Up to 20 random candidates; if none fits, nothing spawns and the method returns
        // silently.
        for (int attempt = 0; attempt < 20; attempt++) {
            double angle    = random.nextDouble() * Math.PI * 2;
            // Distance falls between 15 (0.3 × 50) and 50 blocks, keeping the shopkeeper off the
            // player while staying within the spawn radius.
            double distance = SPAWN_RADIUS * 0.3 + random.nextDouble() * (SPAWN_RADIUS * 0.7);

            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;

            // Casting truncates toward zero, so -3.7 becomes -3; the candidate starts at the
            // player's height before the vertical search.
            BlockPos posToCheck = new BlockPos((int) x, (int) player.m_20186_(), (int) z);
            BlockPos groundPos  = findGroundPosition(level, posToCheck);

            if (groundPos == null) continue;
            BlockPos spawnPos = groundPos.m_7494_();
            if (!level.m_8055_(groundPos).m_280296_()) continue;

            // Respect minimum separation from existing shopkeepers
            boolean tooClose = false;

            // Check against tracked shopkeeper positions
            for (BlockPos existing : shopkeeperPositions.values()) {
                // Squared distance against 900, i.e. 30 blocks, from every tracked position.
                if (existing.m_123331_(spawnPos) < MIN_SPAWN_SEPARATION * MIN_SPAWN_SEPARATION) {
                    tooClose = true;
                    break;
                }
            }

            if (tooClose) continue;

            // Spawn the entity
            RayleighShopkeeperEntity shopkeeper =
                    ShopModEntities.RAYLEIGH_SHOPKEEPER
                            .get()
                            .m_262496_(level, spawnPos, MobSpawnType.EVENT);

            // A null result just moves on to the next attempt.
            if (shopkeeper != null) {
                shopkeeper.m_146922_(random.nextFloat() * 360f);

                activeShopkeepers.add(shopkeeper.m_20148_());
                shopkeeperPositions.put(shopkeeper.m_20148_(), spawnPos);
                // A fresh clock read; it differs from the tick's currentTime only by the time
                // spent in this tick.
                shopkeeperSpawnTime.put(shopkeeper.m_20148_(), System.currentTimeMillis());

                player.m_5661_(
                        Component.m_237115_("chat.umpremakeshop.shopkeeper.rayleigh_spawn"),
                        false
                );

                for (Player p : level.m_6907_()) {
                    // 256 is 16 squared, so other players within 16 blocks get the nearby message;
                    // the spawning player is excluded because it already got its own.
                    if (p.m_20280_(shopkeeper) < 256 && p != player) {
                        p.m_5661_(
                                Component.m_237115_("chat.umpremakeshop.shopkeeper.rayleigh_spawn_nearby"),
                                false
                        );
                    }
                }

                return;
            }
        }
    }

    private static BlockPos findGroundPosition(Level level, BlockPos startPos) {
        // Searches from 10 below to 10 above the start and returns the lowest block that passes,
        // needing two open blocks above it for the entity; null if none in that 21-block column.
        for (int dy = -10; dy <= 10; dy++) {
            BlockPos checkPos = new BlockPos(startPos.m_123341_(), startPos.m_123342_() + dy, startPos.m_123343_());
            BlockPos abovePos = checkPos.m_7494_();

            if (level.m_8055_(checkPos).m_280296_()
                    && level.m_8055_(abovePos).m_60795_()
                    && level.m_8055_(abovePos.m_7494_()).m_60795_()) {
                return checkPos;
            }
        }
        return null;
    }

    private static void despawnDuplicates(ServerLevel level) {
        List<UUID> toRemove = new ArrayList<>();
        List<RayleighShopkeeperEntity> entities = new ArrayList<>();

        // UUIDs resolving to a non-Rayleigh entity are neither checked nor removed; only missing
        // ones are dropped.
        for (UUID uuid : activeShopkeepers) {
            Entity e = level.m_8791_(uuid);
            if (e instanceof RayleighShopkeeperEntity rs) {
                entities.add(rs);
            } else if (e == null) {
                toRemove.add(uuid);
            }
        }

        // If two are within 500 blocks of each other, despawn the later one in the list
        for (int i = 0; i < entities.size(); i++) {
            // Pairwise check in list order, so the earlier entity of a close pair survives; the
            // set's iteration order decides which one that is.
            for (int j = i + 1; j < entities.size(); j++) {
                RayleighShopkeeperEntity a = entities.get(i);
                RayleighShopkeeperEntity b = entities.get(j);

                if (a.m_6084_() && a.m_20280_(b) < GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS) {
                    b.m_146870_();
                    toRemove.add(b.m_20148_());
                }
            }
        }

        // Removal is deferred until after the loops because the active set was being iterated
        // above and changing it then would throw.
        toRemove.forEach(uuid -> {
            activeShopkeepers.remove(uuid);
            shopkeeperPositions.remove(uuid);
            shopkeeperSpawnTime.remove(uuid);
        });
    }

    /**
     * Clears the stamp so this player qualifies on the next tick, still subject to the
     * nearby-shopkeeper check.
     */
    public static void resetPlayerCooldown(UUID playerId) {
        playerLastSpawnTime.remove(playerId);
    }
}
