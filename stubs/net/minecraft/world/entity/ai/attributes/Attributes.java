/* Stand-in for Minecraft's Attributes: max health, movement speed and follow range, each named by its field. */
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("f_22276_");
    public static final Attribute f_22277_ = new Attribute("f_22277_");
    public static final Attribute f_22279_ = new Attribute("f_22279_");
}
