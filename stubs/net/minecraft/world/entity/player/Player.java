/* Stand-in for Minecraft's Player: profile, inventory, abilities, item cooldowns, hands and dropping. */
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Console;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
        m_20084_(gameProfile.getId());
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /**
     * Only prints; the game spawns a dropped item entity and returns it.
     */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        Console.print(this + " drops " + stack);
    }

    /** Shown on the player's screen (the server player sends it, the client player shows it); printed here. */
    public void m_5661_(Component message, boolean actionBar) {
        Console.print(this + (actionBar ? " [action bar] " : " [chat] ") + message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // A client-side player skips inventory and cooldown ticks here, while the game ticks both
        // on each side.
        if (m_9236_().m_5776_()) return;
        inventory.m_36068_();
        cooldowns.tick();
    }

    @Override
    public String toString() {
        return gameProfile.getName();
    }
}
