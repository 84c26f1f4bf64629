/* Stand-in for Minecraft's Items: the vanilla items the mod names, and air (f_41852_) for empty stacks; each is registered as minecraft:<field name>. */
package net.minecraft.world.item;

import java.lang.reflect.Field;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Every item here gets default properties, stacks of 64 and no food, so items the game stacks
     * to 16 or 1, or lets the player eat, behave otherwise here.
     */
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_220218_ = new Item(new Item.Properties());
    public static final Item f_220224_ = new Item(new Item.Properties());
    public static final Item f_254656_ = new Item(new Item.Properties());
    public static final Item f_254737_ = new Item(new Item.Properties());
    public static final Item f_41999_ = new Item(new Item.Properties());
    public static final Item f_42007_ = new Item(new Item.Properties());
    public static final Item f_42054_ = new Item(new Item.Properties());
    public static final Item f_42065_ = new Item(new Item.Properties());
    public static final Item f_42100_ = new Item(new Item.Properties());
    public static final Item f_42104_ = new Item(new Item.Properties());
    public static final Item f_42108_ = new Item(new Item.Properties());
    public static final Item f_42146_ = new Item(new Item.Properties());
    public static final Item f_42251_ = new Item(new Item.Properties());
    public static final Item f_42265_ = new Item(new Item.Properties());
    public static final Item f_42279_ = new Item(new Item.Properties());
    public static final Item f_42364_ = new Item(new Item.Properties());
    public static final Item f_42383_ = new Item(new Item.Properties());
    public static final Item f_42385_ = new Item(new Item.Properties());
    public static final Item f_42386_ = new Item(new Item.Properties());
    public static final Item f_42388_ = new Item(new Item.Properties());
    public static final Item f_42390_ = new Item(new Item.Properties());
    public static final Item f_42391_ = new Item(new Item.Properties());
    public static final Item f_42406_ = new Item(new Item.Properties());
    public static final Item f_42411_ = new Item(new Item.Properties());
    public static final Item f_42412_ = new Item(new Item.Properties());
    public static final Item f_42418_ = new Item(new Item.Properties());
    public static final Item f_42436_ = new Item(new Item.Properties());
    public static final Item f_42437_ = new Item(new Item.Properties());
    public static final Item f_42472_ = new Item(new Item.Properties());
    public static final Item f_42473_ = new Item(new Item.Properties());
    public static final Item f_42474_ = new Item(new Item.Properties());
    public static final Item f_42475_ = new Item(new Item.Properties());
    public static final Item f_42480_ = new Item(new Item.Properties());
    public static final Item f_42481_ = new Item(new Item.Properties());
    public static final Item f_42482_ = new Item(new Item.Properties());
    public static final Item f_42483_ = new Item(new Item.Properties());
    public static final Item f_42518_ = new Item(new Item.Properties());
    public static final Item f_42521_ = new Item(new Item.Properties());
    public static final Item f_42542_ = new Item(new Item.Properties());
    public static final Item f_42545_ = new Item(new Item.Properties());
    public static final Item f_42550_ = new Item(new Item.Properties());
    public static final Item f_42552_ = new Item(new Item.Properties());
    public static final Item f_42554_ = new Item(new Item.Properties());
    public static final Item f_42567_ = new Item(new Item.Properties());
    public static final Item f_42580_ = new Item(new Item.Properties());
    public static final Item f_42584_ = new Item(new Item.Properties());
    public static final Item f_42585_ = new Item(new Item.Properties());
    public static final Item f_42586_ = new Item(new Item.Properties());
    public static final Item f_42589_ = new Item(new Item.Properties());
    public static final Item f_42590_ = new Item(new Item.Properties());
    public static final Item f_42601_ = new Item(new Item.Properties());
    public static final Item f_42606_ = new Item(new Item.Properties());
    public static final Item f_42612_ = new Item(new Item.Properties());
    public static final Item f_42615_ = new Item(new Item.Properties());
    public static final Item f_42630_ = new Item(new Item.Properties());
    public static final Item f_42639_ = new Item(new Item.Properties());
    public static final Item f_42679_ = new Item(new Item.Properties());
    public static final Item f_42683_ = new Item(new Item.Properties());
    public static final Item f_42686_ = new Item(new Item.Properties());
    public static final Item f_42688_ = new Item(new Item.Properties());
    public static final Item f_42690_ = new Item(new Item.Properties());
    public static final Item f_42713_ = new Item(new Item.Properties());
    public static final Item f_42714_ = new Item(new Item.Properties());
    public static final Item f_42716_ = new Item(new Item.Properties());
    public static final Item f_42717_ = new Item(new Item.Properties());
    public static final Item f_42736_ = new Item(new Item.Properties());
    public static final Item f_42739_ = new Item(new Item.Properties());
    public static final Item f_42740_ = new Item(new Item.Properties());
    public static final Item f_42741_ = new Item(new Item.Properties());
    public static final Item f_42747_ = new Item(new Item.Properties());
    public static final Item f_42748_ = new Item(new Item.Properties());
    public static final Item f_42754_ = new Item(new Item.Properties());
    public static final Item f_42792_ = new Item(new Item.Properties());

    static {
        try {
            // Class.getFields promises no order, so registration order here may differ from
            // declaration order, while the game registers items in the order they are declared.
            for (Field field : Items.class.getFields())
                ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", field.getName()), (Item) field.get(null));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
