/*
 * Keeps the shop's catalog in rarity pools, draws a rotating stock from them on a timer, prices
 * items for buying and selling, and caps how many of each item a player may buy between refreshes.
 * On the mod bus load-complete event the pools are filled once and merged into ALL_ITEMS, and the
 * initialized flag then gates the public entry points. Each server tick checks two wall-clock
 * timers. Every five minutes refreshInventory redraws up to 30 stock slots, clears all purchase
 * counts and may start a sale. The separate legendary slot rerolls from its own pool every ten
 * minutes and is announced to all clients by packet. All state is static and shared, and the same
 * ShopItem objects appear in the pools, the stock and the legendary slot.
 */
package net.mcreator.minepieceshop.shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepieceshop.item.ModItems;
import net.mcreator.minepieceshop.network.PacketHandler;
import net.mcreator.minepieceshop.network.ShopRefreshPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the default event bus so onServerTick receives server ticks; ModEventHandler sits
 * on the mod bus because load-complete is a mod-bus event.
 */
@Mod.EventBusSubscriber(modid = "minepieceshop")
public class ShopInventoryManager {
	// Rarity Enum
	public enum Rarity {
		/**
		 * The names feed purchase keys through name(), and getMaxStock maps each constant to a
		 * per-player cap, so renaming or adding a constant changes both.
		 */
		COMMON, UNCOMMON, RARE, EPIC, LEGENDARY
	}

	// Shop Item Class
	public static class ShopItem {
		/**
		 * The stack is kept exactly as passed. The same ShopItem instances are shared by the tier
		 * lists, ALL_ITEMS and currentInventory, so changing this stack changes the catalog
		 * entry everywhere.
		 */
		public final ItemStack item;
		/**
		 * defaultSellPrice divides this by the stack's count, so it is the price of the whole
		 * bundle as stored, not of one unit.
		 */
		public final long buyPrice;
		/**
		 * Kept at 0 or above by the four-argument constructor; the three-argument one derives it
		 * and keeps it at 1 or more.
		 */
		public final long sellPrice;
		public final Rarity rarity;

		/**
		 * Derives the sell price from the buy price and the stack, then delegates, so every pool
		 * entry added without an explicit sell price goes through defaultSellPrice.
		 */
		public ShopItem(ItemStack item, long buyPrice, Rarity rarity) {
			this(item, buyPrice, rarity, defaultSellPrice(item, buyPrice));
		}

		public ShopItem(ItemStack item, long buyPrice, Rarity rarity, long sellPrice) {
			this.item = item;
			this.buyPrice = buyPrice;
			// An explicit negative sell price such as -5 is stored as 0, which getSellPrice
			// callers cannot tell apart from an unpriced item.
			this.sellPrice = Math.max(0, sellPrice);
			this.rarity = rarity;
		}

		/**
		 * The price is per unit of the stack's count and truncated toward zero. Example: buyPrice 500
		 * with a count of 1 gives 200, and with 64 gives 3 (500 * 0.40 / 64 = 3.125). The max
		 * with 1 keeps a zero divisor out.
		 */
		private static long defaultSellPrice(ItemStack item, long buyPrice) {
			int stackSize = Math.max(1, item.m_41613_());
			long base = (long) (buyPrice * 0.40 / stackSize);
			if (isFarmableNerf(item))
				base = (long) (buyPrice * 0.10 / stackSize);
			// Truncation can give 0 for cheap or large bundles; the floor keeps every derived sell
			// price positive.
			return Math.max(1L, base);
		}

		/**
		 * Matches by item identity alone, so any count or tag of a listed item gets the 10% rate
		 * instead of 40%. Several listed items appear in the catalog as multi-unit bundles, where
		 * the division by count and this lower rate together drive prices down to the floor.
		 */
		private static boolean isFarmableNerf(ItemStack stack) {
			Item item = stack.m_41720_();
			return item == Items.f_41999_ || item == Items.f_42754_ || item == Items.f_42054_ || item == Items.f_42251_
					|| item == Items.f_42584_ || item == Items.f_42545_ || item == Items.f_42585_
					|| item == Items.f_42586_ || item == Items.f_42518_ || item == Items.f_42542_
					|| item == Items.f_42714_ || item == Items.f_42279_ || item == Items.f_42412_
					|| item == Items.f_42406_ || item == Items.f_42580_ || item == Items.f_42792_
					|| item == Items.f_42612_ || item == Items.f_42436_;
		}
	}

	// Data storage
	private static final List<ShopItem> ALL_ITEMS = new ArrayList<>();
	/**
	 * Each tier pool is filled once during init and only read after that; refreshInventory draws
	 * from them by random index.
	 */
	private static final List<ShopItem> COMMON_ITEMS = new ArrayList<>();
	private static final List<ShopItem> UNCOMMON_ITEMS = new ArrayList<>();
	private static final List<ShopItem> RARE_ITEMS = new ArrayList<>();
	private static final List<ShopItem> EPIC_ITEMS = new ArrayList<>();
	private static final List<ShopItem> LEGENDARY_ITEMS = new ArrayList<>();
	/**
	 * Kept out of ALL_ITEMS. These entries are reached only through the legendary slot,
	 * findItemByStack with isLegendary set, and the second passes in getSellPrice.
	 */
	private static final List<ShopItem> MINECRAFT_LEGENDARY_ITEMS = new ArrayList<>();

	/**
	 * Rebuilt by refreshInventory. Public getters hand out copies of the list, but the ShopItem
	 * objects inside are the shared pool entries.
	 */
	private static final List<ShopItem> currentInventory = new ArrayList<>();

