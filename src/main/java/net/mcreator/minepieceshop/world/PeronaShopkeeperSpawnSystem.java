/*
 * Keeps at most one Perona shopkeeper in any large area around overworld players. It spawns one
 * near a player once a per-player cooldown has passed and removes shopkeepers that are too old,
 * too far from every player, or too close to another. The tick handler syncs tracking from the
 * loaded entities, prunes, removes duplicates, and then tries a spawn for each player, in that
 * order. The tracking set and the two maps share UUID keys and are always cleared together. Spawns
 * are not limited by time of day.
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

import net.mcreator.minepieceshop.entity.PeronaShopkeeperEntity;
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
public class PeronaShopkeeperSpawnSystem {
    /**
     * Last spawn attempt per player, in wall-clock milliseconds; cleared only through
     * resetPlayerCooldown.
     */
    private static final Map<UUID, Long> playerLastSpawnTime = new HashMap<>();
    private static final int SPAWN_COOLDOWN = 900000; // 15 minutes
    private static final int SPAWN_RADIUS = 60;
    private static final int GLOBAL_PROXIMITY_RADIUS = 500;
    private static final int MIN_SPAWN_SEPARATION = 50;
    /**
     * Checked against wall-clock spawn times, so the 30 minutes are real time.
     */
    private static final long DESPAWN_TIMEOUT = 1800000; // 30 minutes
    private static final int DESPAWN_PLAYER_RANGE = 300;
    
    // Track active Perona entities and their spawn times
    private static final Set<UUID> activeShopkeepers = new HashSet<>();
    /**
     * Read by spawn attempts to keep new Perona at least MIN_SPAWN_SEPARATION blocks from existing
     * ones.
     */
    private static final Map<UUID, BlockPos> shopkeeperPositions = new HashMap<>();
    /**
     * For entities found by sync, this holds the first time this class saw them.
     */
    private static final Map<UUID, Long> shopkeeperSpawnTime = new HashMap<>();

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs only in the END phase on the server side, so the work happens once per tick.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        // Every other dimension is ignored.
        if (event.level.m_46472_() != Level.f_46428_) return;

        MinecraftServer server = event.level.m_7654_();
        if (!ShopGamerules.isPeronaEnabled(server)) return;

        ServerLevel serverLevel = (ServerLevel) event.level;
        long currentTime = System.currentTimeMillis();
        boolean despawnAllowed = ShopGamerules.isDespawnAllowed(server);
        // Uses the gamerule seconds unscaled: a 300-second rule gives 300000 ms between attempts
        // for each player.
        long spawnCooldownMs = ShopGamerules.getSpawnCooldownSec(server) * 1000L;

        // Runs first so that shopkeepers present in the world but not yet tracked count for
        // despawning and proximity.
        syncTrackingWithWorld(serverLevel, currentTime);

        // Despawn old or far-away Perona
        activeShopkeepers.removeIf(uuid -> {
            // An untracked time counts as now, so its age is 0 and the timeout cannot trigger this
            // tick.
            long spawnTime = shopkeeperSpawnTime.getOrDefault(uuid, currentTime);
            long age = currentTime - spawnTime;

            Entity entity = serverLevel.m_8791_(uuid);
            // Missing or dead entities leave tracking but are not discarded; sync adds them back
            // once they load again.
            if (entity == null || !entity.m_6084_()) {
                shopkeeperPositions.remove(uuid);
                shopkeeperSpawnTime.remove(uuid);
                return true;
            }

            // When the gamerule disables despawning, all live Perona stay tracked.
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
                // Squared distance against 300 * 300 = 90000.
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

        // Must follow pruning so that only loaded shopkeepers are paired.
        despawnDuplicates(serverLevel);

        // Try to spawn for each player
        for (Player player : serverLevel.m_6907_()) {
            UUID playerId = player.m_20148_();
            Long lastSpawn = playerLastSpawnTime.get(playerId);

            // A player with no record spawns immediately; otherwise the elapsed time must reach
            // spawnCooldownMs.
            if (lastSpawn != null && (currentTime - lastSpawn) < spawnCooldownMs) continue;

            boolean nearbyExists = false;
            for (UUID shopkeeperId : activeShopkeepers) {
                Entity shopkeeper = serverLevel.m_8791_(shopkeeperId);
                if (shopkeeper != null && shopkeeper.m_20280_(player) < (GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS)) {
                    nearbyExists = true;
                    break;
                }
            }

            // The attempt time is stored even if placement fails, so the player waits a full
            // cooldown either way.
            if (!nearbyExists) {
                spawnShopkeeperNearPlayer(serverLevel, player);
                playerLastSpawnTime.put(playerId, currentTime);
            }
        }
    }

    private static void syncTrackingWithWorld(ServerLevel serverLevel, long currentTime) {
        // Visits every entity in the level on every tick.
        for (Entity entity : serverLevel.m_142646_().m_142273_()) {
            if (entity instanceof PeronaShopkeeperEntity shopkeeper && shopkeeper.m_6084_()) {
                UUID uuid = shopkeeper.m_20148_();
                activeShopkeepers.add(uuid);
                shopkeeperPositions.put(uuid, shopkeeper.m_20183_());
                // Keeps the first-seen time, so repeated syncing does not reset the despawn age.
                shopkeeperSpawnTime.putIfAbsent(uuid, currentTime);
            }
        }
    }

    private static void despawnDuplicates(ServerLevel serverLevel) {
        List<UUID> toRemove = new ArrayList<>();
        List<PeronaShopkeeperEntity> loaded = new ArrayList<>();

        for (UUID uuid : activeShopkeepers) {
            Entity entity = serverLevel.m_8791_(uuid);
            if (entity instanceof PeronaShopkeeperEntity shopkeeper) {
                loaded.add(shopkeeper);
            } else if (entity == null) {
                // Only a UUID with no entity is queued; an entity of another type is left in the
                // set.
                toRemove.add(uuid);
            }
        }

        for (int i = 0; i < loaded.size(); i++) {
            for (int j = i + 1; j < loaded.size(); j++) {
                PeronaShopkeeperEntity a = loaded.get(i);
                PeronaShopkeeperEntity b = loaded.get(j);

                // A later entry within 500 blocks of an earlier one is discarded, so HashSet order
                // picks the survivor.
                if (a.m_6084_() && a.m_20280_(b) < GLOBAL_PROXIMITY_RADIUS * GLOBAL_PROXIMITY_RADIUS) {
                    b.m_146870_();
                    toRemove.add(b.m_20148_());
                }
            }
        }

        // Removal is deferred to avoid changing activeShopkeepers while iterating it.
        toRemove.forEach(uuid -> {
            activeShopkeepers.remove(uuid);
            shopkeeperPositions.remove(uuid);
            shopkeeperSpawnTime.remove(uuid);
        });
    }

    private static void spawnShopkeeperNearPlayer(ServerLevel serverLevel, Player player) {
        Random random = new Random();

        // Stops at the first successful spawn; after 30 failed spots the method returns without
        // spawning.
        for (int attempt = 0; attempt < 30; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Distance from the player falls between 15 and 60 blocks; a roll of 0.5 gives 15 +
            // 0.5 * 45 = 37.5.
            double distance = 15 + random.nextDouble() * (SPAWN_RADIUS - 15);

            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            // Truncating casts; the player's Y is the middle of the vertical search.
            BlockPos checkPos = new BlockPos((int)spawnX, (int)player.m_20186_(), (int)spawnZ);
            BlockPos groundPos = findGroundPosition(serverLevel, checkPos);

            if (groundPos != null) {
                // Spawns in the air block directly above the ground found.
                BlockPos spawnPos = groundPos.m_7494_();

                if (serverLevel.m_8055_(groundPos).m_280296_()) {
                    boolean tooClose = false;
                    for (BlockPos existing : shopkeeperPositions.values()) {
                        // Stored positions are compared squared: 50 * 50 = 2500.
                        if (existing.m_123331_(spawnPos) < (MIN_SPAWN_SEPARATION * MIN_SPAWN_SEPARATION)) {
                            tooClose = true;
                            break;
                        }
                    }

                    if (!tooClose) {
                        PeronaShopkeeperEntity shopkeeper =
                            ShopModEntities.PERONA_SHOPKEEPER.get().m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);

                        // If the spawn returns null, another random spot is tried.
                        if (shopkeeper != null) {
                            shopkeeper.m_146922_(random.nextFloat() * 360);
                            activeShopkeepers.add(shopkeeper.m_20148_());
                            shopkeeperPositions.put(shopkeeper.m_20148_(), spawnPos);
                            shopkeeperSpawnTime.put(shopkeeper.m_20148_(), System.currentTimeMillis());

                            // The triggering player is always told, through a client-side
                            // translation key.
                            player.m_5661_(Component.m_237115_("chat.umpremakeshop.shopkeeper.perona_spawn"), false);

                            for (Player nearbyPlayer : serverLevel.m_6907_()) {
                                // Other players within 16 blocks (256 squared) receive the nearby
                                // message instead.
                                if (nearbyPlayer.m_20280_(shopkeeper) < (16 * 16) && nearbyPlayer != player) {
                                    nearbyPlayer.m_5661_(Component.m_237115_("chat.umpremakeshop.shopkeeper.perona_spawn_nearby"), false);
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
        // Searches upward from 10 below to 10 above the start height and returns the lowest block
        // that is solid with two air blocks above it; a start Y of 70 checks 60 through 80.
        for (int y = startPos.m_123342_() - 10; y <= startPos.m_123342_() + 10; y++) {
            BlockPos checkPos = new BlockPos(startPos.m_123341_(), y, startPos.m_123343_());
            BlockPos abovePos = checkPos.m_7494_();

            if (world.m_8055_(checkPos).m_280296_() &&
                world.m_8055_(abovePos).m_60795_() &&
                world.m_8055_(abovePos.m_7494_()).m_60795_()) { // Need 2 blocks height for Perona
                return checkPos;
            }
        }
        // null tells the caller to try another spot.
        return null;
    }

    /**
     * Lets the next qualifying tick spawn for this player without waiting for the cooldown.
     */
    public static void resetPlayerCooldown(UUID playerId) {
        playerLastSpawnTime.remove(playerId);
    }
}
