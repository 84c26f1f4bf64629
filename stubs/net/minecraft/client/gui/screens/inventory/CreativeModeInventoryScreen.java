/* Stand-in for Minecraft's CreativeModeInventoryScreen: the creative inventory, 195x136. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<Inventory> {
    public CreativeModeInventoryScreen(Player player) {
        super(195, 136);
    }
}