	/**
	 * Drawn only from MINECRAFT_LEGENDARY_ITEMS and kept apart from currentInventory; null until
	 * the first draw.
	 */
	private static ShopItem currentLegendary = null;
	/**
	 * Wall-clock millis from System.currentTimeMillis. Starting at 0 makes both intervals look
	 * elapsed, so the first END tick after init refreshes at once.
	 */
	private static long lastLegendaryRefresh = 0;
	/**
	 * Compared against SHOP_REFRESH_INTERVAL in onServerTick and getTimeUntilShopRefresh; set only
	 * by refreshInventory.
	 */
	private static long lastShopRefresh = 0;
	private static final long LEGENDARY_REFRESH_INTERVAL = 600000L; // 10 min
	private static final long SHOP_REFRESH_INTERVAL = 300000L; // 5 min

	/**
	 * Set by ModEventHandler after initializeShopItems returns; while false, lookups return null
	 * or 0 and refreshes do nothing.
	 */
	private static boolean initialized = false;

	// Sale
	private static boolean currentSale = false;
	/**
	 * Remaining sale time in seconds; 0 whenever no sale is running.
	 */
	private static int currentSaleSec = 0;
	/**
	 * Counts END-phase server ticks while a sale runs; each 20 of them take one second off
	 * currentSaleSec, matching the normal 20 ticks per second.
	 */
	private static int saleTickCounter = 0;

	// Stock tracking
	private static final Map<UUID, Map<String, Integer>> serverStockMap = new ConcurrentHashMap<>();

	// Stock limits
	private static final int LEGENDARY_STOCK = 1;
	/**
	 * Per-player caps for one item key within one refresh window.
	 */
	private static final int EPIC_STOCK = 3;
	private static final int RARE_STOCK = 5;
	private static final int UNCOMMON_STOCK = 10;
	/**
	 * Also acts as the no-limit marker: canPlayerPurchase skips counting for any rarity whose cap
	 * is at least this value, so COMMON is never limited.
	 */
	private static final int COMMON_STOCK = 999;

	/**
	 * COMMON reaches the default branch, so it gets COMMON_STOCK without a case of its own.
	 */
	public static int getMaxStock(Rarity rarity) {
		switch (rarity) {
			case LEGENDARY:
				return LEGENDARY_STOCK;
			case EPIC:
				return EPIC_STOCK;
			case RARE:
				return RARE_STOCK;
			case UNCOMMON:
				return UNCOMMON_STOCK;
			default:
				return COMMON_STOCK;
		}
	}

	/**
	 * Reads the count without creating a map entry, using an empty map for players with no
	 * purchases. A first-time EPIC buyer has 0 < 3 and may buy; after three recorded purchases of
	 * the same key, 3 < 3 fails until the next refresh clears the map.
	 */
	public static boolean canPlayerPurchase(UUID playerId, ShopItem item) {
		int max = getMaxStock(item.rarity);
		if (max >= COMMON_STOCK)
			return true; // COMMON no limit
		String key = buildServerItemKey(item);
		int purchased = serverStockMap.getOrDefault(playerId, Collections.emptyMap()).getOrDefault(key, 0);
		return purchased < max;
	}

	/**
	 * Adds one to the count without checking the cap; the cap is enforced only where
	 * canPlayerPurchase is consulted. merge starts a new key at 1 and sums after that.
	 */
	public static void recordServerPurchase(UUID playerId, ShopItem item) {
		String key = buildServerItemKey(item);
		serverStockMap.computeIfAbsent(playerId, k -> new ConcurrentHashMap<>()).merge(key, 1, Integer::sum);
	}

	/**
	 * The key is the registry name joined to the rarity, such as namespace:path|RARE. Count and
	 * tags are not part of it, so every book from createEnchantedBook in the rare pool shares one
	 * key and one cap of 5, while an item listed in two tiers keeps two separate counts.
	 */
	private static String buildServerItemKey(ShopItem item) {
		// Use registry key instead of display name
		ResourceLocation loc = ForgeRegistries.ITEMS.getKey(item.item.m_41720_());
		// Falls back to the description id when the item has no registry key. Keys stay stable
		// across display-name changes.
		String regKey = loc != null ? loc.toString() : item.item.m_41778_(); // m_41778_() = getDescriptionId()
		return regKey + "|" + item.rarity.name();
	}

	/**
	 * Returns a fresh HashMap copy, so callers can read or change it without touching the live
	 * counts.
	 */
	public static Map<String, Integer> getPlayerPurchases(UUID playerId) {
		return new HashMap<>(serverStockMap.getOrDefault(playerId, Collections.emptyMap()));
	}

