/*
 * Renders the Rayleigh shopkeeper through GeckoLib. The one resource id
 * minepieceshop:rayleigh_shopkeeper is passed to a DefaultedEntityGeoModel, which looks up the
 * model, texture and animation files under entity paths named after that id.
 */
package net.mcreator.minepieceshop.client.renderer;

import net.mcreator.minepieceshop.entity.RayleighShopkeeperEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the Rayleigh shopkeeper with geo/entity/rayleigh_shopkeeper.geo.json and its own texture.
 */
public class RayleighShopkeeperRenderer extends GeoEntityRenderer<RayleighShopkeeperEntity> {

    public RayleighShopkeeperRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("minepieceshop", "rayleigh_shopkeeper")));
        // The inherited f_114477_ field is set after super returns, so it replaces whatever the
        // parent constructor stored, the same 0.5 the other two shopkeeper renderers use.
        this.f_114477_ = 0.5f;
    }
}
