/* Stand-in for Minecraft's ServerPlayer: a player on the server; what it is sent is printed. */
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import standin.Console;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Console.print(this + (actionBar ? " [action bar] " : " [chat] ") + message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Console.print(this + " hears " + sound + " (" + source + ")");
    }
}
