/* Stand-in for Forge's PacketDistributor: which players a packet goes to. */
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(
            unused -> ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_());

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    /**
     * Forge's target sends through the channel; here it only holds the players, copied when this
     * is called.
     */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(List.copyOf(targets.apply(input)));
    }

    public PacketTarget noArg() {
        return with(() -> null);
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
