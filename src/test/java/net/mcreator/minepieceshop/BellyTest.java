/*
 * JUnit tests for the Belly currency, driven by HostRun, which executes text commands and returns
 * their log output. The helpers scan that log with regular expressions: synced finds the last
 * balance sent to a player, added finds the last spawned entity number, and killReward turns a
 * summon plus a lethal attack into a balance difference read through BellyManager.getBelly. Later
 * tests and the other test classes reuse added to look up entities they spawned.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.config.ShopConfig;
import net.mcreator.minepieceshop.currency.BellyManager;
import net.minecraft.server.level.ServerPlayer;

class BellyTest {

    /** The balance the last sync in the output sent to the player, or -1. */
    static long synced(String out, String player) {
        // Only syncs with showMessage=false match. The space after the name stops Steve from also
        // matching a longer name that begins with Steve.
        Matcher m = Pattern.compile("packet BellySyncPacket\\[belly=(\\d+), showMessage=false] to " + player + " ").matcher(out);
        // The loop overwrites last on each match, so the latest sync wins, and -1 means none was
        // sent.
        long last = -1;
        while (m.find()) last = Long.parseLong(m.group(1));
        return last;
    }

    /** The number of the entity the output added last. */
    static String added(String out) {
        Matcher m = Pattern.compile("\\+ #(\\d+) ").matcher(out);
        // Each spawn logs "+ #<number> ". The loop keeps the last one, and null comes back when
        // nothing was added.
        String last = null;
        while (m.find()) last = m.group(1);
        return last;
    }

    /** Summons the type (with the name, if any) and kills it as Steve; returns what Steve earned. */
    static long killReward(HostRun h, String type, String name) {
        // Measuring a difference lets any earlier balance, such as the starting 1000, cancel out.
        long before = BellyManager.getBelly(h.host.online("Steve"));
        String id = added(h.run("summon " + type + " 5 64 5" + (name == null ? "" : " " + name)));
        // The reward is read right after this single attack, so the kill must finish within this
        // run.
        h.run("attack Steve " + id + " 100000");
        return BellyManager.getBelly(h.host.online("Steve")) - before;
    }

    /** 1000 on first login, kept across logout and login, resent on login, respawn and dimension change. */
    @Test
    void balanceIsKeptAndResynced() {
        HostRun h = new HostRun();
        // The first login must send exactly 1000.
        assertEquals(1000, synced(h.run("login Steve"), "Steve"));
        long balance = 1000 + killReward(h, "minepieceshop:den_den_mushi", null);
        // getClientBelly reads what the client received, so this checks that the kill reward
        // reached the client as well.
        assertEquals(balance, BellyManager.getClientBelly());
        h.run("logout Steve");
        assertEquals(balance, synced(h.run("login Steve"), "Steve"));
        // Alex starts at 1000 while Steve keeps his, so balances are kept per player.
        assertEquals(1000, synced(h.run("login Alex"), "Alex"));
        assertEquals(balance, synced(h.run("respawn Steve"), "Steve"));
        assertEquals(balance, synced(h.run("tp Steve 0 64 0 0 the_nether"), "Steve"));
        assertEquals(balance, BellyManager.getClientBelly());
    }

    /** Kills pay by the victim's health, named ones double, shopkeepers only under shopKillRewards. */
    @Test
    void killsPayRewards() {
        HostRun h = new HostRun();
        // With shopKeepInvulnerable on, the shopkeepers' m_6469_ refuses all damage, so the rule
        // is turned off before any shopkeeper is attacked.
        h.run("login Steve", "gamerule shopKeepInvulnerable false");
        long plain = killReward(h, "minepieceshop:den_den_mushi", null);
        long named = killReward(h, "minepieceshop:den_den_mushi", "Pet");
        // A plain kill pays 80 to 120 in steps of 10, and a named mob pays twice that range, 160
        // to 240.
        assertTrue(plain >= 80 && plain <= 120 && plain % 10 == 0, "plain " + plain);
        assertTrue(named >= 160 && named <= 240 && named % 10 == 0, "named " + named);
        // The minepiece:imu mob pays a fixed 500.
        assertEquals(500, killReward(h, "minepiece:imu", null));
        // A shopkeeper kill pays 0 until shopKillRewards is turned on.
        assertEquals(0, killReward(h, "minepieceshop:rayleigh_shopkeeper", null));
        h.run("gamerule shopKillRewards true");
        long shopkeeper = killReward(h, "minepieceshop:perona_shopkeeper", null);
        assertTrue(shopkeeper >= 80 && shopkeeper <= 120, "shopkeeper " + shopkeeper);
    }

    /** The inventory and creative screens draw the coin panel with the balance and the last change. */
    @Test
    void inventoryScreensShowTheBalance() {
        HostRun h = new HostRun();
        h.run("login Steve");
        String inventory = h.run("screen Steve inventory");
        // The coin is a 16x16 texture at 304,47, and the balance 1000 is shown with a thousands
        // separator.
        assertTrue(inventory.contains("blit minepieceshop:textures/gui/belly_coin.png at 304,47 size 16x16"), inventory);
        assertTrue(inventory.contains("text \"1,000\""), inventory);
        long reward = killReward(h, "minepieceshop:den_den_mushi", null);
        String after = h.run("screen Steve creative");
        assertTrue(after.contains("blit minepieceshop:textures/gui/belly_coin.png"), after);
        // The last change appears as "+<reward>" with shadow, in a color whose low bytes are
        // 55FF55; the top byte is left as a wildcard.
        assertTrue(after.matches("(?s).*text \"\\+" + reward + "\" at \\d+,\\d+ #..55FF55 shadow.*"), after);
        // The pause screen draws no coin at all.
        assertFalse(h.run("screen Steve pause").contains("blit"));
        h.run("logout Steve");
        // Logging out clears the client balance to 0.
        assertEquals(0, BellyManager.getClientBelly());
        String relogged = h.run("login Steve", "screen Steve inventory");
        // After relogging no "+" change text appears, so the last change does not survive a
        // logout.
        assertFalse(relogged.contains("text \"+"), relogged);
    }

    @Test
    void overlayCanBeSwitchedOff() {
        HostRun h = new HostRun();
        h.run("login Steve");
        // This flag is static and shared by every test, so the finally block restores true even if
        // the assertion fails.
        ShopConfig.SHOW_INVENTORY_BELLY = false;
        try {
            assertFalse(h.run("screen Steve inventory").contains("blit"));
        } finally {
            ShopConfig.SHOW_INVENTORY_BELLY = true;
        }
    }

    @Test
    void removeBellyRefusesAnOverdraftAndAddBellyNeverLowers() {
        HostRun h = new HostRun();
        h.run("login Steve");
        ServerPlayer steve = h.host.online("Steve");
        // Removing 1001 from 1000 is refused and the balance stays whole.
        assertFalse(BellyManager.removeBelly(steve, 1001));
        assertEquals(1000, BellyManager.getBelly(steve));
        assertTrue(BellyManager.removeBelly(steve, 400));
        // A negative add is ignored, so 1000 - 400 = 600 still reads 600 afterward.
        BellyManager.addBelly(steve, -50);
        assertEquals(600, BellyManager.getBelly(steve));
        assertEquals(600, BellyManager.getClientBelly());
    }

    @Test
    void formatBellyAbbreviates() {
        assertEquals("999", BellyManager.formatBelly(999));
        // The expected values come from String.format, so the decimal mark follows the default
        // locale. 999 stays literal, while 1,500, 2,000,000 and 1,200,000,000 get one decimal and
        // a K, M or B suffix.
        assertEquals(String.format("%.1fK", 1.5), BellyManager.formatBelly(1_500));
        assertEquals(String.format("%.1fM", 2.0), BellyManager.formatBelly(2_000_000));
        assertEquals(String.format("%.1fB", 1.2), BellyManager.formatBelly(1_200_000_000));
    }
}
