/*
 * Tests ShopInventoryManager's tiered catalog and legendary, its sale and refresh clocks,
 * per-player purchase limits, sell prices and stack lookup, along with the seven game rules and
 * their getters. The manager keeps this state in static fields shared by every test in the JVM.
 * setStatic therefore writes private fields by reflection to put the clocks into a known state
 * before ticks or calls act on them. Each test makes a HostRun first so that the mods and server
 * exist before the manager is used.
 */
package net.mcreator.minepieceshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.minepieceshop.gamerule.ShopGamerules;
import net.mcreator.minepieceshop.item.ModItems;
import net.mcreator.minepieceshop.shop.ShopInventoryManager;
import net.mcreator.minepieceshop.shop.ShopInventoryManager.Rarity;
import net.mcreator.minepieceshop.shop.ShopInventoryManager.ShopItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

class ShopCatalogTest {

    /**
     * A misspelt field name makes getDeclaredField throw NoSuchFieldException, which fails the
     * test.
     */
    static void setStatic(String name, Object value) throws ReflectiveOperationException {
        Field field = ShopInventoryManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** 10, 8, 6, 4 and 2 entries by tier, a Minecraft legendary, and the countdowns from 300 and 600 s. */
    @Test
    void catalogRotatesByTier() throws ReflectiveOperationException {
        new HostRun();
        // With the last legendary refresh at time 0, the countdown near 600 s checked below shows
        // that refreshInventory also resets the legendary clock.
        setStatic("lastLegendaryRefresh", 0L);
        ShopInventoryManager.refreshInventory();
        List<Rarity> tiers = ShopInventoryManager.getCurrentInventory().stream().map(i -> i.rarity).toList();
        assertEquals(30, tiers.size());
        // counts is indexed by ordinal, so Rarity must be declared from the 10-entry tier down to
        // the 2-entry tier.
        int[] counts = {10, 8, 6, 4, 2};
        for (Rarity rarity : Rarity.values())
            assertEquals(counts[rarity.ordinal()], tiers.stream().filter(r -> r == rarity).count());
        // Enums sort by ordinal, so this checks that the catalog lists its tiers grouped in
        // declaration order.
        assertEquals(tiers.stream().sorted().toList(), tiers);
        ShopItem legendary = ShopInventoryManager.getCurrentLegendary();
        assertEquals(Rarity.LEGENDARY, legendary.rarity);
        // The legendary must be an item from the minecraft namespace, not one of this mod's items.
        assertEquals("minecraft", ForgeRegistries.ITEMS.getKey(legendary.item.m_41720_()).m_135827_());
        // The checks use 299 and 599 so that a second passing between the refresh and the reads
        // does not fail the test.
        assertTrue(ShopInventoryManager.getTimeUntilShopRefresh() >= 299, "shop refresh");
        assertTrue(ShopInventoryManager.getTimeUntilLegendaryRefresh() >= 599, "legendary refresh");
    }

    /** Server ticks count a sale down by the second and broadcast a new legendary to every player. */
    @Test
    void serverTicksRunTheSaleAndTheLegendaryClock() throws ReflectiveOperationException {
        HostRun h = new HostRun();
        h.run("login Steve", "login Alex");
        ShopInventoryManager.refreshInventory();
        // A sale with 2 seconds left and its tick counter at zero loses one second per 20 ticks: 1
        // is left after 20 ticks, and after 40 the sale has ended.
        setStatic("currentSale", true);
        setStatic("currentSaleSec", 2);
        setStatic("saleTickCounter", 0);
        h.run("tick 20");
        assertEquals(1, ShopInventoryManager.getSaleSeconds());
        assertTrue(ShopInventoryManager.isSaleActive());
        h.run("tick 20");
        assertFalse(ShopInventoryManager.isSaleActive());
        // A legendary refreshed 600 s ago is due, so one tick rerolls it and sends the new name to
        // both players, along with a chat line.
        setStatic("lastLegendaryRefresh", System.currentTimeMillis() - 600_000L);
        String out = h.run("tick");
        String name = ShopInventoryManager.getCurrentLegendary().item.m_41786_().getString();
        assertTrue(out.contains("packet ShopRefreshPacket[legendaryName=" + name + "] to Steve"), out);
        assertTrue(out.contains("packet ShopRefreshPacket[legendaryName=" + name + "] to Alex"), out);
        assertTrue(out.contains("Steve [chat] ✦ New legendary in the shop: " + name), out);
        // Now both clocks are overdue together, and the full refresh must still reroll the
        // legendary and send the packet.
        setStatic("lastShopRefresh", System.currentTimeMillis() - 600_000L);
        setStatic("lastLegendaryRefresh", System.currentTimeMillis() - 600_000L);
        out = h.run("tick");
        name = ShopInventoryManager.getCurrentLegendary().item.m_41786_().getString();
        assertTrue(out.contains("packet ShopRefreshPacket[legendaryName=" + name + "] to Steve"), "a refresh's reroll too: " + out);
    }

    /** Per player and item key, legendary 1, epic 3, rare 5, uncommon 10, common unlimited, until a refresh. */
    @Test
    void purchaseLimitsPerTier() {
        new HostRun();
        UUID player = UUID.randomUUID();
        // Limits are indexed by ordinal; for COMMON, 1000 is only how many purchases are made
        // before checking that one more is still allowed.
        int[] limits = {1000, 10, 5, 3, 1};
        for (Rarity rarity : Rarity.values()) {
            ShopItem item = new ShopItem(new ItemStack(Items.f_42480_), 100, rarity);
            for (int i = 0; i < limits[rarity.ordinal()]; i++) {
                assertTrue(ShopInventoryManager.canPlayerPurchase(player, item), rarity + " purchase " + i);
                ShopInventoryManager.recordServerPurchase(player, item);
            }
            // Once its limit is reached, only COMMON still allows another purchase.
            assertEquals(rarity == Rarity.COMMON, ShopInventoryManager.canPlayerPurchase(player, item), rarity.name());
        }
        Map<String, Integer> purchases = ShopInventoryManager.getPlayerPurchases(player);
        // Counts are kept per registry id joined to the tier name by "|", so the same item bought
        // at different tiers has separate counts.
        assertEquals(3, purchases.get("minecraft:f_42480_|EPIC"));
        // Clearing the returned map leaves the manager's counts unchanged, which shows that
        // getPlayerPurchases returns a separate map.
        purchases.clear();
        assertEquals(3, ShopInventoryManager.getPlayerPurchases(player).get("minecraft:f_42480_|EPIC"));
        ShopInventoryManager.refreshInventory();
        // refreshInventory clears the purchase counts, leaving this player an empty map.
        assertTrue(ShopInventoryManager.getPlayerPurchases(player).isEmpty());
    }

    /** 40% per unit, 10% for farmable items, at least 1; tagged stacks only on an exact match. */
    @Test
    void sellPrices() {
        new HostRun();
        // At 40% per unit, 1200 matches a buy price of 3000.
        assertEquals(1200, ShopInventoryManager.getSellPrice(new ItemStack(ModItems.LOG_POSE.get())));
        assertEquals(15, ShopInventoryManager.getSellPrice(new ItemStack(ModItems.NAMI_MIKAN.get())));
        assertEquals(2, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42406_)));
        // This item sells for 1, the floor the sell price never goes below.
        assertEquals(1, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42412_)));
        // 28000 is 40% of the 70000 legendary buy price that findItemByStack reports for this item
        // below.
        assertEquals(28000, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42747_)));
        ItemStack sharpness4 = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(sharpness4, new EnchantmentInstance(Enchantments.f_44977_, 4));
        ItemStack sharpness3 = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(sharpness3, new EnchantmentInstance(Enchantments.f_44977_, 3));
        // Only the listed enchantment at level 4 is priced; level 3 and a book with no enchantment
        // both give 0, because tagged stacks need an exact match.
        assertEquals(10000, ShopInventoryManager.getSellPrice(sharpness4));
        assertEquals(0, ShopInventoryManager.getSellPrice(sharpness3));
        assertEquals(0, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42690_)));
        // The potion is priced only with that potion set on it; the plain stack next gives 0.
        assertEquals(6000, ShopInventoryManager.getSellPrice(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_)));
        assertEquals(0, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42589_)));
        assertEquals(0, ShopInventoryManager.getSellPrice(new ItemStack(Items.f_42590_)));
    }

    @Test
    void findItemByStackPrefersAnExactMatchAndSearchesLegendariesOnlyWhenAsked() {
        new HostRun();
        ItemStack protection = new ItemStack(Items.f_42690_);
        EnchantedBookItem.m_41153_(protection, new EnchantmentInstance(Enchantments.f_44965_, 4));
        // The book matches the listing with the same enchantment and level, priced 22000.
        assertEquals(22000, ShopInventoryManager.findItemByStack(protection, false).buyPrice);
        // This item is a legendary entry, so it is found only when legendaries are searched.
        assertNull(ShopInventoryManager.findItemByStack(new ItemStack(Items.f_42747_), false));
        assertEquals(70000, ShopInventoryManager.findItemByStack(new ItemStack(Items.f_42747_), true).buyPrice);
    }

    /** The seven rules by name with their defaults, changed by gamerule, and the getters' fallbacks. */
    @Test
    void gameRules() {
        HostRun h = new HostRun();
        String defaults = h.run("gamerule doRayleighSpawn", "gamerule doImuSpawn", "gamerule doPeronaSpawn",
                "gamerule shopKeepInvulnerable", "gamerule shopAllowDespawn", "gamerule shopKillRewards", "gamerule shopSpawnCooldownSec");
        // substring(9) drops the nine characters of "gamerule " that start each printed rule line.
        assertEquals(List.of("doRayleighSpawn = true", "doImuSpawn = true", "doPeronaSpawn = true", "shopKeepInvulnerable = true",
                "shopAllowDespawn = true", "shopKillRewards = false", "shopSpawnCooldownSec = 1200"),
                defaults.lines().filter(l -> l.startsWith("gamerule ")).map(l -> l.substring(9)).toList());
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        h.run("gamerule doImuSpawn false", "gamerule shopKillRewards true", "gamerule shopSpawnCooldownSec 30");
        assertFalse(ShopGamerules.isImuEnabled(server));
        assertTrue(ShopGamerules.areKillRewardsAllowed(server));
        // A cooldown set to 30 is read back as 60, while 1500 below comes back as set.
        assertEquals(60, ShopGamerules.getSpawnCooldownSec(server));
        h.run("gamerule shopSpawnCooldownSec 1500");
        assertEquals(1500, ShopGamerules.getSpawnCooldownSec(server));
        // With no server, the getters return the defaults true, false and 1200 instead of reading
        // a rule.
        assertTrue(ShopGamerules.isRayleighEnabled(null));
        assertFalse(ShopGamerules.areKillRewardsAllowed(null));
        assertEquals(1200, ShopGamerules.getSpawnCooldownSec(null));
        // After register, the kill-rewards key is briefly set to null and the getter gives false;
        // the finally block restores the key for later tests.
        ShopGamerules.register();
        var key = ShopGamerules.SHOP_KILL_REWARDS;
        ShopGamerules.SHOP_KILL_REWARDS = null;
        try {
            assertFalse(ShopGamerules.areKillRewardsAllowed(server));
        } finally {
            ShopGamerules.SHOP_KILL_REWARDS = key;
        }
    }
}
