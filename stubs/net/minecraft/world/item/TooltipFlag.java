/* Stand-in for Minecraft's TooltipFlag: the host shows the normal (not advanced) tooltip. */
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
