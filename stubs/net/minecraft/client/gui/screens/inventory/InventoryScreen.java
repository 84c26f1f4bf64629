/* Stand-in for Minecraft's InventoryScreen: the survival inventory, 176x166. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends AbstractContainerScreen<Inventory> {
    public InventoryScreen(Player player) {
        super(176, 166);
    }
}
