/* Stand-in for Minecraft's PotionUtils: stamps a potion id on a stack's tag. */
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.toString());
        return stack;
    }
}
