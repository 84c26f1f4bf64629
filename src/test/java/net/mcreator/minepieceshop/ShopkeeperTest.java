/*
 * Checks the shopkeeper spawn system through host logins, ticks, time and game rules: where
 * Rayleigh, Perona and Imu appear, who gets told, when none spawn, despawning, the per-player
 * cooldown and the 500-block spacing rule. all reads entities straight from the server's levels,
 * and assertInRing measures horizontal distance from 0.5, 0.5. Each test logs in players with
 * names of its own, because the cooldowns outlive a HostRun.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.entity.ImuShopkeeperEntity;
import net.mcreator.minepieceshop.entity.PeronaShopkeeperEntity;
import net.mcreator.minepieceshop.entity.RayleighShopkeeperEntity;
import net.mcreator.minepieceshop.world.RayleighShopkeeperSpawnSystem;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The spawn cooldowns are kept per player for the whole JVM, so every test uses players of its own. */
class ShopkeeperTest {

    static <T extends Entity> List<T> all(Class<T> type) {
        // Entities are collected from every level the server returns, so shopkeepers in any
        // dimension are counted.
        return ServerLifecycleHooks.getCurrentServer().m_129785_().stream().flatMap(l -> l.entities().stream())
                .filter(type::isInstance).map(type::cast).toList();
    }

    static void assertInRing(Entity shopkeeper, double min, double max) {
        double distance = Math.hypot(shopkeeper.m_20185_() - 0.5, shopkeeper.m_20189_() - 0.5);
        // There is 1.5 blocks of slack at both edges, so for a 15 to 50 ring any distance from
        // 13.5 to 51.5 passes; the height must be exactly 64.
        assertTrue(distance >= min - 1.5 && distance <= max + 1.5, "distance " + distance);
        assertEquals(64.0, shopkeeper.m_20186_());
    }

    /** Rayleigh and Perona appear on the ground around a new player with their lines; Imu only at night. */
    @Test
    void shopkeepersSpawnAroundPlayers() {
        HostRun h = new HostRun();
        // One tick after login brings Rayleigh and Perona, but not Imu.
        String out = h.run("login Rosa", "tick");
        assertEquals(1, all(RayleighShopkeeperEntity.class).size());
        assertInRing(all(RayleighShopkeeperEntity.class).get(0), 15, 50);
        assertInRing(all(PeronaShopkeeperEntity.class).get(0), 15, 60);
        assertEquals(0, all(ImuShopkeeperEntity.class).size());
        assertTrue(out.contains("Rosa [chat] Silvers Rayleigh has set up shop nearby. Come and trade!"), out);
        assertTrue(out.contains("Rosa [chat] Perona floats nearby with her wares. Horo horo horo!"), out);
        // Time 18000 is night in Minecraft's day cycle, and one tick then brings Imu within 20 to
        // 80 blocks.
        out = h.run("time 18000", "tick");
        assertInRing(all(ImuShopkeeperEntity.class).get(0), 20, 80);
        assertTrue(out.contains("Rosa [chat] Imu has descended under the night sky to trade with you..."), out);
    }

    /** The players within 16 blocks of a new shopkeeper, other than the one it came for, are told. */
    @Test
    void playersNearANewShopkeeperAreTold() {
        HostRun h = new HostRun();
        h.run("login Nia");
        // These 49 players stand 20 blocks apart from -60 to 60, so every point of that square is
        // within about 14.1 blocks (half the grid's diagonal) of one of them; whatever the spawn
        // point in the rings, someone is within 16.
        for (int x = -60; x <= 60; x += 20)
            for (int z = -60; z <= 60; z += 20)
                h.run("login G" + x + "_" + z, "tp G" + x + "_" + z + " " + x + " 64 " + z);
        String out = h.run("tick");
        assertEquals(1, all(RayleighShopkeeperEntity.class).size());
        assertTrue(out.contains("[chat] A shopkeeper appeared close to you: Silvers Rayleigh."), out);
        assertTrue(out.contains("[chat] A shopkeeper appeared close to you: Perona."), out);
        // Nia, the player the shopkeepers came for, is not among those told.
        assertTrue(!out.contains("Nia [chat] A shopkeeper appeared"), out);
    }

    @Test
    void offSwitchesAndOtherDimensionsSpawnNone() {
        HostRun h = new HostRun();
        // Otto has all three rules off at night, so nothing spawns; Nox then has Perona back on,
        // but is in the Nether with Otto logged out.
        h.run("login Otto", "time 18000", "gamerule doRayleighSpawn false", "gamerule doImuSpawn false", "gamerule doPeronaSpawn false", "tick");
        h.run("login Nox", "tp Nox 0 64 0 0 the_nether", "gamerule doPeronaSpawn true", "logout Otto", "tick");
        assertEquals(0, all(RayleighShopkeeperEntity.class).size() + all(ImuShopkeeperEntity.class).size()
                + all(PeronaShopkeeperEntity.class).size());
    }

