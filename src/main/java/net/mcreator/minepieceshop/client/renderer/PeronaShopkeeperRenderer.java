/*
 * Renders the Perona shopkeeper through GeckoLib. The one resource id
 * minepieceshop:perona_shopkeeper is passed to a DefaultedEntityGeoModel, which looks up the
 * model, texture and animation files under entity paths named after that id.
 */
package net.mcreator.minepieceshop.client.renderer;

import net.mcreator.minepieceshop.entity.PeronaShopkeeperEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the Perona shopkeeper with geo/entity/perona_shopkeeper.geo.json and its own texture.
 */
public class PeronaShopkeeperRenderer extends GeoEntityRenderer<PeronaShopkeeperEntity> {

    public PeronaShopkeeperRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("minepieceshop", "perona_shopkeeper")));
        // The inherited f_114477_ field is set after super returns, so it replaces whatever the
        // parent constructor stored.
        this.f_114477_ = 0.5f;
    }
}
