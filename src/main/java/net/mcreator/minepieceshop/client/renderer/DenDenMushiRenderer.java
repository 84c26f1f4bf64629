/*
 * Draws snail entities through GeckoLib with a DenDenMushiModel, so the per-variant texture comes
 * from that model and the animations come from the entity's own controller.
 */
package net.mcreator.minepieceshop.client.renderer;

import net.mcreator.minepieceshop.client.model.DenDenMushiModel;
import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Den Den Mushi Entity Renderer
 * Handles rendering of the Den Den Mushi snail entities using GeckoLib
 */
public class DenDenMushiRenderer extends GeoEntityRenderer<DenDenMushiEntity> {

    public DenDenMushiRenderer(EntityRendererProvider.Context context) {
        super(context, new DenDenMushiModel());
        // Assigned after super(...), so this value replaces whatever the parent constructor left
        // in f_114477_.
        this.f_114477_ = 0.3f;
    }

    @Override
    public RenderType getRenderType(DenDenMushiEntity animatable, ResourceLocation texture, 
                                    MultiBufferSource bufferSource, float partialTick) {
        // Builds the render type from the texture argument, so the variant texture the model chose
        // is the one used.
        return RenderType.m_110452_(texture);
    }
}
