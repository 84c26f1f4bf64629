/*
 * Defines seven world gamerules for the shop and reads them back with fallbacks. register()
 * creates every key once, guarded by a flag. Until it runs, each key is null and each accessor
 * returns its default. Every accessor takes a possibly null server and reads the rule from the
 * level the server returns. Any exception becomes the same default. Six rules are boolean and one
 * is an integer cooldown in seconds, floored at 60.
 */
package net.mcreator.minepieceshop.gamerule;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;

/**
 * Mod gamerules (saved with the world, toggled via /gamerule).
 *
 *  - doRayleighSpawn      : default true.
 *  - doImuSpawn           : default true.
 *  - doPeronaSpawn        : default true.
 *  - shopKeepInvulnerable : default true.
 *  - shopAllowDespawn     : default true.
 *  - shopKillRewards      : default false.
 *  - shopSpawnCooldownSec : default 1200, read back as at least 60.
 */
public class ShopGamerules {

    /**
     * Null until register() runs, and the accessors treat null as the rule's default, so reads
     * before registration never throw.
     */
    public static GameRules.Key<GameRules.BooleanValue> DO_RAYLEIGH_SPAWN;
    public static GameRules.Key<GameRules.BooleanValue> DO_IMU_SPAWN;
    public static GameRules.Key<GameRules.BooleanValue> DO_PERONA_SPAWN;
    public static GameRules.Key<GameRules.BooleanValue> SHOP_KEEP_INVULNERABLE;
    public static GameRules.Key<GameRules.BooleanValue> SHOP_ALLOW_DESPAWN;
    public static GameRules.Key<GameRules.BooleanValue> SHOP_KILL_REWARDS;
    /**
     * Integer rule in seconds; only getSpawnCooldownSec reads it, and it raises any value below 60
     * to 60.
     */
    public static GameRules.Key<GameRules.IntegerValue> SHOP_SPAWN_COOLDOWN_SEC;

    // Guards against registering the keys twice.
    private static boolean registered = false;

    /**
     * A second call returns at once, so the keys are created at most once and the static fields
     * are never replaced.
     */
    public static void register() {
        if (registered) return;
        registered = true;
        // Each key gets its /gamerule name, the UPDATES category and a default; shopKillRewards is
        // the only one that defaults to false.
        DO_RAYLEIGH_SPAWN      = GameRules.m_46189_("doRayleighSpawn",      GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        DO_IMU_SPAWN           = GameRules.m_46189_("doImuSpawn",           GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        DO_PERONA_SPAWN        = GameRules.m_46189_("doPeronaSpawn",        GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        SHOP_KEEP_INVULNERABLE = GameRules.m_46189_("shopKeepInvulnerable", GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        SHOP_ALLOW_DESPAWN     = GameRules.m_46189_("shopAllowDespawn",     GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        SHOP_KILL_REWARDS      = GameRules.m_46189_("shopKillRewards",      GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(false));
        // The default of 1200 equals the 20 * 60 fallback returned by getSpawnCooldownSec.
        SHOP_SPAWN_COOLDOWN_SEC = GameRules.m_46189_("shopSpawnCooldownSec", GameRules.Category.UPDATES, GameRules.IntegerValue.m_46312_(1200));
    }

    /** Return true if the server or key is missing or the lookup blows up; false if there is no overworld. */
    public static boolean isRayleighEnabled(@Nullable MinecraftServer server) {
        if (server == null || DO_RAYLEIGH_SPAWN == null) return true;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(DO_RAYLEIGH_SPAWN); }
        catch (Exception ignored) { return true; }
    }
    /**
     * Same fallbacks as isRayleighEnabled: true with no server or key or on an exception, false
     * when the level is null.
     */
    public static boolean isImuEnabled(@Nullable MinecraftServer server) {
        if (server == null || DO_IMU_SPAWN == null) return true;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(DO_IMU_SPAWN); }
        catch (Exception ignored) { return true; }
    }
    public static boolean isPeronaEnabled(@Nullable MinecraftServer server) {
        if (server == null || DO_PERONA_SPAWN == null) return true;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(DO_PERONA_SPAWN); }
        catch (Exception ignored) { return true; }
    }

    /**
     * Returns true while the server or key is missing, matching the rule's default, but a null
     * level still gives false.
     */
    public static boolean isKeepInvulnerable(@Nullable MinecraftServer server) {
        if (server == null || SHOP_KEEP_INVULNERABLE == null) return true;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(SHOP_KEEP_INVULNERABLE); }
        catch (Exception ignored) { return true; }
    }
    public static boolean isDespawnAllowed(@Nullable MinecraftServer server) {
        if (server == null || SHOP_ALLOW_DESPAWN == null) return true;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(SHOP_ALLOW_DESPAWN); }
        catch (Exception ignored) { return true; }
    }
    /** Defaults to false when the rule can't be read. */
    public static boolean areKillRewardsAllowed(@Nullable MinecraftServer server) {
        // Every fallback here is false, so the null-level case agrees with the missing-server and
        // exception cases.
        if (server == null || SHOP_KILL_REWARDS == null) return false;
        try { ServerLevel overworld = server.m_129783_(); return overworld != null && overworld.m_46469_().m_46207_(SHOP_KILL_REWARDS); }
        catch (Exception ignored) { return false; }
    }
    /** The cooldown rule, at least 60; 1200 when it can't be read. */
    public static int getSpawnCooldownSec(@Nullable MinecraftServer server) {
        // 20 * 60 is 1200, the rule's own default, returned while the server or key is missing.
        if (server == null || SHOP_SPAWN_COOLDOWN_SEC == null) return 20 * 60;
        // Math.max floors the rule: a setting of 10 returns 60 and 3000 returns 3000; a null level
        // returns the 1200 fallback instead.
        try { ServerLevel overworld = server.m_129783_(); return overworld == null ? 20 * 60 : Math.max(60, overworld.m_46469_().m_46215_(SHOP_SPAWN_COOLDOWN_SEC)); }
        catch (Exception ignored) { return 20 * 60; }
    }
}
