/*
 * Renders the Imu shopkeeper through GeckoLib. The one resource id minepieceshop:imu_shopkeeper is
 * passed to a DefaultedEntityGeoModel, which looks up the model, texture and animation files under
 * entity paths named after that id.
 */
package net.mcreator.minepieceshop.client.renderer;

import net.mcreator.minepieceshop.entity.ImuShopkeeperEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the Imu shopkeeper with geo/entity/imu_shopkeeper.geo.json and its own texture.
 */
public class ImuShopkeeperRenderer extends GeoEntityRenderer<ImuShopkeeperEntity> {

    public ImuShopkeeperRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("minepieceshop", "imu_shopkeeper")));
        // The inherited f_114477_ field is set after super returns, so it replaces whatever the
        // parent constructor stored.
        this.f_114477_ = 0.5f;
    }
}