    /** Despawn away from players, and the wall-clock cooldown that resetPlayerCooldown clears. */
    @Test
    void shopkeepersLeaveWhenNoPlayerIsNearUnlessDespawnIsOff() {
        HostRun h = new HostRun();
        h.run("login Dex", "tick");
        // Once 400 blocks away, both shopkeepers are removed, and the host prints each removal
        // with "- #".
        String out = h.run("tp Dex 400 64 0", "tick");
        assertTrue(out.contains("- #") && all(RayleighShopkeeperEntity.class).isEmpty() && all(PeronaShopkeeperEntity.class).isEmpty(), out);
        // The next tick spawns nothing, because Dex's cooldown runs on wall-clock time rather than
        // ticks.
        h.run("tick");
        assertTrue(all(RayleighShopkeeperEntity.class).isEmpty(), "the cooldown holds");
        // Clearing the cooldown lets the next tick spawn Rayleigh near Dex's new place.
        RayleighShopkeeperSpawnSystem.resetPlayerCooldown(h.host.online("Dex").m_20148_());
        h.run("tick");
        assertEquals(1, all(RayleighShopkeeperEntity.class).size());
        // On a fresh server with shopAllowDespawn off, Dora's Rayleigh is still there after she
        // moves 400 blocks away.
        HostRun kept = new HostRun();
        kept.run("login Dora", "gamerule shopAllowDespawn false", "tick", "tp Dora 400 64 0", "tick");
        assertEquals(1, all(RayleighShopkeeperEntity.class).size());
    }

    /** Of three in a row 400 blocks apart, the middle one goes and the ends, 800 apart, both stay. */
    @Test
    void aSecondShopkeeperWithin500BlocksIsRemoved() {
        HostRun h = new HostRun();
        h.run("login Duo", "gamerule shopAllowDespawn false");
        List<Class<? extends Entity>> types = List.of(RayleighShopkeeperEntity.class, ImuShopkeeperEntity.class, PeronaShopkeeperEntity.class);
        // Three of each kind are summoned at x 20, 420 and 820, so neighbours are 400 apart and
        // the ends 800 apart; n runs across all kinds, giving each shopkeeper its own UUID.
        long n = 0;
        for (String kind : List.of("rayleigh", "imu", "perona"))
            for (int x = 20; x <= 820; x += 400)
                h.run("summon minepieceshop:" + kind + "_shopkeeper " + x + " 64 0");
        // Small fixed UUIDs make the order of the active sets the order along the row.
        for (Class<? extends Entity> type : types)
            for (Entity shopkeeper : all(type))
                shopkeeper.m_20084_(new UUID(0, ++n));
        h.run("tick");
        // Two of each kind remain: the middle one, within 500 blocks of both ends, is removed, and
        // the two ends stay.
        for (Class<? extends Entity> type : types)
            assertEquals(2, all(type).size(), type.getSimpleName());
    }

    /** Invulnerable under shopKeepInvulnerable, killable otherwise; each drawn with its own texture. */
    @Test
    void shopkeepersAreInvulnerableByRuleAndDrawnByTheirRenderers() {
        HostRun h = new HostRun();
        h.run("login Ivy");
        for (String kind : List.of("rayleigh", "imu", "perona")) {
            // Each kind stands at x equal to 10 times its name's length, that is 80, 30 and 60;
            // BellyTest.added takes the new entity's id from the summon output.
            String id = BellyTest.added(h.run("summon minepieceshop:" + kind + "_shopkeeper " + kind.length() * 10 + " 64 5"));
            assertTrue(h.run("attack Ivy " + id + " 100").contains("attack: no damage taken"));
            assertTrue(h.run("render Ivy " + id).contains("geckolib minepieceshop:geo/entity/" + kind + "_shopkeeper.geo.json drawn "
                    + "entity_cutout_no_cull(minepieceshop:textures/entity/" + kind + "_shopkeeper.png)"));
            // The rule is off only for the killing attack and is turned back on before the next
            // kind, so each new summon starts out invulnerable.
            h.run("gamerule shopKeepInvulnerable false");
            assertTrue(h.run("attack Ivy " + id + " 100").contains("died"));
            h.run("gamerule shopKeepInvulnerable true");
        }
    }
}
