/* Stand-in for Minecraft's Enchantments: the enchantments the shop sells, each named by its field. */
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /**
     * Each id is the field's own name, so it prints as minecraft:f_44952_ rather than a registry
     * name.
     */
    public static final Enchantment f_44952_ = new Enchantment("f_44952_");
    public static final Enchantment f_44962_ = new Enchantment("f_44962_");
    public static final Enchantment f_44965_ = new Enchantment("f_44965_");
    public static final Enchantment f_44977_ = new Enchantment("f_44977_");
    public static final Enchantment f_44978_ = new Enchantment("f_44978_");
    public static final Enchantment f_44979_ = new Enchantment("f_44979_");
    public static final Enchantment f_44980_ = new Enchantment("f_44980_");
    public static final Enchantment f_44981_ = new Enchantment("f_44981_");
    public static final Enchantment f_44982_ = new Enchantment("f_44982_");
    public static final Enchantment f_44984_ = new Enchantment("f_44984_");
    public static final Enchantment f_44985_ = new Enchantment("f_44985_");
    public static final Enchantment f_44986_ = new Enchantment("f_44986_");
    public static final Enchantment f_44987_ = new Enchantment("f_44987_");
    public static final Enchantment f_44988_ = new Enchantment("f_44988_");
    public static final Enchantment f_44989_ = new Enchantment("f_44989_");
    public static final Enchantment f_44990_ = new Enchantment("f_44990_");
}
