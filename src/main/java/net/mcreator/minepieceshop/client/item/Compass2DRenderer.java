package net.mcreator.minepieceshop.client.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Log Pose / Eternal Pose: a simple layered 2D item render.
 * The base layer is drawn flat; the needle layer is rotated around the pin.
 *
 * Pivot coordinates are in item model units (0..1). `originalNeedleDeg` is
 * the needle's angle in the source texture, subtracted so the needle points
 * along the computed angle.
 */
public class Compass2DRenderer extends BlockEntityWithoutLevelRenderer {

    private static final float PIVOT_X = 0.5f;
    private static final float PIVOT_Y = 0.453125f;
    /**
     * The needle sits slightly in front of the base so the two quads don't z-fight.
     */
    private static final float BASE_Z = 0.5f;
    private static final float NEEDLE_Z = 0.52f;

    private final ResourceLocation baseTexture;
    private final ResourceLocation needleTexture;
    private final boolean logPose;
    private final float originalNeedleDeg;

    /**
     * Smoothing state lives on the renderer instance, so every stack drawn by it shares one needle
     * position.
     */
    private float smoothDeg;
    private boolean hasAngle;

    public Compass2DRenderer(String name, String kind) {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
        this.baseTexture = new ResourceLocation("minepieceshop", "textures/item/" + name + "_base.png");
        this.needleTexture = new ResourceLocation("minepieceshop", "textures/item/" + name + "_needle.png");
        this.logPose = "log".equals(kind);
        // Any kind other than "log" takes the eternal offset.
        this.originalNeedleDeg = logPose ? 33.3f : 31.8f;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext ctx, PoseStack ps,
                             MultiBufferSource buffers, int light, int overlay) {
        ps.m_85836_();
        applyDisplayTransform(ps, ctx);

        drawQuad(ps, buffers, baseTexture, light, overlay, BASE_Z);

        float deg = needleAngleDegrees(stack);
        // Example: a computed 90 degrees on a log pose gives 33.3 - 90 = -56.7.
        float zRot = originalNeedleDeg - deg;

        ps.m_85836_();
        // Move to the pin, rotate, move back, so the needle turns about the pin rather than the
        // quad's corner.
        ps.m_252880_(PIVOT_X, PIVOT_Y, 0);
        ps.m_252781_(Axis.f_252403_.m_252977_(zRot));
        ps.m_252880_(-PIVOT_X, -PIVOT_Y, 0);
        drawQuad(ps, buffers, needleTexture, light, overlay, NEEDLE_Z);
        ps.m_85849_();

        ps.m_85849_();
    }

    /** Per-context placement of the flat plate. */
    private static void applyDisplayTransform(PoseStack ps, ItemDisplayContext ctx) {
        boolean leftHand = ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        int s = leftHand ? -1 : 1;
        // Centre first so the hand rotations and scales act about the plate's middle. Undone at
        // the end.
        ps.m_85837_(0.5, 0.5, 0.5);
        switch (ctx) {
            case FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND -> {
                ps.m_252880_(s * 1.13f / 16f, 0.2f, 0.070625f);
                ps.m_252781_(Axis.f_252436_.m_252977_(s * -90f));
                ps.m_252781_(Axis.f_252403_.m_252977_(s * 25f));
                ps.m_85841_(0.68f, 0.68f, 0.68f);
            }
            case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
                ps.m_252880_(0, 0.1875f, 0.0625f);
                ps.m_85841_(0.55f, 0.55f, 0.55f);
            }
            case GROUND -> {
                ps.m_252880_(0, 0.125f, 0);
                ps.m_85841_(0.5f, 0.5f, 0.5f);
            }
            case FIXED -> ps.m_252781_(Axis.f_252436_.m_252977_(180f)); // item frame
            default -> { }
        }
        ps.m_85837_(-0.5, -0.5, -0.5);
    }

    private static void drawQuad(PoseStack ps, MultiBufferSource buffers, ResourceLocation tex,
                                 int light, int overlay, float z) {
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(tex));
        Matrix4f m = ps.m_85850_().m_252922_();
        // v runs opposite to y, so the texture appears upright on the quad facing +Z.
        vc.m_252986_(m, 0, 0, z).m_6122_(255, 255, 255, 255).m_7421_(0, 1)
                .m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(m, 1, 0, z).m_6122_(255, 255, 255, 255).m_7421_(1, 1)
                .m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(m, 1, 1, z).m_6122_(255, 255, 255, 255).m_7421_(1, 0)
                .m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(m, 0, 1, z).m_6122_(255, 255, 255, 255).m_7421_(0, 0)
                .m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
    }

    /**
     * Needle angle in degrees. While the pose is not set (or not ready, or in
     * another dimension) the needle spins freely with time; once set it points
     * at the stored target relative to the player's yaw, smoothed toward it
     * along the shorter way around.
     */
    private float needleAngleDegrees(ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        CompoundTag tag = stack.m_41783_();

        // Log pose needs "locked" and a world time at or past "ready_at". Eternal pose needs only
        // "set". Both need the level id to equal "dim". A missing tag leaves the needle spinning.
        boolean placed = player != null && mc.f_91073_ != null && tag != null
                && (logPose ? tag.m_128471_("locked") : tag.m_128471_("set"))
                && (!logPose || mc.f_91073_.m_46467_() >= tag.m_128454_("ready_at"))
                && mc.f_91073_.m_46472_().m_135782_().toString().equals(tag.m_128461_("dim"));

        if (!placed) {
            // free spin: one radian every 700 ms, leaving the smoothing state to the placed needles
            return (float) (Math.toDegrees(Util.m_137550_() / 700.0) % 360.0);
        }
        // +0.5 aims at the block centre.
        double dx = tag.m_128451_("tx") + 0.5 - player.m_20185_();
        double dz = tag.m_128451_("tz") + 0.5 - player.m_20189_();
        // Same convention as player yaw: a target straight along +Z gives 0.
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float desired = Mth.m_14177_(targetYaw - player.m_146908_());
        if (!hasAngle) {
            smoothDeg = desired;
            hasAngle = true;
            return smoothDeg;
        }
        // Wrapped so the needle turns the short way. From 170 toward -170 the step is +20, not
        // -340.
        float diff = Mth.m_14177_(desired - smoothDeg);
        // Closes 20% of the gap each frame, so the easing speed follows the frame rate.
        smoothDeg += diff * 0.20f;
        return smoothDeg;
    }
}
