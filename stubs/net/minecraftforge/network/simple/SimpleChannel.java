/* Stand-in for Forge's SimpleChannel: encodes each packet, and for the host's client decodes it and runs its handler (loopback, no sockets). */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Console;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        if (codecs.values().stream().anyMatch(c -> c.index == index)) throw new IllegalArgumentException("Duplicate message index " + index);
        codecs.put(type, new Codec<>(index, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Codec<MSG> codec = (Codec<MSG>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encoder.accept(message, buf);
            Console.print("packet " + message + " to " + player + " (" + buf.size() + " bytes)");
            LocalPlayer client = Minecraft.m_91087_().f_91074_;
            // Players other than the host's client get nothing past the log line.
            if (client == null || !client.m_20148_().equals(player.m_20148_())) continue;
            NetworkEvent.Context context = new NetworkEvent.Context();
            // The handler runs at once on the sender's thread, before send returns; Forge delivers
            // it over the connection and runs it later on the client's network thread.
            codec.handler.accept(codec.decoder.apply(buf), () -> context);
            if (!context.getPacketHandled()) Console.print("packet " + message.getClass().getSimpleName() + " was not handled");
        }
    }

    private record Codec<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                              BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }
}
