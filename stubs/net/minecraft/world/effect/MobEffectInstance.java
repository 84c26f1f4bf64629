/* Stand-in for Minecraft's MobEffectInstance: an effect with its duration in ticks and amplifier. */
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    @Override
    public String toString() {
        return effect + " amplifier " + amplifier + " for " + duration + " ticks";
    }
}
