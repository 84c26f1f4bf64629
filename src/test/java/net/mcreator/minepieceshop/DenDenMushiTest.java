/*
 * JUnit tests for the Den Den Mushi item and snail entity: calls and SOS with cooldowns, placing a
 * pet, claiming, following, teleporting, ringing, saving, dropping and storing a wild snail, who
 * hears a call, and how variants wrap. Runs go through HostRun commands. The snail helper finds an
 * entity by the number BellyTest.added reads from the log and returns null once it is gone, and
 * distance takes the square root of m_20280_.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.mcreator.minepieceshop.item.DenDenMushiItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.server.ServerLifecycleHooks;

class DenDenMushiTest {

    static DenDenMushiEntity snail(String id) {
        return ServerLifecycleHooks.getCurrentServer().m_129783_().entities().stream()
                .filter(e -> String.valueOf(e.m_19879_()).equals(id)).map(DenDenMushiEntity.class::cast).findFirst().orElse(null);
    }

    static double distance(DenDenMushiEntity snail, ServerPlayer player) {
        return Math.sqrt(snail.m_20280_(player));
    }

    /** Calls and SOS reach the other carriers, with cooldowns; sneak-use on a block sets down an owned pet. */
    @Test
    void itemCallsAndSetsDownAPet() {
        HostRun h = new HostRun();
        // The Rayleigh and Perona spawn rules are switched off so those shopkeepers stay out of
        // these runs.
        h.run("gamerule doRayleighSpawn false", "gamerule doPeronaSpawn false", "login Steve", "login Alex",
                "give Steve minepieceshop:den_den_mushi", "give Alex minepieceshop:den_den_mushi");
        String call = h.run("use Alex");
        // A call sends the caller's position and dimension to Steve, who carries a snail, and
        // tells Alex that 1 picked up.
        assertTrue(call.contains("Steve [chat] ☎ Alex (Den Den Mushi): \"Puru puru puru... I'm at 0, 64, 0 (Overworld)!\""), call);
        assertTrue(call.contains("Steve hears f_215690_ (PLAYERS)") && call.contains("Alex [action bar] ☎ 1 Den Den Mushi picked up!"), call);
        // A second call at once is refused by the cooldown.
        assertTrue(h.run("use Alex").contains("is cooling down"));
        // 100 ticks later a sneaking use sends an SOS with its own sound, so the call cooldown is
        // over by then.
        String sos = h.run("tick 100", "sneak Alex on", "use Alex");
        assertTrue(sos.contains("Steve [chat] ☎ SOS! Alex is calling for help at 0, 64, 0 (Overworld)") && sos.contains("Steve hears f_11700_"), sos);
        // Another 500 ticks are not enough for a second SOS, so the SOS cooldown is longer than
        // the call's.
        assertTrue(h.run("tick 500", "use Alex").contains("is cooling down"));
        // Sneak-use on the top face of block 3, 63, 3 places the pet centered at 3.5, 64.0, 3.5.
        String placed = h.run("sneak Steve on", "useon Steve 3 63 3 up");
        DenDenMushiEntity pet = snail(BellyTest.added(placed));
        assertTrue(placed.contains("minepieceshop:den_den_mushi at 3.5, 64.0, 3.5"), placed);
        assertEquals(h.host.online("Steve").m_20148_(), pet.getOwnerId());
        assertTrue(pet.isRinging());
        // Outside creative, placing the pet uses up the stack.
        assertTrue(h.host.online("Steve").m_21205_().m_41619_());
        // With Steve logged out, neither his pet nor any carried snail answers, so the call
        // reaches nobody.
        assertTrue(h.run("logout Steve", "tick 100", "use Alex").contains("Alex [action bar] ☎ Puru puru puru... nobody picked up."));
    }

    @Test
    void creativeKeepsThePlacedStackAndTheNameCarriesTheVariant() {
        HostRun h = new HostRun();
        h.run("login Steve", "give Steve minepieceshop:den_den_mushi");
        // With no variant set, the stack's name carries no variant suffix.
        assertTrue(h.run("tooltip Steve").startsWith("> tooltip Steve\nDen Den Mushi\n  Right-Click Tell other snail-carriers where you are\n"));
        ServerPlayer steve = h.host.online("Steve");
        steve.m_21008_(InteractionHand.MAIN_HAND, DenDenMushiItem.createStack(1));
        String tooltip = h.run("tooltip Steve");
        // Variant 1 shows as Rose in the item's name.
        assertTrue(tooltip.contains("Den Den Mushi (Rose)\n") && tooltip.contains("  Only players with a Den Den Mushi can hear you."), tooltip);
        DenDenMushiEntity pet = snail(BellyTest.added(h.run("creative Steve on", "sneak Steve on", "useon Steve 0 63 4 up")));
        assertEquals(1, pet.getVariant());
        // In creative the placed pet takes variant 1 and the stack stays in hand with that
        // variant.
        assertEquals(1, DenDenMushiItem.getVariantOrUnset(steve.m_21205_()));
    }

    /** A wild snail is claimed, follows and teleports to its owner, rings, is stored, drops and saves its variant. */
    @Test
    void snailFollowsRingsAndKeepsItsVariant() {
        HostRun h = new HostRun();
        h.run("gamerule doRayleighSpawn false", "gamerule doPeronaSpawn false", "login Steve", "login Alex");
        String id = BellyTest.added(h.run("summon minepieceshop:den_den_mushi 3.5 64 3.5"));
        DenDenMushiEntity snail = snail(id);
        assertNull(snail.getOwnerId());
        // The first player to interact claims the wild snail.
        assertTrue(h.run("interact Steve " + id).contains("Steve [action bar] ☎ The Den Den Mushi took a liking to you and will follow you."));
        assertTrue(h.run("render Steve " + id).contains("playing [animation.den_den_mushi.ring]"));
        String foreign = h.run("interact Alex " + id);
        // Another player is refused, yet a sound still plays.
        assertTrue(foreign.contains("Alex [action bar] ☎ This Den Den Mushi belongs to someone else.") && foreign.contains("sound f_215690_"), foreign);
        h.run("tick 50");
        // Ringing stops within 50 ticks.
        assertFalse(snail.isRinging());
        ServerPlayer steve = h.host.online("Steve");
        // Ten blocks away, the owner makes the snail walk within 20 ticks, and after 20 more it is
        // within 2.5 blocks.
        h.run("tp Steve " + (snail.m_20185_() + 10) + " 64 " + snail.m_20189_(), "tick 20");
        assertTrue(h.run("render Steve " + id).contains("playing [animation.den_den_mushi.walk]"));
        h.run("tick 20");
        assertTrue(distance(snail, steve) <= 2.5, "followed to " + distance(snail, steve));
        // Thirty blocks away, the snail closes to within 3 blocks in 12 ticks, too far to walk in
        // that time, so it teleported.
        h.run("tp Steve " + (snail.m_20185_() + 30) + " 64 " + snail.m_20189_(), "tick 12");
        assertTrue(distance(snail, steve) <= 3.0, "teleported to " + distance(snail, steve));
        assertTrue(h.run("interact Steve " + id).contains("Steve [action bar] ☎ Puru puru puru... nobody picked up."));
        // Variant 13 reads back as 5 after saving, the same as 13 mod 8, which matches the
        // wrapping in variantsWrap.
        snail.setVariant(13);
        h.run("save");
        DenDenMushiEntity loaded = snail(id);
        assertEquals(5, loaded.getVariant());
        assertEquals(steve.m_20148_(), loaded.getOwnerId());
        String drawn = h.run("render Steve " + id);
        assertTrue(drawn.contains("textures/entity/den_den_mushi_5.png") && drawn.contains("playing [animation.den_den_mushi.idle]"), drawn);
        String death = h.run("attack Steve " + id + " 100");
        // The drop carries the variant as a tag, here variant:5.
        assertTrue(death.contains("drops 1 minepieceshop:den_den_mushi {variant:5}") && death.contains("sound f_12467_"), death);
        String stored = BellyTest.added(h.run("summon minepieceshop:den_den_mushi 45 64 3.5"));
        int variant = snail(stored).getVariant();
        // The first interact claims the snail, and the second, sneaking, stores it as a stack in
        // Steve's inventory slot 0 and removes the entity.
        h.run("interact Steve " + stored, "sneak Steve on", "interact Steve " + stored);
        assertNull(snail(stored));
        assertEquals(variant, DenDenMushiItem.getVariantOrUnset(steve.m_150109_().f_35974_.get(0)));
    }

    @Test
    void onlyCarriersAndOwnersOfANearbySnailHearACall() {
        HostRun h = new HostRun();
        // Kim and Ann carry snails, Ann then places hers at 2.5, 64, 2.5, Steve holds one in his
        // offhand, and Alex has none.
        h.run("login Steve", "login Alex", "login Kim", "login Ann", "give Kim minepieceshop:den_den_mushi", "give Ann minepieceshop:den_den_mushi",
                "sneak Ann on", "useon Ann 2 63 2 up", "give Steve minepieceshop:den_den_mushi", "offhand Steve");
        String call = h.run("use Kim");
        // Steve hears through his offhand and Ann through her nearby pet, while Alex, with no
        // snail, hears nothing.
        assertTrue(call.contains("Steve [chat] ☎ Kim") && call.contains("Ann [chat] ☎ Kim") && !call.contains("Alex [chat]"), call);
        // The count is 2, and Ann's placed snail sounds at its own position.
        assertTrue(call.contains("Kim [action bar] ☎ 2 Den Den Mushi picked up!") && call.contains("sound f_215690_ (NEUTRAL) at 2.5, 64.0, 2.5"), call);
        String far = h.run("tp Ann 500 64 500", "give Alex minepieceshop:den_den_mushi", "use Alex");
        // Once Ann is 500 blocks from her pet she no longer hears calls, so Alex's 2 are Steve and
        // Kim.
        assertTrue(far.contains("Alex [action bar] ☎ 2 Den Den Mushi picked up!") && !far.contains("Ann [chat]"), far);
        // Kim's SOS 99 ticks after her call is refused, while one 100 ticks after a call was
        // allowed in itemCallsAndSetsDownAPet, so the boundary lies between those two counts.
        assertTrue(h.run("sneak Kim on", "tick 99", "use Kim").contains("is cooling down"));
    }

    @Test
    void variantsWrap() {
        // The HostRun is built before any stack is created and is not used again.
        new HostRun();
        // Variants wrap modulo 8 with a non-negative result: 9 becomes 1 and -1 becomes 7.
        assertEquals(1, DenDenMushiItem.getVariant(DenDenMushiItem.createStack(9)));
        assertEquals(7, DenDenMushiItem.getVariant(DenDenMushiItem.createStack(-1)));
    }
}
