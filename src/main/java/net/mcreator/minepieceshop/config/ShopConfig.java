package net.mcreator.minepieceshop.config;

/**
 * Shop Configuration
 * Centralizes all shop-related configuration flags
 */
public class ShopConfig {
    
    /**
     * Debug flag for diagnostic messages
     */
    public static boolean SHOP_DEBUG = false;

    /**
     * Toggle for rendering Belly in player inventory screen
     */
    public static boolean SHOW_INVENTORY_BELLY = true;
}
