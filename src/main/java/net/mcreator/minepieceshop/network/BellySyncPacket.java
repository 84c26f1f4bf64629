/*
 * Sends a balance and a flag from the server to one client. On the client the pair goes to
 * BellySyncClientHandler.
 */
package net.mcreator.minepieceshop.network;

import java.util.function.Supplier;

import net.mcreator.minepieceshop.client.BellySyncClientHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the player's balance, and whether the client announces it.
 */
public record BellySyncPacket(long belly, boolean showMessage) {

    /**
     * The write order (an 8-byte long, then a boolean) must match the read order in decode
     * exactly.
     */
    public static void encode(BellySyncPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.belly);
        buf.writeBoolean(msg.showMessage);
    }

    public static BellySyncPacket decode(FriendlyByteBuf buf) {
        return new BellySyncPacket(buf.readLong(), buf.readBoolean());
    }

    public static void handle(BellySyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the client update on the main game thread instead of the network
        // thread.
        ctx.get().enqueueWork(() -> BellySyncClientHandler.handle(msg.belly, msg.showMessage));
        ctx.get().setPacketHandled(true);
    }
}
