/* Stand-in for Minecraft's ClientLevel: the client's view of the server level its player is in. */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel mirrored;
    private final List<Entity> entities = new ArrayList<>();

    public ClientLevel(ServerLevel mirrored) {
        super(mirrored.m_46472_(), true);
        this.mirrored = mirrored;
    }

    /** A client has no server. */
    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public long m_46467_() {
        return mirrored.m_46467_();
    }

    @Override
    public long m_46468_() {
        return mirrored.m_46468_();
    }

    /** The host's client draws the server's entities, so it keeps no copies of its own. */
    @Override
    public List<Entity> entities() {
        return entities;
    }
}
