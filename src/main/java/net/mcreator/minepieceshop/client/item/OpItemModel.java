/*
 * Gives GeckoLib the geometry, texture and animation locations for items, choosing by kind. Kind
 * "snail" uses the den den mushi entity files and a texture picked from the variant of the stack
 * being drawn. Other kinds use per-name item files and one shared palette texture. For kinds "log"
 * and "eternal", each animation pass also sets the needle bone's Z rotation to an angle toward the
 * target stored on the stack, smoothed across frames. The stack is read through
 * OpItemRenderer.currentStack(), so it is the one that renderer set most recently.
 */
package net.mcreator.minepieceshop.client.item;

import net.mcreator.minepieceshop.item.DenDenMushiItem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/** Model for the GeckoLib items (log/eternal pose, den den mushi). Switches
 *  between the item geo + op palette texture and the snail entity
 *  geo + variant texture per item. */
public class OpItemModel<T extends Item & GeoItem> extends GeoModel<T> {

    private static final ResourceLocation PALETTE =
            new ResourceLocation("minepieceshop", "textures/item/op_palette.png");

    // sign applied to the needle bone's Z rotation
    private static final float NEEDLE_SIGN = -1f;

    /**
     * name only builds file paths; kind picks the branch in every method.
     */
    private final String name;
    private final String kind;

    public OpItemModel(String name, String kind) {
        this.name = name;
        this.kind = kind;
    }

    private boolean snail() {
        return "snail".equals(kind);
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return new ResourceLocation("minepieceshop",
                snail() ? "geo/entity/den_den_mushi.geo.json" : "geo/item/" + name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        if (snail()) {
            // The variant number is appended to the file name, so variant 2 yields
            // den_den_mushi_2.png.
            int v = DenDenMushiItem.getVariant(OpItemRenderer.currentStack());
            return new ResourceLocation("minepieceshop", "textures/entity/den_den_mushi_" + v + ".png");
        }
        return PALETTE;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("minepieceshop",
                snail() ? "animations/entity/den_den_mushi.animation.json"
                        : "animations/item/" + name + ".animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // The superclass runs first, so the needle value is written after whatever it applies.
        super.setCustomAnimations(animatable, instanceId, animationState);
        if (!"log".equals(kind) && !"eternal".equals(kind)) return;
        // override the needle bone's Z rotation every frame
        getBone("needle").ifPresent(bone -> bone.setRotZ(NEEDLE_SIGN * needleAngle()));
    }

    // Needle angle in radians, smoothed across frames.
    private float smooth = 0f;

    /**
     * Returns radians. The result is kept in the smooth field, which is shared by every stack this
     * model instance draws.
     */
    private float needleAngle() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ItemStack stack = OpItemRenderer.currentStack();
        CompoundTag tag = stack.m_41783_();

        // The needle points at the target only when several conditions hold: the stack has a tag;
        // "locked" (log) or "set" (eternal) is true; for log, the m_46467_ value has reached
        // ready_at; and the level's dimension id equals the "dim" string. Otherwise it spins.
        boolean placed = player != null && mc.f_91073_ != null && tag != null
                && ("log".equals(kind) ? tag.m_128471_("locked") : tag.m_128471_("set"))
                && (!"log".equals(kind) || mc.f_91073_.m_46467_() >= tag.m_128454_("ready_at"))
                && mc.f_91073_.m_46472_().m_135782_().toString().equals(tag.m_128461_("dim"));

        float target;
        if (placed) {
            double dx = tag.m_128451_("tx") + 0.5 - player.m_20185_();
            double dz = tag.m_128451_("tz") + 0.5 - player.m_20189_();
            // Example: a target at dx 10, dz 0 gives atan2(-10, 0) = -90 degrees. With player yaw
            // -90, the angle passed to m_14177_ is 0.
            float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            target = (float) Math.toRadians(
                    Mth.m_14177_(targetYaw - player.m_146908_()));
            // Each frame moves 20% of the remaining difference, so a 50 degree gap closes by 10
            // degrees.
            float diff = Mth.m_14177_((float) Math.toDegrees(target - smooth));
            smooth += (float) Math.toRadians(diff) * 0.2f;
        } else {
            // free spin: one radian every 700 ms
            target = (float) (Util.m_137550_() / 700.0) % 6.2831855F;
            smooth = target;
        }
        return smooth;
    }
}
