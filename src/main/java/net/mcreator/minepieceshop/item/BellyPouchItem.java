package net.mcreator.minepieceshop.item;

import net.minecraft.world.item.Item;

/**
 * Belly Pouch: a plain item sold in the shop tab.
 */
public class BellyPouchItem extends Item {

    public BellyPouchItem(Properties properties) {
        super(properties);
    }
}
