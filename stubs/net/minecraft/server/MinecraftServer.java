/* Stand-in for Minecraft's MinecraftServer: the three dimensions, the player list and the game rules. */
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final GameRules gameRules = new GameRules();

    public MinecraftServer() {
        // Makes the overworld, nether and end at once; Minecraft creates its levels later, while
        // loading the world.
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_))
            levels.put(key, new ServerLevel(this, key));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Collection<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public GameRules m_129900_() {
        return gameRules;
    }
}
