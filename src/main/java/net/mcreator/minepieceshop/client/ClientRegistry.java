/*
 * Runs on the mod event bus, on the client only, and links each of the four shop entity types to
 * its renderer class when Forge asks for entity renderers.
 */
package net.mcreator.minepieceshop.client;

import net.mcreator.minepieceshop.client.renderer.DenDenMushiRenderer;
import net.mcreator.minepieceshop.client.renderer.ImuShopkeeperRenderer;
import net.mcreator.minepieceshop.client.renderer.PeronaShopkeeperRenderer;
import net.mcreator.minepieceshop.client.renderer.RayleighShopkeeperRenderer;
import net.mcreator.minepieceshop.init.ShopModEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minepieceshop", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientRegistry {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each get() resolves a registered entity type at this point, so those registrations must
        // already exist. Each constructor reference serves as the factory Forge calls to build
        // that renderer.
        event.registerEntityRenderer(ShopModEntities.RAYLEIGH_SHOPKEEPER.get(), RayleighShopkeeperRenderer::new);
        event.registerEntityRenderer(ShopModEntities.IMU_SHOPKEEPER.get(), ImuShopkeeperRenderer::new);
        event.registerEntityRenderer(ShopModEntities.PERONA_SHOPKEEPER.get(), PeronaShopkeeperRenderer::new);
        event.registerEntityRenderer(ShopModEntities.DEN_DEN_MUSHI.get(), DenDenMushiRenderer::new);
    }
}
