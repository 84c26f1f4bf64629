/*
 * Tells GeckoLib which geometry, texture and animation files to draw the snail entity with.
 * Geometry and animations are shared by every snail, and only the texture changes, chosen from the
 * entity's variant index on each lookup.
 */
package net.mcreator.minepieceshop.client.model;

import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DenDenMushiModel extends GeoModel<DenDenMushiEntity> {

    @Override
    public ResourceLocation getModelResource(DenDenMushiEntity animatable) {
        return new ResourceLocation("minepieceshop", "geo/entity/den_den_mushi.geo.json");
    }

    /**
     * getVariant already wraps the synced index into 0–7, so a stored -1 resolves to
     * den_den_mushi_7.png.
     */
    @Override
    public ResourceLocation getTextureResource(DenDenMushiEntity animatable) {
        // Textures are split per snail variant: den_den_mushi_<variantId>.png
        return new ResourceLocation("minepieceshop",
                "textures/entity/den_den_mushi_" + animatable.getVariant() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(DenDenMushiEntity animatable) {
        return new ResourceLocation("minepieceshop", "animations/entity/den_den_mushi.animation.json");
    }
}
