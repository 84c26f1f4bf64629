/* Stand-in for GeckoLib's GeoEntityRenderer: runs the entity's animations and prints what it would draw. */
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import standin.Console;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // Moving when it changed place during the last tick.
        boolean moving = Math.abs(entity.m_20185_() - entity.f_19854_) + Math.abs(entity.m_20189_() - entity.f_19856_) > 1.0E-4;
        // GeckoLib derives moving from the limb swing amount instead.
        var playing = model.handleAnimations(entity, entity.m_19879_(), new AnimationState<>(entity, moving));
        RenderType type = getRenderType(entity, m_5478_(entity), buffers, partialTick);
        // Only the buffer is opened and no vertices are written, so no quad is drawn or recorded,
        // unlike GeckoLib, which renders the model's cubes.
        buffers.m_6299_(type);
        Console.print("geckolib " + model.getModelResource(entity) + " drawn " + type + " shadow " + f_114477_ + " playing " + playing);
    }
}
