/*
 * Draws the GeckoLib items and adds hand placement for first- and third-person views. Before
 * delegating to GeckoLib it stores the stack in a static field, so OpItemModel can read that
 * stack's tag while the same render call runs. Snail and compass kinds each get their own extra
 * turn around the vertical axis.
 */
package net.mcreator.minepieceshop.client.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class OpItemRenderer<T extends Item & GeoItem> extends GeoItemRenderer<T> {

    /**
     * One static slot for all instances. It holds the last stack drawn, since nothing clears it
     * after rendering.
     */
    private static ItemStack current = ItemStack.f_41583_;

    private final boolean snail;
    private final boolean compass;

    public OpItemRenderer(String name, String kind) {
        super(new OpItemModel<>(name, kind));
        this.snail = "snail".equals(kind);
        this.compass = "log".equals(kind) || "eternal".equals(kind);
    }

    // Per-context hand placement.
    private static final float FIRST_PERSON_SCALE = 0.6f;
    private static final float THIRD_PERSON_SCALE = 0.55f;

    private void applyHandTransform(PoseStack ps, ItemDisplayContext ctx) {
        boolean first = ctx == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        boolean third = ctx == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        // GUI, ground, item frame and other contexts get no extra transform here.
        if (!first && !third) return;
        boolean left = ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        // The sign mirrors the offset and both rotations for the left hand.
        float s = left ? -1f : 1f;

        // the snail model is turned by an extra half turn in hand; compass
        // models get an extra +/-90 in first person
        float half = snail ? 180f : 0f;

        // Moving to the model centre and back afterwards makes the rotations and scale act around
        // that centre.
        ps.m_85837_(0.5, 0.5, 0.5); // item-model / pivot offset
        if (first) {
            ps.m_85837_(s * 1.13 / 16.0, 0.2, 0.070625);
            // Example: a right-hand compass gets -90 + 0 + 90 = 0 degrees; a right-hand snail gets
            // -90 + 180 = 90; a left-hand snail gets 90 + 180 = 270.
            ps.m_252781_(Axis.f_252436_.m_252977_(s * -90f + half + (compass ? s * 90f : 0f)));
            ps.m_252781_(Axis.f_252403_.m_252977_(s * 25f));
            ps.m_85841_(FIRST_PERSON_SCALE, FIRST_PERSON_SCALE, FIRST_PERSON_SCALE);
        } else {
            ps.m_85837_(0, 0.1875, 0.0625);
            ps.m_252781_(Axis.f_252436_.m_252977_(half));
            ps.m_85841_(THIRD_PERSON_SCALE, THIRD_PERSON_SCALE, THIRD_PERSON_SCALE);
        }
        ps.m_85837_(-0.5, -0.5, -0.5);
    }

    /** Set for the duration of the GeckoLib pipeline so the model can read
     *  the ItemStack (snail variant NBT, compass target). */
    public static ItemStack currentStack() {
        return current;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext ctx, PoseStack ps,
                             MultiBufferSource buffers, int light, int overlay) {
        // Set before the superclass call, so the model's texture choice and needle angle read this
        // stack.
        current = stack;
        // The push here and the pop after the superclass call keep the hand transform from
        // carrying over to later draws.
        ps.m_85836_();
        applyHandTransform(ps, ctx);
        super.m_108829_(stack, ctx, ps, buffers, light, overlay);
        ps.m_85849_();
    }

    /** Cutout entity render type for the item texture. */
    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110452_(texture);
    }
}
