/*
 * JUnit tests for the food items, the summon scrolls and GeckoLib item rendering. Each test runs
 * HostRun command scripts and checks their log text. NavigationItemsTest.steve sets up a run in
 * which Steve holds the given stack. The entity helper finds a spawned mob in the server's
 * m_129783_ level by matching m_19879_ against the number BellyTest.added reads from the log.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.item.DenDenMushiItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

class ConsumablesTest {

    static Entity entity(String id) {
        // Throws when nothing matches, whereas DenDenMushiTest.snail returns null in that case.
        return ServerLifecycleHooks.getCurrentServer().m_129783_().entities().stream()
                .filter(e -> String.valueOf(e.m_19879_()).equals(id)).findFirst().orElseThrow();
    }

    /** Franky Cola gives its three effects and hands back the bottle; Nami Mikan gives regeneration. */
    @Test
    void foodsGiveTheirEffects() {
        HostRun h = NavigationItemsTest.steve("minepieceshop:franky_cola 2");
        // From a stack of 2, finishing one cola leaves 1 in slot 0 and puts the returned bottle in
        // slot 1.
        String drink = h.run("finish Steve", "inventory Steve");
        // The three effects are logged in a fixed order, each lasting 2400 ticks (2 minutes at 20
        // ticks a second), followed by the action-bar shout.
        assertTrue(drink.contains("Steve gets effect f_19598_ amplifier 1 for 2400 ticks\nSteve gets effect f_19596_ amplifier 0 for 2400 ticks\n"
                + "Steve gets effect f_19600_ amplifier 0 for 2400 ticks\nSteve [action bar] SUUUPER!!\n"), drink);
        assertTrue(drink.contains("slot 0: 1 minepieceshop:franky_cola\nslot 1: 1 minecraft:f_42590_\n"), drink);
        assertTrue(h.run("tooltip Steve").contains("Franky Cola\n  Drink Cola power for 2 minutes\n  + Haste II, Speed, Strength\n  Returns the empty bottle.\n"));
        // Finishing the last cola leaves only the bottle in hand.
        assertTrue(h.run("finish Steve").contains("now holds 1 minecraft:f_42590_"));
        h.run("give Steve minepieceshop:nami_mikan 3", "select Steve 2");
        assertTrue(h.run("tooltip Steve").contains("Nami Mikan\n  Fresh from Cocoyasi Village.\n  + Regeneration for 6 seconds\n"));
        String eat = h.run("finish Steve");
        // Regeneration lasts 120 ticks, the 6 seconds the tooltip promises, and one of the three
        // mikans is used up.
        assertTrue(eat.contains("Steve gets effect f_19605_ amplifier 0 for 120 ticks") && eat.contains("now holds 2 minepieceshop:nami_mikan"), eat);
    }

    @Test
    void theBottleIsDroppedWhenTheInventoryIsFullAndNotGivenInCreative() {
        HostRun h = NavigationItemsTest.steve("minepieceshop:franky_cola 3");
        // 2240 is 35 x 64, the count given to fill the slots around the cola, so the bottle has
        // nowhere to go and is dropped.
        assertTrue(h.run("give Steve minecraft:f_42480_ 2240", "finish Steve").contains("Steve drops 1 minecraft:f_42590_"));
        String creative = h.run("creative Steve on", "finish Steve");
        // In creative the cola count stays at 2 and no bottle is dropped.
        assertTrue(creative.contains("now holds 2 minepieceshop:franky_cola") && !creative.contains("drops"), creative);
    }

    /** A scroll summons its mob 3 blocks ahead along the player's yaw, persistent and facing that way. */
    @Test
    void scrollsSummonAheadOfThePlayer() {
        HostRun h = NavigationItemsTest.steve("minepieceshop:summon_enel");
        assertTrue(h.run("tooltip Steve").startsWith("> tooltip Steve\nEnel Summon Scroll (glint)\n"));
        // At yaw 90 from x 0.5, three blocks ahead lands Enel at x -2.5, while y and z stay at 64
        // and 0.5.
        String enel = h.run("tp Steve 0.5 64 0.5 90", "use Steve");
        assertTrue(enel.contains("+ #") && enel.contains(" minepiece:enel at -2.5, 64.0, 0.5\nparticles f_175830_ x40 at 0.5, 65.0, 0.5\n"
                + "sound f_12090_ (HOSTILE) at 0.5, 64.0, 0.5\nSteve [chat] ⚡ The god of thunder descends from the heavens!"), enel);
        Entity mob = entity(BellyTest.added(enel));
        assertEquals(90.0F, mob.m_146908_());
        // The CompoundTag written by m_20240_ must have PersistenceRequired set.
        assertTrue(mob.m_20240_(new CompoundTag()).m_128471_("PersistenceRequired"));
        // Outside creative, the scroll is used up and the main hand ends empty.
        assertTrue(h.host.online("Steve").m_21205_().m_41619_());
        String elders = h.run("tp Steve 0.5 64 0.5 0", "give Steve minepieceshop:summon_elders", "use Steve");
        // At yaw 0 the first elder lands 3 blocks along +Z at z 3.5 and the next one block further
        // at z 4.5, and the chat line counts 2.
        assertTrue(elders.contains(" minepiece:ethanbaron_v_nusjuro at 0.5, 64.0, 3.5\n+ #") && elders.contains(" minepiece:gunko at 0.5, 64.0, 4.5\n")
                && elders.contains("Steve [chat] ☠ The Five Elders descend upon the world! (2 summoned)"), elders);
        String imu = h.run("creative Steve on", "give Steve minepieceshop:summon_imu", "use Steve");
        assertTrue(imu.contains(" minepiece:imu at 0.5, 64.0, 3.5") && imu.contains("Steve [chat] ✨ The sovereign of the world has been summoned!"), imu);
        // In creative the Imu scroll stays in hand, which the tooltip taken after use shows.
        assertTrue(h.run("tooltip Steve").startsWith("> tooltip Steve\nImu Summon Scroll (glint)\n"));
    }

    /** Cola, mikan and snail stacks go through OpItemRenderer with their own model, texture and idle animation. */
    @Test
    void geckoLibItemsRenderWithTheirOwnModels() {
        HostRun h = NavigationItemsTest.steve("minepieceshop:franky_cola");
        // Each food stack uses its own geo model and idle animation, and both foods share the
        // op_palette texture.
        assertTrue(h.run("render Steve").contains("geckolib minepieceshop:geo/item/franky_cola.geo.json drawn "
                + "entity_cutout(minepieceshop:textures/item/op_palette.png) playing [animation.franky_cola.idle]"));
        h.run("give Steve minepieceshop:nami_mikan", "select Steve 1");
        assertTrue(h.run("render Steve").contains("geckolib minepieceshop:geo/item/nami_mikan.geo.json drawn "
                + "entity_cutout(minepieceshop:textures/item/op_palette.png) playing [animation.nami_mikan.idle]"));
        // A stack of variant 6 is drawn with the entity model and the texture numbered by its
        // variant, den_den_mushi_6.
        h.host.online("Steve").m_21008_(InteractionHand.MAIN_HAND, DenDenMushiItem.createStack(6));
        assertTrue(h.run("render Steve").contains("geckolib minepieceshop:geo/entity/den_den_mushi.geo.json drawn "
                + "entity_cutout(minepieceshop:textures/entity/den_den_mushi_6.png) playing [animation.den_den_mushi.idle]"));
    }
}