	/**
	 * Returns null before init or for an empty stack. ALL_ITEMS is searched first, so a tier
	 * entry wins over a legendary one for the same stack. The legendary list is searched only when
	 * isLegendary is true.
	 */
	public static ShopItem findItemByStack(ItemStack itemStack, boolean isLegendary) {
		if (!initialized || itemStack.m_41619_())
			return null;

		// findInList finishes both passes over ALL_ITEMS before the legendary list is tried, so
		// even an item-only match in a tier pool beats an exact match in
		// MINECRAFT_LEGENDARY_ITEMS.
		ShopItem result = findInList(ALL_ITEMS, itemStack);
		if (result != null)
			return result;

		if (isLegendary) {
			result = findInList(MINECRAFT_LEGENDARY_ITEMS, itemStack);
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * Two passes over the list: an exact item-and-tag match anywhere beats an item-only match. With
	 * one merged pass, an earlier entry of the same item but a different variant could be returned
	 * instead. The item-only pass returns the first entry in list order, whatever its count or
	 * tags.
	 */
	private static ShopItem findInList(List<ShopItem> list, ItemStack itemStack) {
		for (ShopItem shopItem : list)
			if (ItemStack.m_150942_(shopItem.item, itemStack))
				return shopItem;
		for (ShopItem shopItem : list)
			if (shopItem.item.m_41720_() == itemStack.m_41720_())
				return shopItem;
		// Reached when no entry in the list holds the same item, whatever the tags.
		return null;
	}

	// Initialization
	@Mod.EventBusSubscriber(modid = "minepieceshop", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class ModEventHandler {
		@SubscribeEvent
		public static void onLoadComplete(FMLLoadCompleteEvent event) {
			// Runs once at load completion; every pool is filled from the item registries here,
			// before any server tick is handled.
			initializeShopItems();
			// Set only after the call returns, so the guarded methods stay inactive while the
			// lists are being filled.
			initialized = true;
			System.out.println("[Shop] Shop items initialized");
		}
	}

	/**
	 * Builds a fresh stack on each call. The name is lowercased before matching, so the
	 * capitalized names passed by initializeShopItems, such as Silk Touch, hit the lowercase
	 * cases.
	 */
	private static ItemStack createEnchantedBook(String enchantmentName, int level) {
		ItemStack book = new ItemStack(Items.f_42690_);

		Enchantment enchantment = null;
		switch (enchantmentName.toLowerCase()) {
			case "sharpness" -> enchantment = Enchantments.f_44977_;
			case "protection" -> enchantment = Enchantments.f_44965_;
			case "efficiency" -> enchantment = Enchantments.f_44984_;
			case "unbreaking" -> enchantment = Enchantments.f_44986_;
			case "fortune" -> enchantment = Enchantments.f_44987_;
			case "silk touch" -> enchantment = Enchantments.f_44985_;
			case "mending" -> enchantment = Enchantments.f_44962_;
			case "power" -> enchantment = Enchantments.f_44988_;
			case "infinity" -> enchantment = Enchantments.f_44952_;
			case "flame" -> enchantment = Enchantments.f_44990_;
			case "punch" -> enchantment = Enchantments.f_44989_;
			case "looting" -> enchantment = Enchantments.f_44982_;
			case "fire aspect" -> enchantment = Enchantments.f_44981_;
			case "knockback" -> enchantment = Enchantments.f_44980_;
			case "smite" -> enchantment = Enchantments.f_44978_;
			case "bane of arthropods" -> enchantment = Enchantments.f_44979_;
			default -> {
				// An unknown name is logged and the plain book stack is returned with no
				// enchantment stored.
				System.err.println("[Shop] Unknown enchantment: " + enchantmentName);
				return book;
			}
		}

		// Each known case sets an enchantment, so this stores exactly one enchantment at the given
		// level on the book.
		if (enchantment != null)
			EnchantedBookItem.m_41153_(book, new EnchantmentInstance(enchantment, level));
		return book;
	}

	/**
	 * Each case keeps the stack that PotionUtils returns. Names are matched lowercased, as in
	 * createEnchantedBook.
	 */
	private static ItemStack createPotionItem(String potionType) {
		ItemStack potion = new ItemStack(Items.f_42589_);

		switch (potionType.toLowerCase()) {
			case "healing" -> potion = PotionUtils.m_43549_(potion, Potions.f_43623_);
			case "regeneration" -> potion = PotionUtils.m_43549_(potion, Potions.f_43587_);
			case "strength" -> potion = PotionUtils.m_43549_(potion, Potions.f_43590_);
			case "swiftness" -> potion = PotionUtils.m_43549_(potion, Potions.f_43612_);
			case "fire resistance" -> potion = PotionUtils.m_43549_(potion, Potions.f_43610_);
			case "night vision" -> potion = PotionUtils.m_43549_(potion, Potions.f_43603_);
			case "invisibility" -> potion = PotionUtils.m_43549_(potion, Potions.f_43605_);
			case "water breathing" -> potion = PotionUtils.m_43549_(potion, Potions.f_43621_);
			case "leaping" -> potion = PotionUtils.m_43549_(potion, Potions.f_43607_);
			case "slow falling" -> potion = PotionUtils.m_43549_(potion, Potions.f_43596_);
			case "poison" -> potion = PotionUtils.m_43549_(potion, Potions.f_43584_);
			case "weakness" -> potion = PotionUtils.m_43549_(potion, Potions.f_43593_);
			case "harming" -> potion = PotionUtils.m_43549_(potion, Potions.f_43582_);
			case "slowness" -> potion = PotionUtils.m_43549_(potion, Potions.f_43615_);
			case "turtle master" -> potion = PotionUtils.m_43549_(potion, Potions.f_43618_);
			// Unlike createEnchantedBook, an unknown name still gets a fixed fallback potion after
			// the error is logged.
			default -> {
				System.err.println("[Shop] Unknown potion type: " + potionType);
				potion = PotionUtils.m_43549_(potion, Potions.f_43599_);
			}
		}

		return potion;
	}

	/**
	 * Returns a new one-item stack for each known mob name, compared lowercased; any other name
	 * yields a fixed fallback item rather than null.
	 */
	private static ItemStack createSpawnEgg(String mobName) {
		switch (mobName.toLowerCase()) {
			case "cow" -> {
				return new ItemStack(Items.f_42554_);
			}
			case "pig" -> {
				return new ItemStack(Items.f_42630_);
			}
			case "sheep" -> {
				return new ItemStack(Items.f_42639_);
			}
			case "chicken" -> {
				return new ItemStack(Items.f_42552_);
			}
			case "horse" -> {
				return new ItemStack(Items.f_42567_);
			}
			case "wolf" -> {
				return new ItemStack(Items.f_42606_);
			}
			case "cat" -> {
				return new ItemStack(Items.f_42550_);
			}
			case "villager" -> {
				return new ItemStack(Items.f_42601_);
			}
			case "iron golem" -> {
				return new ItemStack(Items.f_254737_);
			}
			case "snow golem" -> {
				return new ItemStack(Items.f_254656_);
			}
			default -> {
				return new ItemStack(Items.f_42521_);
			}
		}
	}

	/**
	 * Each add helper wraps a one-unit stack and uses the three-argument constructor, so the sell
	 * price is derived from the buy price.
	 */
	private static void addCommonItem(Item item, long price) {
		COMMON_ITEMS.add(new ShopItem(new ItemStack(item), price, Rarity.COMMON));
	}

	private static void addUncommonItem(Item item, long price) {
		UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(item), price, Rarity.UNCOMMON));
	}

	private static void addRareItem(Item item, long price) {
		RARE_ITEMS.add(new ShopItem(new ItemStack(item), price, Rarity.RARE));
	}

	private static void addEpicItem(Item item, long price) {
		EPIC_ITEMS.add(new ShopItem(new ItemStack(item), price, Rarity.EPIC));
	}

	/**
	 * Fills every pool in one pass. Any exception, for example from a registry lookup, skips all
	 * later adds, including the ALL_ITEMS merge at the end.
	 */
	private static void initializeShopItems() {
		try {
			// ========== COMMON ITEMS ==========
			addCommonItem(MinepieceModItems.PISTOL.get(), 500);
			addCommonItem(MinepieceModItems.KNIFE.get(), 300);
			addCommonItem(MinepieceModItems.CUTLASS.get(), 800);
			addCommonItem(MinepieceModItems.SABER.get(), 750);
			addCommonItem(MinepieceModItems.PIPE.get(), 400);
			addCommonItem(MinepieceModItems.TONFA.get(), 600);
			addCommonItem(MinepieceModItems.KUKURI_KNIFE.get(), 350);
			addCommonItem(MinepieceModItems.BAT.get(), 250);
			addCommonItem(MinepieceModItems.PENCIL.get(), 150);
			addCommonItem(MinepieceModItems.MOGURA.get(), 450);
			addCommonItem(MinepieceModItems.MEAT_ON_THE_BONE.get(), 100);
			addCommonItem(MinepieceModItems.MIZU_MIZU_MEAT.get(), 200);
			addCommonItem(MinepieceModItems.BISCUIT.get(), 150);
			addCommonItem(MinepieceModItems.ICE_CREAM_3.get(), 120);

			// A 16-unit bundle priced at 400 whose item is on the farmable list: 400 * 0.10 / 16 =
			// 2.5, truncated to a sell price of 2.
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42406_, 16), 400, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42580_, 16), 600, Rarity.COMMON));
			// Not on the farmable list, so the sell price is 1000 * 0.40 = 400.
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42383_), 1000, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42385_), 900, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42386_), 850, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42411_), 700, Rarity.COMMON));
			// 64 units at 500 with the 10% rate: 500 * 0.10 / 64 = 0.78, truncated to 0 and raised
			// to the floor of 1.
			COMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42412_, 64), 500, Rarity.COMMON));

			COMMON_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_MARINE_1_HELMET.get()), 800, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_MARINE_1_CHESTPLATE.get()), 1000, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_MARINE_1_LEGGINGS.get()), 900, Rarity.COMMON));
			COMMON_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_MARINE_1_BOOTS.get()), 700, Rarity.COMMON));

			// ========== UNCOMMON ITEMS ==========
			addUncommonItem(MinepieceModItems.RIFLE.get(), 2500);
			// Example of the uncommon rate: 3000 * 0.40 gives a sell price of 1200.
			addUncommonItem(MinepieceModItems.SPEAR.get(), 3000);
			addUncommonItem(MinepieceModItems.SPEAR_2.get(), 3200);
			addUncommonItem(MinepieceModItems.HOOK.get(), 4000);
			addUncommonItem(MinepieceModItems.PISTOL_GOLD.get(), 5000);
			addUncommonItem(MinepieceModItems.JITTE.get(), 3500);
			addUncommonItem(MinepieceModItems.CHAKRAM.get(), 4500);
			addUncommonItem(MinepieceModItems.LANCE.get(), 5200);
			addUncommonItem(MinepieceModItems.LANCE_UTA.get(), 5500);
			addUncommonItem(MinepieceModItems.SWORD_KAKU.get(), 4800);
			addUncommonItem(MinepieceModItems.SWORD_S_HAWK.get(), 6000);
			addUncommonItem(MinepieceModItems.SWORD_KING.get(), 6500);
			addUncommonItem(MinepieceModItems.TAKERU.get(), 3800);
			addUncommonItem(MinepieceModItems.MASAKARI.get(), 4200);
			addUncommonItem(MinepieceModItems.MORNING_STAR.get(), 4700);
			addUncommonItem(MinepieceModItems.BATTLE_SMASHER.get(), 5300);
			addUncommonItem(MinepieceModItems.LONG_STICK.get(), 2800);

			// Single vanilla items at uncommon prices; the derived sell price is 40% of each, such
			// as 3200 for the 8000 entry.
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42388_), 8000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42390_), 7500, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42391_), 7000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42717_), 4000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42740_), 3000, Rarity.UNCOMMON));
			// This item also sits in MINECRAFT_LEGENDARY_ITEMS as an 8-unit stack. Here it sells
			// for 9000 * 0.10 / 3 = 300, and because getSellPrice searches ALL_ITEMS first, 300 is
			// what a plain stack of it sells for, not the legendary entry's 30000 * 0.10 / 8 =
			// 375.
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42436_, 3), 9000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42612_, 16), 5000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_41999_, 16), 4500, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42754_, 8), 6000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42792_, 4), 8500, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42054_, 32), 3500, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(Items.f_42251_, 16), 4200, Rarity.UNCOMMON));

			// ========== RARE ITEMS ==========
			addRareItem(MinepieceModItems.WADO_ICHIMONJI.get(), 50000);
			// Rare entries are capped at 5 purchases per player per key between refreshes.
			addRareItem(MinepieceModItems.SHUSUI.get(), 75000);
			addRareItem(MinepieceModItems.KITETSU_SANDAI.get(), 60000);
			addRareItem(MinepieceModItems.ACE.get(), 80000);
			addRareItem(MinepieceModItems.GOLDEN_STICK.get(), 45000);
			addRareItem(MinepieceModItems.HASSAIKAI.get(), 55000);
			addRareItem(MinepieceModItems.YAKUZA_KASEN.get(), 65000);
			addRareItem(MinepieceModItems.BROOK_SWORD.get(), 70000);
			addRareItem(MinepieceModItems.PUNK_PISTOLS_RIGHT.get(), 48000);
			addRareItem(MinepieceModItems.PUNK_PISTOLS_LEFT.get(), 48000);
			addRareItem(MinepieceModItems.SENRIKU.get(), 52000);
			addRareItem(MinepieceModItems.RAIU.get(), 58000);
			addRareItem(MinepieceModItems.BRAMENKO_HAMMER.get(), 62000);
			addRareItem(MinepieceModItems.ARM_AXE.get(), 42000);
			addRareItem(MinepieceModItems.ONITAKE.get(), 46000);
			addRareItem(MinepieceModItems.WEAPON_ULTI.get(), 54000);
			addRareItem(MinepieceModItems.PRETZEL.get(), 49000);
			addRareItem(MinepieceModItems.KIRIBACHI.get(), 51000);
			addRareItem(MinepieceModItems.METAL_ROD.get(), 39000);
			addRareItem(MinepieceModItems.THUNDER_STICK.get(), 67000);
			addRareItem(MinepieceModItems.ROCKET_LAUNCHER.get(), 72000);
			addRareItem(MinepieceModItems.GOLD_SPEAR.get(), 44000);
			addRareItem(MinepieceModItems.CAT_CLAWS.get(), 41000);
			addRareItem(MinepieceModItems.PERONA_UMBRELLA.get(), 55000);
			addRareItem(MinepieceModItems.DYNA_STONES.get(), 100000);

			// Enchanted Books
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Sharpness", 4), 25000, Rarity.RARE));
			// All books share one item and differ only by their stored enchantment; exact-match
			// lookups tell them apart, and getSellPrice gives none of them an item-only fallback
			// price.
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Protection", 4), 22000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Efficiency", 4), 18000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Unbreaking", 3), 20000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Fortune", 3), 30000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Silk Touch", 1), 35000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Mending", 1), 40000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Power", 5), 28000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Infinity", 1), 45000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Flame", 1), 32000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createEnchantedBook("Punch", 2), 19000, Rarity.RARE));

			// Potions
			RARE_ITEMS.add(new ShopItem(createPotionItem("Healing"), 15000, Rarity.RARE));
			// Potions, like the books, share one item and differ by tag, so they depend on the
			// exact-match passes for lookups and prices.
			RARE_ITEMS.add(new ShopItem(createPotionItem("Regeneration"), 18000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Strength"), 22000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Swiftness"), 16000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Fire Resistance"), 20000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Night Vision"), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Invisibility"), 30000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Water Breathing"), 17000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createPotionItem("Leaping"), 14000, Rarity.RARE));

			// Mob Eggs
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Cow"), 8000, Rarity.RARE));
			// Every name here has its own case in createSpawnEgg, so none of these entries gets
			// the fallback item.
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Pig"), 8000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Sheep"), 8000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Chicken"), 7000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Horse"), 15000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Wolf"), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Cat"), 13000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Villager"), 25000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Iron Golem"), 35000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(createSpawnEgg("Snow Golem"), 10000, Rarity.RARE));

			// This item also appears as a 32-unit legendary entry; the rarity in the purchase key
			// keeps the two counts apart.
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42584_, 8), 15000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42545_, 4), 20000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42585_, 4), 18000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42586_, 4), 22000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42518_, 16), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42542_, 8), 14000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42714_, 4), 16000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42279_, 4), 13000, Rarity.RARE));

			// Armor pieces at one unit each, priced per piece; sell price is 40% of each buy
			// price.
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_LUFFY_HELMET.get()), 8000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_LUFFY_CHESTPLATE.get()), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_LUFFY_LEGGINGS.get()), 10000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_LUFFY_BOOTS.get()), 7000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ZORO_HELMET.get()), 8000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ZORO_CHESTPLATE.get()), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ZORO_LEGGINGS.get()), 10000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ZORO_BOOTS.get()), 7000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ACE_HELMET.get()), 9000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ACE_CHESTPLATE.get()), 13000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ACE_LEGGINGS.get()), 11000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ACE_BOOTS.get()), 8000, Rarity.RARE));

			// Single vanilla items at rare prices, each capped like every rare entry.
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42713_), 35000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42100_), 25000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42146_), 12000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42108_), 18000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42265_), 30000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42472_), 22000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42473_), 32000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42474_), 28000, Rarity.RARE));
			RARE_ITEMS.add(new ShopItem(new ItemStack(Items.f_42475_), 20000, Rarity.RARE));

			// ========== EPIC ITEMS ==========
			addEpicItem(MinepieceModItems.ENMA.get(), 500000);
			// Epic entries are capped at 3 purchases per player per key between refreshes.
			addEpicItem(MinepieceModItems.KIKOKU.get(), 450000);
			addEpicItem(MinepieceModItems.YORU.get(), 800000);
			addEpicItem(MinepieceModItems.AMANO_MURAKUMO.get(), 350000);
			addEpicItem(MinepieceModItems.KITETSU_SHODAI.get(), 600000);
			addEpicItem(MinepieceModItems.GRIFFON.get(), 300000);
			addEpicItem(MinepieceModItems.MURAKUMOGIRI.get(), 600000);
			addEpicItem(MinepieceModItems.SCYTHE_JACK.get(), 400000);
			addEpicItem(MinepieceModItems.FORBIDDEN_SCORE.get(), 550000);
			addEpicItem(MinepieceModItems.NAPOLEON.get(), 700000);
			addEpicItem(MinepieceModItems.DAISENSO.get(), 480000);
			addEpicItem(MinepieceModItems.BIG_AXE.get(), 320000);
			addEpicItem(MinepieceModItems.BIG_SWORD.get(), 340000);
			addEpicItem(MinepieceModItems.PEROSPERO_STAFF.get(), 420000);
			addEpicItem(MinepieceModItems.ITEM_SHARK_GUITAR.get(), 380000);
			addEpicItem(MinepieceModItems.AMENO_HABAKIRI.get(), 520000);
			addEpicItem(MinepieceModItems.SHIELD_BISCUIT.get(), 180000);
			addEpicItem(MinepieceModItems.SHIELD_NOTE.get(), 150000);
			addEpicItem(MinepieceModItems.SHIELD_UTA.get(), 250000);

			// Epic-tier armor keeps the epic cap of 3 even though some prices sit below rare
			// weapons; the cap follows rarity, not price.
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AKAINU_CHESTPLATE.get()), 25000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AKAINU_LEGGINGS.get()), 22000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AKAINU_BOOTS.get()), 18000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_KIZARU_HELMET.get()), 23000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_KIZARU_CHESTPLATE.get()), 25000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_KIZARU_LEGGINGS.get()), 22000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_KIZARU_BOOTS.get()), 18000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AOKIJI_HELMET.get()), 23000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AOKIJI_CHESTPLATE.get()), 25000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AOKIJI_LEGGINGS.get()), 22000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.UNIFORM_AOKIJI_BOOTS.get()), 18000, Rarity.EPIC));

			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_SHANKS_HELMET.get()), 50000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_SHANKS_CHESTPLATE.get()), 70000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_SHANKS_LEGGINGS.get()), 60000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_SHANKS_BOOTS.get()), 45000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_KUROHIGE_HELMET.get()), 50000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_KUROHIGE_CHESTPLATE.get()), 70000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_KUROHIGE_LEGGINGS.get()), 60000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_KUROHIGE_BOOTS.get()), 45000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ROGER_HELMET.get()), 80000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ROGER_CHESTPLATE.get()), 100000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ROGER_LEGGINGS.get()), 90000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.CLOTHES_ROGER_BOOTS.get()), 75000, Rarity.EPIC));

			// Single vanilla items at epic prices; the highest, 450000, sells for 180000.
			EPIC_ITEMS.add(new ShopItem(new ItemStack(Items.f_42480_), 250000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(Items.f_42481_), 350000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(Items.f_42482_), 300000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(Items.f_42483_), 220000, Rarity.EPIC));
			EPIC_ITEMS.add(new ShopItem(new ItemStack(Items.f_42741_), 450000, Rarity.EPIC));

			// ========== DEVIL FRUITS ==========
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_YAMI_YAMI.get()), 2000000, Rarity.LEGENDARY));
			// This LEGENDARY tier pool joins ALL_ITEMS and fills the two legendary slots of
			// currentInventory, separate from the single currentLegendary.
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_GURA_GURA.get()), 1800000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_UO_UO_SEIRYU.get()), 1800000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_OPE_OPE.get()), 1600000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_TORI_TORI_PHOENIX.get()), 1600000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_HITO_HITO_DAIBUTSU.get()), 1600000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_NIKYU_NIKYU.get()), 1500000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_PIKA_PIKA.get()), 1500000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MAGU_MAGU.get()), 1450000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_GORO_GORO.get()), 1400000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_UTA_UTA.get()), 1400000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_ZUSHI_ZUSHI.get()), 1300000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_SORU_SORU.get()), 1300000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_HIE_HIE.get()), 1200000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MORI_MORI.get()), 1200000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_RYU_RYU_BRACHIOSAURUS.get()), 1150000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_RYU_RYU_PTERANODON.get()), 1100000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MERA_MERA.get()), 1100000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_INU_INU_OKUCHI_NO_MAKAMI.get()), 1100000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_RYU_RYU_PACHYCEPHALOSAURUS.get()), 1000000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MOCHI_MOCHI.get()), 950000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_KAGE_KAGE.get()), 950000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get()), 900000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_SUNA_SUNA.get()), 900000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MOKU_MOKU.get()), 800000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_MERO_MERO.get()), 850000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_BISU_BISU.get()), 800000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_HORO_HORO.get()), 750000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_NEKO_NEKO_SABERTIGER.get()), 750000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_NEKO_NEKO_LEOPARD.get()), 700000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_INU_INU_WOLF.get()), 650000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_KIRA_KIRA.get()), 600000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_USHI_USHI_GIRAFFE.get()), 600000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_BOMU_BOMU.get()), 550000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_SUPA_SUPA.get()), 550000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_BATTO_BATTO.get()), 500000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_RIKI_RIKI.get()), 500000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_ARO_ARO.get()), 450000, Rarity.LEGENDARY));
			LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_KIRO_KIRO.get()), 400000, Rarity.LEGENDARY));

			// Minecraft Legendaries
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42747_), 70000, Rarity.LEGENDARY));
			// Never merged into ALL_ITEMS; currentLegendary is drawn only from this list, and the
			// cap of 1 applies to each entry.
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42437_), 50000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42436_, 8), 30000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42679_), 60000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42683_), 80000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42686_), 100000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42748_, 8), 45000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42716_), 55000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42584_, 32), 25000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42418_, 4), 90000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_220224_, 4), 35000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_220218_, 2), 28000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42065_), 150000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42364_), 85000, Rarity.LEGENDARY));
			// The priciest entry here is not on the farmable list, so it sells for 2,000,000 *
			// 0.40 = 800,000.
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42007_), 2000000, Rarity.LEGENDARY));
			MINECRAFT_LEGENDARY_ITEMS.add(new ShopItem(new ItemStack(Items.f_42104_), 500000, Rarity.LEGENDARY));

			// ========== SPECIAL ITEMS ==========
			COMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.NAMI_MIKAN.get(), 8), 300, Rarity.COMMON));
			// These appends must stay above the merge below, or the items would be missing from
			// ALL_ITEMS and so from sell pricing and from the first search in findItemByStack.
			COMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.FRANKY_COLA.get(), 4), 500, Rarity.COMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.LOG_POSE.get()), 3000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.ETERNAL_POSE.get()), 6000, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.VIVRE_CARD.get(), 2), 1500, Rarity.UNCOMMON));
			UNCOMMON_ITEMS.add(new ShopItem(new ItemStack(ModItems.DEN_DEN_MUSHI.get()), 2500, Rarity.UNCOMMON));

			// Merge order sets the search order for every first-match lookup: for the same stack,
			// a common entry wins over an entry in a later tier.
			ALL_ITEMS.addAll(COMMON_ITEMS);
			ALL_ITEMS.addAll(UNCOMMON_ITEMS);
			ALL_ITEMS.addAll(RARE_ITEMS);
			ALL_ITEMS.addAll(EPIC_ITEMS);
			ALL_ITEMS.addAll(LEGENDARY_ITEMS);

			// The count covers the five tier pools only, not MINECRAFT_LEGENDARY_ITEMS.
			System.out.println("[Shop] Successfully loaded " + ALL_ITEMS.size() + " items");

		} catch (Exception e) {
			// The error is logged and not rethrown, so onLoadComplete continues with the lines
			// after its call.
			System.err.println("[Shop] Error initializing shop items: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// Inventory Management
	public static void refreshInventory() {
		// Before init the pools cannot be relied on, so the call only logs and leaves all state as
		// it was.
		if (!initialized) {
			System.err.println("[Shop] Cannot refresh inventory - not initialized!");
			return;
		}

		// Purchase counts are cleared right after, so stock limits last one refresh window, for
		// every player at once.
		currentInventory.clear();

		// Reset stock when shop refreshes
		serverStockMap.clear();
		// A new Random per call, seeded by the runtime.
		Random random = new Random();

		// Draws with replacement, so one entry can fill several slots, and each loop is skipped
		// when its pool is empty. With every pool filled the stock holds 10 + 8 + 6 + 4 + 2 = 30
		// entries in tier order.
		for (int i = 0; i < 10 && !COMMON_ITEMS.isEmpty(); i++)
			currentInventory.add(COMMON_ITEMS.get(random.nextInt(COMMON_ITEMS.size())));
		for (int i = 0; i < 8 && !UNCOMMON_ITEMS.isEmpty(); i++)
			currentInventory.add(UNCOMMON_ITEMS.get(random.nextInt(UNCOMMON_ITEMS.size())));
		for (int i = 0; i < 6 && !RARE_ITEMS.isEmpty(); i++)
			currentInventory.add(RARE_ITEMS.get(random.nextInt(RARE_ITEMS.size())));
		for (int i = 0; i < 4 && !EPIC_ITEMS.isEmpty(); i++)
			currentInventory.add(EPIC_ITEMS.get(random.nextInt(EPIC_ITEMS.size())));
		for (int i = 0; i < 2 && !LEGENDARY_ITEMS.isEmpty(); i++)
			currentInventory.add(LEGENDARY_ITEMS.get(random.nextInt(LEGENDARY_ITEMS.size())));

		long currentTime = System.currentTimeMillis();
		// The legendary keeps its own clock: with shop refreshes every 5 minutes and a 10-minute
		// legendary interval it changes about every second refresh, or at once when none is set
		// yet.
		if ((currentTime - lastLegendaryRefresh >= LEGENDARY_REFRESH_INTERVAL || currentLegendary == null) && !MINECRAFT_LEGENDARY_ITEMS.isEmpty()) {
			currentLegendary = MINECRAFT_LEGENDARY_ITEMS.get(random.nextInt(MINECRAFT_LEGENDARY_ITEMS.size()));
			lastLegendaryRefresh = currentTime;
		}

		// nextDouble lies in [0, 1), so a sale starts about 45% of the time, and never with an
		// empty stock.
		currentSale = currentInventory.size() > 0 && random.nextDouble() > 0.55;
		// 900 plus 0 to 1799 gives 900 to 2699 seconds, about 15 to 45 minutes; onServerTick
		// counts it down.
		currentSaleSec = currentSale ? 900 + random.nextInt(1800) : 0;

		// onServerTick measures the next five-minute interval from this timestamp.
		lastShopRefresh = currentTime;
	}

	// Getters
	public static List<ShopItem> getCurrentInventory() {
		if (!initialized) {
			System.err.println("[Shop] Not initialized!");
			return new ArrayList<>();
		}
		// An empty stock triggers a refresh, which also clears every player's purchase counts.
		if (currentInventory.isEmpty())
			refreshInventory();
		// A copy, so callers cannot reorder or empty the live list; its entries are the shared
		// ShopItem objects.
		return new ArrayList<>(currentInventory);
	}

	public static ShopItem getCurrentLegendary() {
		if (!initialized) {
			System.err.println("[Shop] Not initialized!");
			return null;
		}
		// Can still return null when MINECRAFT_LEGENDARY_ITEMS is empty, since the refresh then
		// draws nothing.
		if (currentLegendary == null)
			refreshInventory();
		return currentLegendary;
	}

	public static int getTimeUntilLegendaryRefresh() {
		// Example: 125,500 ms since the last reroll leaves 474,500 ms, shown as 474 seconds. Once
		// the interval has passed, the negative remainder is clamped to 0.
		long remaining = LEGENDARY_REFRESH_INTERVAL - (System.currentTimeMillis() - lastLegendaryRefresh);
		return Math.max(0, (int) (remaining / 1000L));
	}

	public static int getTimeUntilShopRefresh() {
		// Same calculation on the 5-minute clock: 300,000 minus 299,400 ms elapsed gives 600 ms,
		// shown as 0 seconds.
		long remaining = SHOP_REFRESH_INTERVAL - (System.currentTimeMillis() - lastShopRefresh);
		return Math.max(0, (int) (remaining / 1000L));
	}

	/**
	 * currentSale is cleared by onServerTick when the countdown reaches zero.
	 */
	public static boolean isSaleActive() {return currentSale;}
	public static int getSaleSeconds() {return currentSaleSec;}

	/**
	 * Returns 0 for anything unpriced. Exact item-and-tag matches are tried first, tier pools before
	 * legendaries, and then a stricter item-only fallback.
	 */
	public static long getSellPrice(ItemStack itemStack) {
		// Before init or for an empty stack the price is 0, the same value used for unpriced
		// items.
		if (!initialized || itemStack.m_41619_())
			return 0L;

		// The exact pass covers the tier pools in merge order before MINECRAFT_LEGENDARY_ITEMS, so
		// a tier entry's price wins for the same stack.
		for (ShopItem shopItem : ALL_ITEMS)
			if (ItemStack.m_150942_(shopItem.item, itemStack))
				return shopItem.sellPrice;

		for (ShopItem shopItem : MINECRAFT_LEGENDARY_ITEMS)
			if (ItemStack.m_150942_(shopItem.item, itemStack))
				return shopItem.sellPrice;

		// Tagged or enchanted stacks get no item-only fallback price
		if (itemStack.m_41782_() || itemStack.m_41793_())
			return 0L;

		// An untagged stack of any of these six items returns 0 here, before the item-only search,
		// including the items that createEnchantedBook and createPotionItem build on.
		Item item = itemStack.m_41720_();
		if (item == Items.f_42690_ || item == Items.f_42589_
				|| item == Items.f_42736_ || item == Items.f_42739_
				|| item == Items.f_42615_ || item == Items.f_42688_)
			return 0L;

		// Unlike findInList, the item-only fallback skips catalog entries whose stacks carry
		// a tag. A plain stack never takes the price of a tagged variant.
		for (ShopItem shopItem : ALL_ITEMS)
			if (!shopItem.item.m_41782_() && shopItem.item.m_41720_() == item)
				return shopItem.sellPrice;
		// The legendary fallback runs only after every tier entry, keeping the same order as the
		// exact passes.
		for (ShopItem shopItem : MINECRAFT_LEGENDARY_ITEMS)
			if (!shopItem.item.m_41782_() && shopItem.item.m_41720_() == item)
				return shopItem.sellPrice;
		// Reached for any item with no catalog entry; callers get 0 rather than an error.
		return 0L;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so the sale countdown and the timers advance once per tick
		// rather than twice.
		if (!initialized || event.phase != TickEvent.Phase.END)
			return;

		long currentTime = System.currentTimeMillis();
		// Set when either the shop refresh or the standalone reroll below changed the legendary;
		// it decides whether clients are sent the new name.
		boolean legendaryChanged = false;

		// Shop inventory refresh every 5 min
		if (currentTime - lastShopRefresh >= SHOP_REFRESH_INTERVAL) {
			// refreshInventory rerolls the legendary only when its own interval has passed;
			// comparing the timestamp before and after the call is how this method learns which
			// happened.
			long previousLegendaryRefresh = lastLegendaryRefresh;
			refreshInventory();
			legendaryChanged = lastLegendaryRefresh != previousLegendaryRefresh;
		}

		// The countdown runs only while a sale is active and has time left; saleTickCounter keeps
		// its value between sales.
		if (currentSale && currentSaleSec > 0) {
			saleTickCounter++;
			// 20 ticks make one second of sale time at the normal server tick rate.
			if (saleTickCounter >= 20) {
				saleTickCounter = 0;
				currentSaleSec--;
				// The sale ends on the tick that brings the seconds to zero or below.
				if (currentSaleSec <= 0)
					currentSale = false;
			}
		}

		// Rerolls the legendary on its own 10-minute clock even between shop refreshes.
		if (currentTime - lastLegendaryRefresh >= LEGENDARY_REFRESH_INTERVAL) {
			// Right after a refresh that rerolled, lastLegendaryRefresh equals currentTime, so
			// this block does not reroll a second time in the same tick.
			Random random = new Random();
			if (!MINECRAFT_LEGENDARY_ITEMS.isEmpty()) {
				currentLegendary = MINECRAFT_LEGENDARY_ITEMS.get(random.nextInt(MINECRAFT_LEGENDARY_ITEMS.size()));
				lastLegendaryRefresh = currentTime;
				// Forces the announcement even when the shop refresh above left the legendary
				// unchanged.
				legendaryChanged = true;
			}
		}

		// The packet carries only the display name of the new legendary, not the stack or its
		// price.
		if (legendaryChanged && currentLegendary != null)
			PacketHandler.sendToAll(new ShopRefreshPacket(currentLegendary.item.m_41786_().getString()));
	}
}
