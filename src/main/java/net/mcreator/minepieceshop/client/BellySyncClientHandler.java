/*
 * Applies a belly balance sent to the client. It records the value for the inventory overlay's
 * change indicator and stores it in BellyManager. When showMessage is set and the amount is
 * positive, it also sends the formatted balance to the local player through m_5661_.
 */
package net.mcreator.minepieceshop.client;

import net.mcreator.minepieceshop.currency.BellyManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class BellySyncClientHandler {

    public static void handle(long bellyAmount, boolean showMessage) {
        BellyInventoryOverlay.onBellyUpdated(bellyAmount);
        BellyManager.setClientBelly(bellyAmount);
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && showMessage && bellyAmount > 0) {
            player.m_5661_(Component.m_237113_("\u00a76\u20bf Balance: " + BellyManager.formatBelly(bellyAmount)), true);
        }
    }
}
