/*
 * Declares three summon items and a creative tab in two deferred registries. The tab's display
 * list mixes those items with items from ModItems and one Den Den Mushi stack per appearance
 * variant. Both registers must therefore be populated before the tab is opened. Entries appear in
 * the tab in the order they are added.
 */
package net.mcreator.minepieceshop.init;

import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.mcreator.minepieceshop.item.DenDenMushiItem;
import net.mcreator.minepieceshop.item.ModItems;
import net.mcreator.minepieceshop.item.SummonEldersItem;
import net.mcreator.minepieceshop.item.SummonEnelItem;
import net.mcreator.minepieceshop.item.SummonImuItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Shop-specific items and the shop creative tab.
 */
public class ShopModItems {

    /**
     * Holds only the three summon items; the rest of the tab's contents come from ModItems.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "minepieceshop");

    /**
     * The item is built inside the supplier, so SummonImuItem is only created when ITEMS fires;
     * SUMMON_ELDERS and SUMMON_ENEL follow the same shape.
     */
    public static final RegistryObject<Item> SUMMON_IMU = ITEMS.register("summon_imu",
            () -> new SummonImuItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SUMMON_ELDERS = ITEMS.register("summon_elders",
            () -> new SummonEldersItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SUMMON_ENEL = ITEMS.register("summon_enel",
            () -> new SummonEnelItem(new Item.Properties().m_41487_(1)));

    /**
     * A second, separate register; like ITEMS, it must be attached to the mod event bus for
     * SHOP_TAB to exist.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "minepieceshop");

    /**
     * The label is a translation key, and the icon stack is built lazily from SUMMON_IMU, so it
     * resolves only after items are registered.
     */
    public static final RegistryObject<CreativeModeTab> SHOP_TAB = CREATIVE_MODE_TABS.register("shop_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("item_group.minepieceshop.shop_tab"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> new ItemStack(SUMMON_IMU.get()))
                    .m_257501_((parameters, tabData) -> {
                        tabData.m_246326_(SUMMON_IMU.get());
                        tabData.m_246326_(SUMMON_ELDERS.get());
                        tabData.m_246326_(SUMMON_ENEL.get());
                        // BELLY_POUCH and the items below come from ModItems rather than ITEMS, so
                        // the tab also depends on that register.
                        tabData.m_246326_(ModItems.BELLY_POUCH.get());
                        // Navigation items
                        tabData.m_246326_(ModItems.LOG_POSE.get());
                        tabData.m_246326_(ModItems.ETERNAL_POSE.get());
                        tabData.m_246326_(ModItems.VIVRE_CARD.get());
                        // Den Den Mushi: one stack per appearance variant.
                        for (int v = 0; v < DenDenMushiEntity.VARIANT_NAMES.length; v++) {
                            // This overload adds a full stack, so each stack keeps its variant
                            // tag; v stays within 0 to length minus 1, so createStack's floorMod
                            // leaves it unchanged, and with three names the tab shows variants 0,
                            // 1 and 2.
                            tabData.m_246342_(DenDenMushiItem.createStack(v));
                        }
                        // Consumables
                        tabData.m_246326_(ModItems.FRANKY_COLA.get());
                        tabData.m_246326_(ModItems.NAMI_MIKAN.get());
                    })
                    .m_257652_());
}
