/* Stand-in for Minecraft's Potions: the potions the shop sells, each named by its field. */
package net.minecraft.world.item.alchemy;

public class Potions {
    /**
     * Ids here are field names, so a stamped tag reads minecraft:f_43582_, not the registry name
     * Minecraft stores.
     */
    public static final Potion f_43582_ = new Potion("f_43582_");
    public static final Potion f_43584_ = new Potion("f_43584_");
    public static final Potion f_43587_ = new Potion("f_43587_");
    public static final Potion f_43590_ = new Potion("f_43590_");
    public static final Potion f_43593_ = new Potion("f_43593_");
    public static final Potion f_43596_ = new Potion("f_43596_");
    public static final Potion f_43599_ = new Potion("f_43599_");
    public static final Potion f_43603_ = new Potion("f_43603_");
    public static final Potion f_43605_ = new Potion("f_43605_");
    public static final Potion f_43607_ = new Potion("f_43607_");
    public static final Potion f_43610_ = new Potion("f_43610_");
    public static final Potion f_43612_ = new Potion("f_43612_");
    public static final Potion f_43615_ = new Potion("f_43615_");
    public static final Potion f_43618_ = new Potion("f_43618_");
    public static final Potion f_43621_ = new Potion("f_43621_");
    public static final Potion f_43623_ = new Potion("f_43623_");
}
