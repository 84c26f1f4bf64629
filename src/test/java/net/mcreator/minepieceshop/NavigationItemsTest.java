/*
 * Drives the Log Pose, Eternal Pose and Vivre Card through host commands, then reads back
 * action-bar text, tooltips and the needle quad that render prints. Each scenario keeps one
 * HostRun, so item state, time and positions carry from one run call to the next, and the order of
 * the calls is part of what is tested. steve prepares a player holding the item with the Rayleigh
 * and Perona spawns off. needleDegrees turns a render dump into an angle for the needle checks.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

class NavigationItemsTest {

    /** The turn of the needle quad drawn, in degrees, from the direction of its first edge. */
    static double needleDegrees(String out) {
        // Group 1 and group 2 are the first two coordinates of the first vertex printed after the
        // needle texture, and groups 3 and 4 are those of the second vertex; each vertex's third
        // coordinate and its uv are skipped.
        Matcher m = Pattern.compile("_needle\\.png\\) \\((\\S+) (\\S+) \\S+ uv \\S+ \\S+\\) \\((\\S+) (\\S+) ").matcher(out);
        assertTrue(m.find(), out);
        // atan2 of the edge's second difference over its first gives its direction; for example,
        // an edge from (0, 0) to (1, 1) gives 45 degrees.
        return Math.toDegrees(Math.atan2(Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2)),
                Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1))));
    }

    static HostRun steve(String item) {
        HostRun h = new HostRun();
        // With those two spawns off, no shopkeeper chat or entities mix into the output the item
        // tests search.
        h.run("gamerule doRayleighSpawn false", "gamerule doPeronaSpawn false", "login Steve", "give Steve " + item);
        return h;
    }

    /** The Log Pose locks onto the nearest structure of its type, settles, reads, cycles and fails plainly. */
    @Test
    void logPoseLocksOntoTheNearestIsland() {
        HostRun h = steve("minepieceshop:log_pose");
        // Both villages lie on the x axis, and from the player's start the one at 200 is nearer
        // than the one at 900, so it is the one picked and read as 200m.
        h.run("structure village 200 64 0", "structure village 900 64 0");
        assertTrue(h.run("use Steve").contains("Steve [action bar] ⚓ The needle is settling onto the next Village..."));
        // The needle still reads "settling" 50 ticks after use and shows a bearing 10 ticks later,
        // so the settle ends after tick 50 and by tick 60.
        assertTrue(h.run("tick 50").contains("Steve [action bar] ⚓ Log Pose The needle is settling..."));
        assertTrue(h.run("tick 10").contains("Steve [action bar] ⚓ Log Pose [Village] ← 200m"));
        // A second use straight after locking meets the cooldown message instead of searching
        // again.
        assertTrue(h.run("use Steve").contains("is cooling down"));
        // At x 180 the player is 20 blocks short of the village, which already counts as arrived.
        assertTrue(h.run("tp Steve 180 64 0", "tick 10").contains("Steve [action bar] ⚓ You've arrived! Right-click to set the next Village"));
        // In the Nether the Log Pose reports the wrong dimension, yet the tooltip below still
        // shows the lock.
        assertTrue(h.run("tp Steve 0 64 0 0 the_nether", "tick 10").contains("Steve [action bar] ⚓ The needle spins wildly! (wrong dimension)"));
        String tooltip = h.run("tooltip Steve");
        assertTrue(tooltip.contains("  Island type: Village\n  Locked on: 200, 0 (Overworld)\n"), tooltip);
        // From x 5000 the villages are 4100 and 4800 blocks away and neither is found, and the
        // failed search leaves the pose unlocked, as the next tooltip shows.
        assertTrue(h.run("tp Steve 5000 64 0 0 overworld", "tick 10", "use Steve")
                .contains("Steve [action bar] The needle won't settle... no Village magnetic field in range."));
        assertTrue(h.run("tooltip Steve").contains("  Not locked onto an island"));
        // Sneaking while using cycles the island type from Village to Shipwreck, and the pose
        // stays unlocked afterwards.
        String cycled = h.run("tick 80", "sneak Steve on", "use Steve");
        assertTrue(cycled.contains("Steve [action bar] ⚓ Log Pose attuned to: Shipwreck"), cycled);
        assertTrue(h.run("tooltip Steve").contains("  Island type: Shipwreck\n  Not locked onto an island\n"));
    }

    /** The Eternal Pose locks once where the player stands, reads home, glints, and only creative wipes it. */
    @Test
    void eternalPoseLocksOnceAndPointsHome() {
        HostRun h = steve("minepieceshop:eternal_pose");
        assertTrue(h.run("use Steve").contains("Steve [action bar] ⚓ Blank Eternal Pose. Sneak + right-click to lock it onto this place forever."));
        assertTrue(h.run("tooltip Steve").contains("Eternal Pose\n  Blank\n"));
        // Steve still stands where login placed him, so the lock records 0, 64, 0.
        assertTrue(h.run("sneak Steve on", "use Steve").contains("Steve [action bar] ⚓ Eternal Pose locked onto 0, 64, 0. It will never change."));
        assertTrue(h.run("tooltip Steve").contains("Eternal Pose (glint)\n  Points to: 0, 64, 0\n  Dimension: Overworld\n"));
        // From x 100.5 the readout is 100m; at about 6 blocks away it already says home.
        assertTrue(h.run("sneak Steve off", "tp Steve 100.5 64 0.5", "tick 10").contains("Steve [action bar] ⚓ Eternal Pose → 100m"));
        assertTrue(h.run("tp Steve 6 64 0.5", "tick 10").contains("Steve [action bar] ⚓ Eternal Pose ✔ You're home."));
        // Unlike the Log Pose, the spinning message here names the lock's dimension.
        assertTrue(h.run("tp Steve 0 64 0 0 the_nether", "tick 10").contains("Steve [action bar] ⚓ The needle spins wildly! (Overworld)"));
        assertTrue(h.run("sneak Steve on", "use Steve").contains("Steve [action bar] An Eternal Pose can never be changed."));
        // A sneaking use wipes the lock only in creative; in survival it gets the refusal shown
        // just above.
        assertTrue(h.run("creative Steve on", "use Steve").contains("Steve [action bar] Eternal Pose wiped (creative)."));
        assertTrue(h.run("tooltip Steve").contains("Eternal Pose\n  Blank\n"));
    }

    /** A bound Vivre Card guides its holder to the owner and follows the owner's life and presence. */
    @Test
    void vivreCardFollowsItsOwner() {
        HostRun h = steve("minepieceshop:vivre_card 2");
        h.run("login Alex", "sneak Steve on");
        assertTrue(h.run("use Steve").contains("Steve [action bar] ✦ Your life force is now bound to this card. Give it to someone you trust."));
        // Binding takes one card from the two-card stack and leaves one blank card in hand; the
        // bound one is the card found in slot 1 below.
        assertEquals(1, h.host.online("Steve").m_21205_().m_41613_());
        assertTrue(h.run("sneak Steve off", "use Steve").contains("Blank Vivre Card."));
        assertTrue(h.run("select Steve 1", "use Steve").contains("Steve [action bar] ✦ Vivre Card This is your own life force. Give it to a friend."));
        // hand passes the bound card from Steve to Alex, and Steve then stands 30 blocks along x,
        // read as 30m.
        h.run("hand Steve Alex", "tp Steve 30.5 64 0.5");
        assertTrue(h.run("tick 10").contains("Alex [action bar] ✦ Vivre Card [Steve] ← 30m ♥ 100%"));
        // Health 7 reads as 35% (7 of 20), both on the action bar and in the tooltip; the bar
        // colour is expected from Mth.m_14169_ with hue 0.35/3.
        String hurt = h.run("health Steve 7", "tick 20", "tooltip Alex");
        assertTrue(hurt.contains("Alex [action bar] ✦ Vivre Card [Steve] ← 30m ♥ 35%") && hurt.contains("  Life force of: Steve\n  Life: 35%\n"), hurt);
        assertTrue(hurt.contains(String.format("  bar width 5 colour #%06X", Mth.m_14169_(0.35F / 3.0F, 1.0F, 1.0F))), hurt);
        assertTrue(h.run("tp Steve 0 64 0 0 the_nether", "tick 10").contains("Alex [action bar] ✦ Vivre Card [Steve] in The Nether ♥ 35%"));
        // After logout the card and its tooltip say "offline", and the action bar no longer shows
        // a life value.
        String offline = h.run("logout Steve", "tick 20", "tooltip Alex");
        assertTrue(offline.contains("Alex [action bar] ✦ Vivre Card [Steve] The paper lies still... (offline)") && offline.contains("  The paper lies still (offline)"), offline);
        // An offline owner gets no life bar drawn at all.
        assertFalse(offline.contains("bar width"), offline);
        // After logging back in, health 0 changes the card's message from offline to ashes.
        String ashes = h.run("login Steve", "health Steve 0", "tick 20", "tooltip Alex");
        assertTrue(ashes.contains("Alex [action bar] ✦ Vivre Card [Steve] The paper turns to ashes...") && ashes.contains("  Burnt to ashes..."), ashes);
    }

    /**
     * Builds bound cards from tags and reads the colour code that opens the Life line: 67 gives
     * §a, 66 and 34 give §e, and 33 gives §c, so the bands break between 66 and 67 and between 33
     * and 34.
     */
    @Test
    void lifeIsColouredByThirds() {
        // The HostRun is made only so that the host and mod are set up before ModItems is read.
        new HostRun();
        List<String> colours = new ArrayList<>();
        for (int life : new int[] {67, 66, 34, 33}) {
            ItemStack card = new ItemStack(ModItems.VIVRE_CARD.get());
            CompoundTag tag = card.m_41784_();
            tag.m_128362_("owner", UUID.randomUUID());
            tag.m_128379_("online", true);
            tag.m_128405_("life", life);
            List<Component> lines = new ArrayList<>();
            // The tooltip is asked for with a null level; lines.get(1) is the Life line, which
            // follows the "Life force of" line seen in the tooltip above.
            card.m_41720_().m_7373_(card, null, lines, TooltipFlag.NORMAL);
            colours.add(lines.get(1).getString().substring(0, 2));
        }
        assertEquals(List.of("\u00a7a", "\u00a7e", "\u00a7e", "\u00a7c"), colours);
    }

    /** A set pose's needle turns toward the target relative to the player's yaw; a blank one spins with time. */
    @Test
    void poseNeedlesPointAtTheirTargets() throws InterruptedException {
        HostRun h = steve("minepieceshop:log_pose");
        h.run("structure village 200 64 0", "use Steve", "tick 60");
        // The village lies along +x with the player at yaw 0, and below the Eternal Pose's lock
        // lies along -x at yaw 90; half a degree is allowed for float error in the drawn quad.
        assertEquals(33.3 + 90, needleDegrees(h.run("render Steve")), 0.5);
        h.run("give Steve minepieceshop:eternal_pose", "select Steve 1", "sneak Steve on", "use Steve", "tp Steve 100.5 64 0.5 90");
        assertEquals(31.8, needleDegrees(h.run("render Steve")), 0.5);
        // Slot 2 gets a blank pose, which is drawn once before slot 1 is selected again.
        h.run("give Steve minepieceshop:eternal_pose", "select Steve 2", "render Steve", "select Steve 1");
        assertEquals(31.8, needleDegrees(h.run("render Steve")), 0.5, "a blank pose drawn between leaves it");
        h.run("select Steve 0", "tp Steve 0 64 0 0 the_nether");
        // In the Nether the Log Pose needle spins; no tick runs between these two renders, only
        // 150 ms of wall time, so its angle follows the clock, and it must move by more than a
        // degree.
        double spinning = needleDegrees(h.run("render Steve"));
        Thread.sleep(150);
        assertNotEquals(spinning, needleDegrees(h.run("render Steve")), 1.0);
    }
}
