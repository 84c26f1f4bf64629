/* Stand-in for GeckoLib's GeoItemRenderer: runs the item's animations and prints what it would draw. */
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import standin.Console;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.model = model;
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers,
                          int light, int overlay) {
        T animatable = (T) stack.m_41720_();
        // Stacks that were never synced share the one instance id, as in GeckoLib.
        long instanceId = stack.m_41783_() == null ? Long.MAX_VALUE : stack.m_41783_().m_128454_("GeckoLibID");
        var playing = model.handleAnimations(animatable, instanceId, new AnimationState<>(animatable, false));
        RenderType type = getRenderType(animatable, model.getTextureResource(animatable), buffers, 0.0F);
        // The buffer is opened but no vertices are written, so no quad is drawn, and the display
        // context passed in is ignored.
        buffers.m_6299_(type);
        Console.print("geckolib " + model.getModelResource(animatable) + " drawn " + type + " playing " + playing);
    }
}
