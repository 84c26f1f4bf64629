package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.UUID;

import net.mcreator.minepieceshop.util.NavUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One Piece's Vivre Card: a piece of paper holding the life force of one
 * specific player. It is meant to be GIVEN to a friend.
 *
 *  - Unbound (blank): a fresh card. Sneak + right-click to bind it to
 *    yourself, capturing your life force/name.
 *  - Bound: holding the card shows the owner's name, how far they are and
 *    which way they are. The card's life force mirrors the owner's health
 *    and whether the owner is online.
 */
public class VivreCardItem extends Item implements GeoItem {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The owner UUID and name are written once, at binding. Life (0..100) and online are refreshed
     * from the owner while someone carries the card.
     */
    private static final String TAG_OWNER = "owner";
    private static final String TAG_NAME = "owner_name";
    private static final String TAG_LIFE = "life";
    private static final String TAG_ONLINE = "online";

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.vivre_card.idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    public VivreCardItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Only TAG_OWNER decides this. Name, life and online are always written together with it.
     */
    public static boolean isBound(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128403_(TAG_OWNER);
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // A bound card shows its reading on use whether or not the user sneaks, and it can never
        // be bound again.
        if (isBound(stack)) {
            if (player instanceof ServerPlayer holder) {
                showReading(holder, stack);
            }
            return InteractionResultHolder.m_19096_(stack);
        }

        // Binding needs the player to sneak. Otherwise only a hint is shown.
        if (!player.m_6144_()) {
            player.m_5661_(Component.m_237113_(
                    "§d✦ Blank Vivre Card. §eSneak + right-click §7to bind your life force to it."), true);
            return InteractionResultHolder.m_19096_(stack);
        }

        // take one card from the stack and bind it to the owner
        ItemStack single = stack.m_41620_(1);
        // The tag goes on the split-off card only, so the rest of the stack stays blank. Life
        // starts at 100 and online at true until the first refresh.
        CompoundTag tag = single.m_41784_();
        tag.m_128362_(TAG_OWNER, player.m_20148_());
        tag.m_128359_(TAG_NAME, player.m_36316_().getName());
        tag.m_128405_(TAG_LIFE, 100);
        tag.m_128379_(TAG_ONLINE, true);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11874_, SoundSource.PLAYERS, 0.6F, 1.6F);
        player.m_5661_(Component.m_237113_(
                "§d✦ Your life force is now bound to this card. Give it to someone you trust."), true);

        // If the split emptied the held stack, the bound card is returned in its place. Otherwise
        // it goes to the inventory, or is dropped when it does not fit.
        if (stack.m_41619_()) {
            return InteractionResultHolder.m_19096_(single);
        }
        if (!player.m_150109_().m_36054_(single)) {
            player.m_36176_(single, false);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs only on every 10th tick of the holder, only on the server side, and only for a
        // ServerPlayer holding a bound card.
        if (level.m_5776_() || !(entity instanceof ServerPlayer holder) || holder.f_19797_ % 10 != 0 || !isBound(stack)) {
            return;
        }
        // The reading appears every 10 ticks while the card is held, and life refreshes every 20.
        // At 30 only the reading runs; at 40 both do.
        if (NavUtil.isHeld(holder, stack, selected)) {
            showReading(holder, stack);
        }
        if (holder.f_19797_ % 20 == 0) {
            refreshLife(holder, stack);
        }
    }

