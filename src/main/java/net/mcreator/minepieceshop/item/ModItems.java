/*
 * Registers the mod's items under the minepieceshop namespace through one deferred register. Each
 * item is supplied lazily, so the objects are built when Forge runs registration rather than when
 * the class loads. ITEMS has to be attached to the mod event bus for any of these entries to be
 * created.
 */
package net.mcreator.minepieceshop.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "minepieceshop");
	/**
	 * The first builder call sets the maximum stack size: 16 here, and 1 for LOG_POSE,
	 * ETERNAL_POSE and DEN_DEN_MUSHI. NAMI_MIKAN sets none and keeps the default of 64.
	 */
	public static final RegistryObject<Item> BELLY_POUCH = ITEMS.register("belly_pouch", () -> new BellyPouchItem(new Item.Properties().m_41487_(16)));
	/** Points toward the nearest structure of the attuned island type. */
	public static final RegistryObject<Item> LOG_POSE = ITEMS.register("log_pose", () -> new LogPoseItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	/** Locked once onto a fixed place, then always points back there. */
	public static final RegistryObject<Item> ETERNAL_POSE = ITEMS.register("eternal_pose", () -> new EternalPoseItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
	/**
	 * Stacks to 16 with uncommon rarity.
	 */
	public static final RegistryObject<Item> VIVRE_CARD = ITEMS.register("vivre_card", () -> new VivreCardItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
	public static final RegistryObject<Item> DEN_DEN_MUSHI = ITEMS.register("den_den_mushi", () -> new DenDenMushiItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	/** Cola: Haste, Speed and Strength buffs, returns an empty bottle. */
	public static final RegistryObject<Item> FRANKY_COLA = ITEMS.register("franky_cola", () -> new FrankyColaItem(new Item.Properties().m_41487_(16).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38765_().m_38767_())));
	/**
	 * Food with nutrition 4 and saturation modifier 0.6, twice the nutrition of FRANKY_COLA, which
	 * uses nutrition 2 and saturation modifier 0.3.
	 */
	public static final RegistryObject<Item> NAMI_MIKAN = ITEMS.register("nami_mikan", () -> new NamiMikanItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6f).m_38767_())));
}
