/*
 * Runs once per server tick on the overworld to keep at most one Imu shopkeeper in any large area
 * around players. It spawns one near a player on a timed, night-only schedule and removes old,
 * stray or duplicate ones. Each tick rebuilds tracking from the entities loaded in the level, then
 * prunes the tracked set, then drops duplicates, then tries a spawn for each player. The shared
 * state is one set and two maps keyed by entity UUID, and every removal path clears all three
 * together so they stay aligned. resetPlayerCooldown lets other code clear one player's cooldown.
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

import net.mcreator.minepieceshop.entity.ImuShopkeeperEntity;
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

@Mod.EventBusSubscriber(modid = "minepieceshop")
public class ImuShopkeeperSpawnSystem {
    /**
     * Wall-clock milliseconds of the last spawn attempt for each player UUID. Entries are removed
     * only by resetPlayerCooldown, not when a player leaves.
     */
    private static final Map<UUID, Long> playerLastSpawnTime = new HashMap<>();
    private static final int SPAWN_COOLDOWN = 3600000; // 1 hour
    private static final int SPAWN_RADIUS = 80;
    private static final int GLOBAL_PROXIMITY_RADIUS = 500;
    private static final int MIN_SPAWN_SEPARATION = 50;
    /**
     * Compared against wall-clock spawn times, so this counts real elapsed time, not game ticks.
     */
    private static final long DESPAWN_TIMEOUT = 3600000; // 1 hour
    private static final int DESPAWN_PLAYER_RANGE = 300;
    
    // Track active Imu entities and their spawn times
    private static final Set<UUID> activeShopkeepers = new HashSet<>();
    /**
     * Last known block position of each shopkeeper. Spawn attempts read these values to keep a new
     * shopkeeper MIN_SPAWN_SEPARATION blocks from existing ones.
     */
    private static final Map<UUID, BlockPos> shopkeeperPositions = new HashMap<>();
    /**
     * Entities found already in the world get the time they were first seen here, not their real
     * spawn time.
     */
    private static final Map<UUID, Long> shopkeeperSpawnTime = new HashMap<>();

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on the server side passes, so the logic runs once per tick and never
        // on a client copy of the level.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        // Limits the whole system to the overworld; no other dimension spawns or despawns Imu.
        if (event.level.m_46472_() != Level.f_46428_) return;

        MinecraftServer server = event.level.m_7654_();
        if (!ShopGamerules.isImuEnabled(server)) return;

        ServerLevel serverLevel = (ServerLevel) event.level;
        long currentTime = System.currentTimeMillis();
        boolean despawnAllowed = ShopGamerules.isDespawnAllowed(server);
        // The gamerule is in seconds, so it is multiplied by 1000 for milliseconds and by 3 for
        // Imu: a 300-second rule means a 900000 ms wait per player.
        long spawnCooldownMs = ShopGamerules.getSpawnCooldownSec(server) * 1000L * 3; // 3x the base cooldown

        // Must run before pruning so that shopkeepers loaded from disk are tracked and counted by
        // the proximity checks below.
        syncTrackingWithWorld(serverLevel, currentTime);

        // Despawn old or far-away Imu
        activeShopkeepers.removeIf(uuid -> {
            // A missing spawn time defaults to now, which gives an age of 0, so the timeout cannot
            // fire for that entry this tick.
            long spawnTime = shopkeeperSpawnTime.getOrDefault(uuid, currentTime);
            long age = currentTime - spawnTime;

            Entity entity = serverLevel.m_8791_(uuid);
            // Unloaded or dead entities are only dropped from tracking, not discarded; a later
            // sync adds them back if they load again.
            if (entity == null || !entity.m_6084_()) {
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            // When the gamerule forbids despawning, live shopkeepers are kept no matter their age
            // or distance.
            if (!despawnAllowed) return false;

            // Despawn if very old
            if (age > DESPAWN_TIMEOUT) {
                entity.m_146870_();
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            // Despawn if too far from any player
            boolean nearPlayer = false;
            for (Player player : serverLevel.m_6907_()) {
                // Comparing squared values avoids a square root: 300 * 300 = 90000.
                if (entity.m_20280_(player) < (DESPAWN_PLAYER_RANGE * DESPAWN_PLAYER_RANGE)) {
                    nearPlayer = true;
                    break;
                }
            }
            if (!nearPlayer) {
                entity.m_146870_();
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            return false;
        });

        // Runs after pruning, so only shopkeepers that are still loaded are compared.
        despawnDuplicates(serverLevel);

        // Try to spawn for each player
        for (Player player : serverLevel.m_6907_()) {
            UUID playerId = player.m_20148_();
            Long lastSpawn = playerLastSpawnTime.get(playerId);

            // A player with no record gets a spawn at once. Otherwise, a last attempt at t=0 with
            // a 900000 ms cooldown blocks new spawns until t=900000.
            if (lastSpawn != null && (currentTime - lastSpawn) < spawnCooldownMs) continue;
            
            // Only spawn at night or when the sky is dark
            if (!serverLevel.m_46462_() && serverLevel.m_7445_() <= 4) continue;

            boolean nearbyExists = false;
            for (UUID shopkeeperId : activeShopkeepers) {
                Entity shopkeeper = serverLevel.m_8791_(shopkeeperId);
                if (shopkeeper != null && shopkeeper.m_20280_(player) < (GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS)) {
                    nearbyExists = true;
                    break;
                }
            }

            // The cooldown is recorded even when all 30 placement attempts fail, so a failed try
            // still waits the full cooldown.
            if (!nearbyExists) {
                spawnShopkeeperNearPlayer(serverLevel, player);
                playerLastSpawnTime.put(playerId, currentTime);
            }
        }
    }

    private static void syncTrackingWithWorld(ServerLevel serverLevel, long currentTime) {
        // Walks every entity in the level on every tick, so the cost grows with the total entity
        // count.
        for (Entity entity : serverLevel.m_142646_().m_142273_()) {
            if (entity instanceof ImuShopkeeperEntity shopkeeper && shopkeeper.m_6084_()) {
                UUID uuid = shopkeeper.m_20148_();
                activeShopkeepers.add(uuid);
                shopkeeperPositions.put(uuid, shopkeeper.m_20183_());
                // putIfAbsent keeps the first-seen time, so syncing on each tick does not keep
                // resetting the age.
                shopkeeperSpawnTime.putIfAbsent(uuid, currentTime);
            }
        }
    }

    private static void despawnDuplicates(ServerLevel serverLevel) {
        List<UUID> toRemove = new ArrayList<>();
        List<ImuShopkeeperEntity> loaded = new ArrayList<>();

        for (UUID uuid : activeShopkeepers) {
            Entity entity = serverLevel.m_8791_(uuid);
            // An entity that exists but is not an Imu is neither kept nor queued; only a missing
            // entity is queued for removal.
            if (entity instanceof ImuShopkeeperEntity shopkeeper) {
                loaded.add(shopkeeper);
            } else if (entity == null) {
                toRemove.add(uuid);
            }
        }

        for (int i = 0; i < loaded.size(); i++) {
            for (int j = i + 1; j < loaded.size(); j++) {
                ImuShopkeeperEntity a = loaded.get(i);
                ImuShopkeeperEntity b = loaded.get(j);

                // Any later shopkeeper within 500 blocks of an earlier one is discarded. HashSet
                // iteration order decides which one survives, not spawn order.
                if (a.m_6084_() && a.m_20280_(b) < GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS) {
                    b.m_146870_();
                    toRemove.add(b.m_20148_());
                }
            }
        }

        // Removal waits until iteration ends, because changing activeShopkeepers while looping
        // over it would throw ConcurrentModificationException.
        toRemove.forEach(uuid -> {
            activeShopkeepers.remove(uuid);
            shopkeeperPositions.remove(uuid);
            shopkeeperSpawnTime.remove(uuid);
        });
    }

    private static void spawnShopkeeperNearPlayer(ServerLevel serverLevel, Player player) {
        Random random = new Random();

        // Tries up to 30 random spots and returns after the first success; if every spot fails,
        // nothing happens.
        for (int attempt = 0; attempt < 30; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Picks a horizontal distance in a ring 20 to 80 blocks from the player; for example,
            // a roll of 0.5 gives 20 + 0.5 * 60 = 50 blocks.
            double distance = 20 + random.nextDouble() * (SPAWN_RADIUS - 20);

            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            // The casts truncate toward zero. The player's Y becomes the centre of the ground
            // search.
            BlockPos checkPos = new BlockPos((int)spawnX, (int)player.m_20186_(), (int)spawnZ);
            BlockPos groundPos = findGroundPosition(serverLevel, checkPos);

            if (groundPos != null) {
                // The shopkeeper stands in the first air block above the chosen ground.
                BlockPos spawnPos = groundPos.m_7494_();

                if (serverLevel.m_8055_(groundPos).m_280296_()) {
                    boolean tooClose = false;
                    for (BlockPos existing : shopkeeperPositions.values()) {
                        // Uses stored positions, which the sync refreshes each tick, and compares
                        // squared: 50 * 50 = 2500.
                        if (existing.m_123331_(spawnPos) < (MIN_SPAWN_SEPARATION * MIN_SPAWN_SEPARATION)) {
                            tooClose = true;
                            break;
                        }
                    }

                    if (!tooClose) {
                        ImuShopkeeperEntity shopkeeper =
                            ShopModEntities.IMU_SHOPKEEPER.get().m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);

                        // The spawn call can return null; the loop then moves on to another spot.
                        if (shopkeeper != null) {
                            shopkeeper.m_146922_(random.nextFloat() * 360);
                            activeShopkeepers.add(shopkeeper.m_20148_());
                            shopkeeperPositions.put(shopkeeper.m_20148_(), spawnPos);
                            shopkeeperSpawnTime.put(shopkeeper.m_20148_(), System.currentTimeMillis());

                            // Sends a translation key, resolved on the client, to the player whose
                            // spawn this was.
                            player.m_5661_(Component.m_237115_("chat.umpremakeshop.shopkeeper.imu_spawn"), false);

                            for (Player nearbyPlayer : serverLevel.m_6907_()) {
                                // Other players within 16 blocks (256 squared) of the new
                                // shopkeeper get a separate message.
                                if (nearbyPlayer.m_20280_(shopkeeper) < (16 * 16) && nearbyPlayer != player) {
                                    nearbyPlayer.m_5661_(Component.m_237115_("chat.umpremakeshop.shopkeeper.imu_spawn_nearby"), false);
                                }
                            }

                            return;
                        }
                    }
                }
            }
        }
    }

    private static BlockPos findGroundPosition(Level world, BlockPos startPos) {
        // Scans from the bottom up over 21 heights, so the lowest match wins; a start Y of 64
        // checks 54 through 74.
        for (int y = startPos.m_123342_() - 10; y <= startPos.m_123342_() + 10; y++) {
            BlockPos checkPos = new BlockPos(startPos.m_123341_(), y, startPos.m_123343_());
            BlockPos abovePos = checkPos.m_7494_();

            if (world.m_8055_(checkPos).m_280296_() &&
                world.m_8055_(abovePos).m_60795_() &&
                world.m_8055_(abovePos.m_7494_()).m_60795_()) { // Need 2 blocks height for Imu
                return checkPos;
            }
        }
        // A null result makes the caller skip this spot.
        return null;
    }

    /**
     * With the entry removed, this player's next qualifying tick spawns at once, whatever the
     * cooldown.
     */
    public static void resetPlayerCooldown(UUID playerId) {
        playerLastSpawnTime.remove(playerId);
    }
}
