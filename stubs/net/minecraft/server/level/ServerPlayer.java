/* Stand-in for Minecraft's ServerPlayer: a player on the server; the sounds it is sent are printed. */
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import standin.Console;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Console.print(this + " hears " + sound + " (" + source + ")");
    }
}
