/* Stand-in for Minecraft's MobEffects: the effects the mod gives, each named by its field. */
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("f_19596_");
    public static final MobEffect f_19598_ = new MobEffect("f_19598_");
    public static final MobEffect f_19600_ = new MobEffect("f_19600_");
    public static final MobEffect f_19605_ = new MobEffect("f_19605_");
}
