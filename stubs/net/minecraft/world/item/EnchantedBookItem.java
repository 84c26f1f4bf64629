/* Stand-in for Minecraft's EnchantedBookItem: a book keeps its enchantments in the StoredEnchantments list. */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem {
    /** Adds {id, lvl} to the tag's StoredEnchantments list. */
    @SuppressWarnings("unchecked")
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        CompoundTag tag = stack.m_41784_();
        if (!(tag.m_128423_("StoredEnchantments") instanceof List<?>)) tag.m_128365_("StoredEnchantments", new ArrayList<>());
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", instance.f_44947_.toString());
        entry.m_128405_("lvl", instance.f_44948_);
        ((List<Object>) tag.m_128423_("StoredEnchantments")).add(entry);
    }
}
