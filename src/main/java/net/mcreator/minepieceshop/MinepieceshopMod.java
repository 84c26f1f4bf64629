package net.mcreator.minepieceshop;

import net.mcreator.minepieceshop.gamerule.ShopGamerules;
import net.mcreator.minepieceshop.init.ShopModEntities;
import net.mcreator.minepieceshop.init.ShopModItems;
import net.mcreator.minepieceshop.item.ModItems;
import net.mcreator.minepieceshop.network.PacketHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point. The deferred registers are handed to the mod bus; game rules and the network
 * channel are set up before any world loads.
 */
@Mod("minepieceshop")
public class MinepieceshopMod {

    public MinepieceshopMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        ShopModItems.ITEMS.register(bus);
        ShopModItems.CREATIVE_MODE_TABS.register(bus);
        ShopModEntities.REGISTRY.register(bus);
        ShopGamerules.register();
        PacketHandler.register();
    }
}
