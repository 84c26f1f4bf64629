/* Stand-in for Minecraft's LivingEntity: health from the registered attributes, effects, hurting, dying and eating. */
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import standin.Console;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    /** Where the head faces; the look control turns it. */
    public float f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22245_(attribute);
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of the same kind; the game merges the new one into the one present,
        // keeping the stronger or longer.
        effects.put(effect.m_19544_(), effect);
        Console.print(this + " gets effect " + effect);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || !m_6084_()) return false;
        // Each call takes off the full amount; the game also applies armour and resistance, and
        // ignores weaker hits shortly after one lands.
        m_21153_(health - amount);
        Console.print(this + " hurt for " + amount + ", health " + health + "/" + m_21233_());
        playSound(m_7975_(source));
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent, drops the custom loot and removes the body (a player stays until respawn). */
    public void m_6667_(DamageSource source) {
        // A cancelled event does not stop the death here, as it does under Forge.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        Console.print(this + " died");
        m_7472_(source, 0, true);
        playSound(m_5592_());
        if (!(this instanceof Player)) m_146870_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void playSound(SoundEvent sound) {
        if (sound != null)
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.NEUTRAL, m_6121_(), 1.0F);
    }

    /** No ambient sound unless a mob names one. */
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    /** Silent unless the entity names a sound. */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public void m_8107_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    /** Eating takes one from the stack, except for a player in creative. */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (!(this instanceof Player player) || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health");
    }
}
