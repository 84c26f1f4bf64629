/*
 * Boots the mod in the test host and checks through the printed text that registration ran: a
 * player joining gets a belly sync, a given Eternal Pose shows its blank tooltip, a shopkeeper can
 * be summoned, the cooldown rule has its default, and the catalog and creative tab are filled.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.shop.ShopInventoryManager;

class ModLoadTest {

    /** Items, entities, tab, rules and channel are registered, and load-complete fills the catalog. */
    @Test
    void modLoadsThroughTheHost() {
        // The commands run in order on one fresh server, and run fails the test on any "error:"
        // line, so this also checks that the host accepts every command.
        String out = new HostRun().run("login Steve", "give Steve minepieceshop:eternal_pose", "tooltip Steve",
                "summon minepieceshop:rayleigh_shopkeeper 40 64 40", "gamerule shopSpawnCooldownSec");
        assertTrue(out.contains("packet BellySyncPacket[belly=1000, showMessage=false] to Steve"), out);
        assertTrue(out.contains("Eternal Pose\n  Blank\n"), out);
        assertTrue(out.contains("minepieceshop:rayleigh_shopkeeper at 40.0, 64.0, 40.0"), out);
        assertTrue(out.contains("gamerule shopSpawnCooldownSec = 1200"), out);
        // 30 is the sum of the per-tier counts 10+8+6+4+2 that ShopCatalogTest checks tier by
        // tier.
        assertEquals(30, ShopInventoryManager.getCurrentInventory().size());
    }

    /** The shop tab lists its entries in order, one snail per variant titled with the variant. */
    @Test
    void shopTabListsItsEntriesInOrder() {
        String out = new HostRun().run("tab");
        // The host indents tab entries by two spaces, so trimming those lines leaves the display
        // names in the tab's own order; any other order fails the comparison below.
        List<String> entries = out.lines().filter(l -> l.startsWith("  ")).map(String::trim).toList();
        assertEquals(List.of("Imu Summon Scroll", "Saint Elders Summon Scroll", "Enel Summon Scroll", "Belly Pouch",
                "Log Pose", "Eternal Pose", "Vivre Card", "Den Den Mushi (Classic)", "Den Den Mushi (Rose)",
                "Den Den Mushi (Azure)", "Den Den Mushi (Jade)", "Den Den Mushi (Violet)", "Den Den Mushi (Golden)",
                "Den Den Mushi (Black)", "Den Den Mushi (Albino)", "Franky Cola", "Nami Mikan"), entries);
        assertTrue(out.contains("tab MinePiece Shop, icon Imu Summon Scroll"), out);
    }
}
