/*
 * Keeps each player's Belly balance in a server-side map keyed by UUID. Every change is mirrored
 * into the player's persistent NBT under "umpremakeshop_belly" and pushed to that client with a
 * BellySyncPacket. Login loads the NBT value into the map, or grants 1000 on a first join. Logout
 * writes the value back and drops the entry, and respawn or a dimension change resends it. A kill
 * by a server player grants a randomised reward, which a gamerule can block when the victim looks
 * like a shopkeeper.
 */
package net.mcreator.minepieceshop.currency;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.minepieceshop.gamerule.ShopGamerules;
import net.mcreator.minepieceshop.network.BellySyncPacket;
import net.mcreator.minepieceshop.network.PacketHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minepieceshop")
public class BellyManager {
    
    // Thread-safe storage for belly data
    private static final Map<UUID, Long> bellyData = new ConcurrentHashMap<>();
    
    // Client-side belly cache
    private static long clientBelly = 0;
    
    /**
     * Reads only the in-memory map. A player with no entry reads 0 even when the NBT holds a
     * balance, for example before onPlayerLogin has run or after logout.
     */
    public static long getBelly(Player player) {
        return bellyData.getOrDefault(player.m_20148_(), 0L);
    }
    
    // CLIENT-SIDE: Get cached belly
    public static long getClientBelly() {
        return clientBelly;
    }
    
    // CLIENT-SIDE: Update cached belly
    public static void setClientBelly(long amount) {
        // Negative amounts are clamped, so -50 is stored as 0.
        clientBelly = Math.max(0, amount);
    }
    
    // SYNC TO CLIENT: Send belly amount to client
    public static void syncToClient(Player player) {
        // Only a ServerPlayer is sent a packet; for any other Player this does nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketHandler.sendToPlayer( 
                new BellySyncPacket(getBelly(serverPlayer), false), 
                serverPlayer 
            );
        }
    }
    
    public static void addBelly(Player player, long amount) {
        if (amount <= 0) return;
        
        UUID playerId = player.m_20148_();
        long currentBelly = getBelly(player);
        long newBelly = currentBelly + amount;
        bellyData.put(playerId, newBelly);
        player.getPersistentData().m_128356_("umpremakeshop_belly", newBelly);
        
        syncToClient(player);
        
        // calculateBellyReward caps kill rewards at 500, so only other grants of 10,000 or more
        // show this notice.
        if (amount >= 10000) {
            player.m_5661_(
                Component.m_237113_("§6+₿" + formatBelly(amount) + " Belly!"), 
                true
            );
        }
    }
    
    public static boolean removeBelly(Player player, long amount) {
        // A non-positive amount succeeds without touching the balance. A request larger than the
        // balance, such as 300 against 200, returns false and changes nothing.
        if (amount <= 0) return true;
        
        long currentBelly = getBelly(player);
        if (currentBelly < amount) {
            return false;
        }
        
        UUID playerId = player.m_20148_();
        long newBelly = currentBelly - amount;
        bellyData.put(playerId, newBelly);
        player.getPersistentData().m_128356_("umpremakeshop_belly", newBelly);
        
        syncToClient(player);
        
        return true;
    }

    public static void setBelly(Player player, long amount) {
        UUID playerId = player.m_20148_();
        long clamped = Math.max(0, amount);
        bellyData.put(playerId, clamped);
        player.getPersistentData().m_128356_("umpremakeshop_belly", clamped);
        syncToClient(player);
    }
    
    /**
     * Scales to one decimal using the default locale: 1500 gives "1.5K", 2,300,000 gives "2.3M",
     * and anything under 1000 is printed as is.
     */
    public static String formatBelly(long belly) {
        if (belly >= 1_000_000_000) {
            return String.format("%.1fB", belly / 1_000_000_000.0);
        } else if (belly >= 1_000_000) {
            return String.format("%.1fM", belly / 1_000_000.0);
        } else if (belly >= 1_000) {
            return String.format("%.1fK", belly / 1_000.0);
        }
        return String.valueOf(belly);
    }
    
    /**
     * Worked through: an m_21233_ value of 20 gives a multiplier of 1 and a base of 100, and
     * values below 20 are raised to that same multiplier of 1. A value of 200 gives a multiplier
     * of 10, which is damped above 5 to 5 + √5 ≈ 7.24, for a base of 723. The 0.8–1.2 variance
     * turns a base of 100 into 80–119, which is floored to a multiple of ten (80–110). The 500 cap
     * clips the larger case.
     */
    private static long calculateBellyReward(LivingEntity killed) {
        final long MAX_REWARD = 500;
        long baseReward = 100;
        
        double healthMultiplier = killed.m_21233_() / 20.0;
        
        if (healthMultiplier > 5.0) {
            healthMultiplier = 5.0 + Math.sqrt(healthMultiplier - 5.0);
        }
        
        baseReward = (long)(baseReward * Math.max(1.0, healthMultiplier));
        
        if (killed.m_8077_()) {
            baseReward *= 2;
        }
        
        double variance = 0.8 + (Math.random() * 0.4);
        baseReward = (long)(baseReward * variance);
        
        baseReward = (baseReward / 10) * 10;
        
        baseReward = Math.min(MAX_REWARD, baseReward);
        
        return Math.max(10, baseReward);
    }

    private static boolean isShopkeeper(Entity entity) {
        String cls = entity.getClass().getName();
        // Matches a substring anywhere in the fully qualified class name, so a class whose package
        // contains "shopkeeper" also matches.
        return cls.contains("Shopkeeper") || cls.contains("shopkeeper");
    }
    
    @SubscribeEvent
    public static void onEntityKilled(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            LivingEntity killed = event.getEntity();
            // Respect gamerule for shopkeeper kills
            if (isShopkeeper(killed)) {
                // A failing gamerule lookup is handled the same as a disabled gamerule: no reward.
                try {
                    if (!ShopGamerules.areKillRewardsAllowed(player.m_20194_())) {
                        return; // skip reward if disabled by gamerule
                    }
                } catch (Exception ignored) {
                    return;
                }
            }
            long bellyReward = calculateBellyReward(killed);
            addBelly(player, bellyReward);
        }
    }
    
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        // A player with no map entry has 0 written into the NBT before the entry is removed.
        long belly = bellyData.getOrDefault(player.m_20148_(), 0L);
        player.getPersistentData().m_128356_("umpremakeshop_belly", belly);
        bellyData.remove(player.m_20148_());
    }
    
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.getPersistentData().m_128441_("umpremakeshop_belly")) {
            long belly = player.getPersistentData().m_128454_("umpremakeshop_belly");
            bellyData.put(player.m_20148_(), belly);
            syncToClient(player);
        } else {
            // A first login without the NBT key starts the player at 1000; setBelly also writes
            // the key and syncs.
            setBelly(player, 1000);
        }
    }
    
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Resends the balance from the map unchanged; nothing is reloaded from NBT here.
        syncToClient(event.getEntity());
    }
    
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncToClient(event.getEntity());
    }
}
