/* Stand-in for Minecraft's Structure: only its type is named, in structure tag keys; the host places structures by tag. */
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
