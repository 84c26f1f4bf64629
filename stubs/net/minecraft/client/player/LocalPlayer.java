/* Stand-in for Minecraft's LocalPlayer: the client's copy of its player; what it shows is printed. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import standin.Console;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Console.print(this + (actionBar ? " [action bar] " : " [chat] ") + message.getString());
    }
}