    /** Finds the bound owner, or null when the card is unbound or the owner is not online. */
    private static ServerPlayer findOwner(ServerPlayer holder, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128403_(TAG_OWNER)) {
            return null;
        }
        MinecraftServer server = holder.m_20194_();
        if (server == null) {
            return null;
        }
        UUID ownerId = tag.m_128342_(TAG_OWNER);
        return server.m_6846_().m_11259_(ownerId);
    }

    private static void refreshLife(ServerPlayer holder, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        ServerPlayer owner = findOwner(holder, stack);
        boolean online = owner != null;
        // When the owner is offline, the last stored life is kept as it is.
        int life = tag.m_128451_(TAG_LIFE);
        if (online) {
            // The health share is rounded, then clamped to 1..100. 7 of 20 gives 35, and 0.04 of
            // 20 rounds to 0 but is raised to 1. So 0 only ever comes from death, which the
            // tooltip shows as ashes.
            life = owner.m_21224_() ? 0
                    : Mth.m_14045_(Math.round(owner.m_21223_() / owner.m_21233_() * 100.0F), 1, 100);
        }
        // Each value is written only when it differs, so an unchanged reading leaves the tag as it
        // was.
        if (tag.m_128471_(TAG_ONLINE) != online) {
            tag.m_128379_(TAG_ONLINE, online);
        }
        if (tag.m_128451_(TAG_LIFE) != life) {
            tag.m_128405_(TAG_LIFE, life);
        }
    }

    private static void showReading(ServerPlayer holder, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128403_(TAG_OWNER)) {
            return;
        }
        String name = tag.m_128461_(TAG_NAME);
        // This is checked before any owner lookup, so reading your own card always gives the self
        // message.
        if (tag.m_128342_(TAG_OWNER).equals(holder.m_20148_())) {
            holder.m_5661_(Component.m_237113_(
                    "§d✦ Vivre Card §7This is your own life force. Give it to a friend."), true);
            return;
        }
        ServerPlayer owner = findOwner(holder, stack);
        if (owner == null) {
            holder.m_5661_(Component.m_237113_(
                    "§d✦ Vivre Card §8[" + name + "] §7The paper lies still... §8(offline)"), true);
            return;
        }
        // Same formula as refreshLife, but taken from the live owner rather than from the stored
        // tag.
        int life = owner.m_21224_() ? 0
                : Mth.m_14045_(Math.round(owner.m_21223_() / owner.m_21233_() * 100.0F), 1, 100);
        String lifeText = lifeColor(life) + "♥ " + life + "%";
        if (owner.m_21224_()) {
            holder.m_5661_(Component.m_237113_(
                    "§d✦ Vivre Card §8[" + name + "] §8The paper turns to ashes..."), true);
            return;
        }
        // Levels are compared by reference. In another level only the dimension name and life are
        // shown, with no distance or arrow.
        if (owner.m_9236_() != holder.m_9236_()) {
            holder.m_5661_(Component.m_237113_(
                    "§d✦ Vivre Card §8[§f" + name + "§8] §7in §f"
                            + NavUtil.prettyDimension(NavUtil.dimensionId(owner.m_9236_())) + " " + lifeText), true);
            return;
        }
        int distance = NavUtil.distance(holder, owner.m_20185_(), owner.m_20189_());
        holder.m_5661_(Component.m_237113_("§d✦ Vivre Card §8[§f" + name + "§8] §f"
                + NavUtil.arrow(holder, owner.m_20185_(), owner.m_20189_()) + " §e" + distance + "m " + lifeText), true);
    }

    /**
     * Thirds: above 66 gets the first colour, 34..66 the second, and 33 or below the third.
     */
    private static String lifeColor(int life) {
        return life > 66 ? "§a" : life > 33 ? "§e" : "§c";
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is hidden for blank cards and while the owner is offline.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128403_(TAG_OWNER) && tag.m_128471_(TAG_ONLINE);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The bar is 13 units wide. Life 50 gives 6.5, which rounds to 7; a stack without a tag
        // gives 0.
        int life = tag == null ? 0 : Mth.m_14045_(tag.m_128451_(TAG_LIFE), 0, 100);
        return Math.round(13.0F * life / 100.0F);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The first argument is life/3, so 100% passes 0.333 and 0% passes 0. The other two
        // arguments stay at 1.0.
        float life = tag == null ? 0.0F : Mth.m_14045_(tag.m_128451_(TAG_LIFE), 0, 100) / 100.0F;
        return Mth.m_14169_(life / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The refresh can rewrite the tag every 20 ticks. The animation replays only on a slot
        // change or a different item, never for tag changes alone.
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

   @Override
   public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
      CompoundTag tag = stack.m_41783_();
      // Inside this branch the tag is non-null, because isBound already checked it.
      if (isBound(stack)) {
         tooltip.add(Component.m_237113_("§7Life force of: §f" + tag.m_128461_(TAG_NAME)));
         // Offline is checked before life, so an offline card never shows its last life or the
         // ashes line.
         if (!tag.m_128471_(TAG_ONLINE)) {
            tooltip.add(Component.m_237113_("§8The paper lies still (offline)"));
         } else if (tag.m_128451_(TAG_LIFE) <= 0) {
            tooltip.add(Component.m_237113_("§8Burnt to ashes..."));
         } else {
            tooltip.add(Component.m_237113_(
                     lifeColor(tag.m_128451_(TAG_LIFE)) + "Life: " + tag.m_128451_(TAG_LIFE) + "%"));
         }
         tooltip.add(Component.m_237113_("§8Hold it to be guided to its owner."));
      } else {
         tooltip.add(Component.m_237113_("§8Blank"));
         tooltip.add(Component.m_237113_("§d§lSneak + Right-Click §r§7Bind your life force"));
         tooltip.add(Component.m_237113_("§8Then give it to a friend so they can find you."));
      }
   }
}
