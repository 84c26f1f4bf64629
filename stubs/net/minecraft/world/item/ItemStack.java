/* Stand-in for Minecraft's ItemStack: an item, a count and an optional tag. */
package net.minecraft.world.item;

import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** An empty stack holds air, as in the game. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        // A stack of air with a positive count is not empty here, unlike the game.
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public int m_41741_() {
        return item == null ? 64 : item.m_41459_();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    public boolean m_41793_() {
        return tag != null && tag.m_128423_("Enchantments") instanceof List<?> list && !list.isEmpty();
    }

    public ItemStack m_41777_() {
        // Copies an empty stack too, where the game returns the shared empty stack.
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        ItemStack split = m_41777_();
        split.count = taken;
        count -= taken;
        return split;
    }

    public Component m_41786_() {
        // Ignores any custom name in the tag, which the game would show instead.
        return item.m_7626_(this);
    }

    public String m_41778_() {
        return item.m_5671_(this);
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        item.m_6883_(this, level, entity, slot, selected);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item + (tag != null ? " " + tag : "");
    }
}
