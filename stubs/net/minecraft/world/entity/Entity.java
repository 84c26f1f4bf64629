/* Stand-in for Minecraft's Entity: position, rotation, id, synced data, persistence and the per-tick counter. */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import standin.Console;

public abstract class Entity {
    private static int nextId = 1;

    public int f_19797_;
    /** Where the entity stood at the start of this tick. */
    public double f_19854_, f_19856_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    private final EntityType<?> type;
    private Level level;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    private boolean shiftKeyDown;
    private Component customName;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public int m_19879_() {
        return id;
    }

    /** Gives a reloaded entity the number it had before. */
    public void m_20234_(int id) {
        this.id = id;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146904_() {
        return (int) Math.floor(y);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19856_ = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    /** Entities that are not players read no messages. */
    public void m_213846_(Component message) {
    }

    /**
     * Only prints the stack; the game spawns an item entity at this entity and returns it, or null
     * for an empty stack.
     */
    public void m_19983_(ItemStack stack) {
        Console.print(this + " drops " + stack);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_8119_() {
        f_19854_ = x;
        f_19856_ = z;
        f_19797_++;
    }

    /** Forge: data that mods keep on the entity across saves. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Saves only position, rotation, UUID, custom name and Forge data before the subclass fields;
     * the game also writes motion, fire, air, fall distance and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", new ArrayList<>(List.of(x, y, z)));
        tag.m_128365_("Rotation", new ArrayList<>(List.of(yRot, xRot)));
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void m_20258_(CompoundTag tag) {
        // A missing Pos, Rotation or ForgeData tag fails here, where the game's load reads zeroes
        // or empty values for absent tags.
        List<Double> pos = (List<Double>) tag.m_128423_("Pos");
        List<Float> rotation = (List<Float>) tag.m_128423_("Rotation");
        m_7678_(pos.get(0), pos.get(1), pos.get(2), rotation.get(0), rotation.get(1));
        uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        persistentData = ((CompoundTag) tag.m_128423_("ForgeData")).m_6426_();
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return "#" + id + " " + type;
    }
}
