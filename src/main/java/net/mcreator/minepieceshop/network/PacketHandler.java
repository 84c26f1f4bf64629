/*
 * Owns a single SimpleChannel, minepieceshop:main, and registers both packet types on it. The mod
 * constructor calls register at load, before anything is sent, and sendToPlayer and sendToAll are
 * the only send paths.
 */
package net.mcreator.minepieceshop.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Both packets go from the server to clients.
 */
public class PacketHandler {

    /**
     * Both sides compare this string with equals, so a client and server holding different values
     * cannot use this channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("minepieceshop", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Message ids follow registration order, giving BellySyncPacket 0 and ShopRefreshPacket 1.
        // Both sides must register in the same order, so new packets belong at the end.
        int id = 0;
        INSTANCE.registerMessage(id++, BellySyncPacket.class, BellySyncPacket::encode, BellySyncPacket::decode, BellySyncPacket::handle);
        INSTANCE.registerMessage(id++, ShopRefreshPacket.class, ShopRefreshPacket::encode, ShopRefreshPacket::decode, ShopRefreshPacket::handle);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The PLAYER target delivers only to the given player.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAll(MSG message) {
        // The ALL target delivers to every connected player.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
