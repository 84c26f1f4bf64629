/*
 * Tells every client the display name of the shop's new legendary item. Each client that has a
 * local player prints it as a chat line.
 */
package net.mcreator.minepieceshop.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to every client: the display name of the new legendary item.
 */
public record ShopRefreshPacket(String legendaryName) {

    public static void encode(ShopRefreshPacket msg, FriendlyByteBuf buf) {
        // This single string is the only payload, so decode reads back exactly one string.
        buf.m_130070_(msg.legendaryName);
    }

    public static ShopRefreshPacket decode(FriendlyByteBuf buf) {
        return new ShopRefreshPacket(buf.m_130277_());
    }

    public static void handle(ShopRefreshPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // If the client has no player in f_91074_, the announcement is silently dropped.
            if (player != null) {
                // The section-sign codes switch the text color, once before the star and once
                // before the item name.
                player.m_5661_(Component.m_237113_("\u00a76\u2726 New legendary in the shop: \u00a7e" + msg.legendaryName), false);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
