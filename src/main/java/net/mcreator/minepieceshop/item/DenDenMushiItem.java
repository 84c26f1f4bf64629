package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.minepieceshop.client.item.OpItemRenderer;
import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.mcreator.minepieceshop.init.ShopModEntities;
import net.mcreator.minepieceshop.util.NavUtil;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Den Den Mushi — the snail as a carried inventory item:
 *
 *  - Right-click: tell other snail-carriers where you are (100-tick cooldown).
 *  - Shift + right-click: SOS to other snail-carriers (600-tick cooldown).
 *  - Shift + right-click a block: set it down as a living pet owned by you.
 */
public class DenDenMushiItem extends Item implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public DenDenMushiItem(Properties properties) {
        super(properties);
    }

    // ── Item NBT: appearance variant ──

    private static final int CALL_COOLDOWN_TICKS = 5 * 20;
    /**
     * Both values are ticks at 20 per second: 5 s for a call and 30 s for an SOS.
     */
    private static final int SOS_COOLDOWN_TICKS  = 30 * 20;
    /**
     * This key is shared by the writer and the readers. Renaming it leaves existing stacks reading
     * as unstamped.
     */
    private static final String TAG_VARIANT      = "variant";

    /** A Den Den Mushi stack pinned to one appearance. */
    public static ItemStack createStack(int variant) {
        ItemStack stack = new ItemStack(ModItems.DEN_DEN_MUSHI.get());
        // floorMod keeps any int in range. With 4 names, 5 becomes 1 and -1 becomes 3.
        stack.m_41784_().m_128405_(TAG_VARIANT,
                Math.floorMod(variant, DenDenMushiEntity.VARIANT_NAMES.length));
        return stack;
    }

    /** The stack's appearance, or -1 if it has none stamped yet. */
    public static int getVariantOrUnset(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The stored value is wrapped again on read, so an edited tag can't index past
        // VARIANT_NAMES.
        return tag != null && tag.m_128441_(TAG_VARIANT)
                ? Math.floorMod(tag.m_128451_(TAG_VARIANT), DenDenMushiEntity.VARIANT_NAMES.length)
                : -1;
    }

    /** The stack's appearance (unstamped stacks default to 0). */
    public static int getVariant(ItemStack stack) {
        // Use this for display. Use getVariantOrUnset wherever "no variant" must stay distinct
        // from variant 0.
        return Math.max(0, getVariantOrUnset(stack));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        int v = getVariantOrUnset(stack);
        // Unstamped stacks keep the plain item name. Stamped ones append their variant name.
        if (v < 0) return super.m_7626_(stack);
        return Component.m_237115_(m_5671_(stack))
                .m_7220_(Component.m_237113_(" (" + DenDenMushiEntity.VARIANT_NAMES[v] + ")"));
    }

    /** Shift + right-click a block: set the Den Den Mushi down as a living pet. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Without sneaking this passes, so the click falls through to the call or SOS in m_7203_.
        if (player == null || !player.m_6144_()) return InteractionResult.PASS;
        Level level = context.m_43725_();
        // The client only reports success. The entity is created on the server.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        ServerLevel serverLevel = (ServerLevel) level;
        ItemStack stack = context.m_43722_();

        // The snail spawns in the block next to the clicked face, not inside the clicked block.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        DenDenMushiEntity snail = ShopModEntities.DEN_DEN_MUSHI.get().m_20615_(serverLevel);
        if (snail == null) return InteractionResult.FAIL;

        // The snail is centred on that block, and its yaw is the player's plus 180 so it faces the
        // placer.
        snail.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                player.m_146908_() + 180.0f, 0.0f);
        // Carry the stack's appearance over, if it has one, and tag the placer as owner.
        int variant = getVariantOrUnset(stack);
        // Only a stamped stack overrides the variant the entity starts with.
        if (variant >= 0) snail.setVariant(variant);
        // The owner id is set before the entity is added to the level. Later calls find owned
        // snails by this id.
        snail.setOwnerId(player.m_20148_());
        serverLevel.m_7967_(snail);
        // Ring once so the new pet is easy to spot.
        snail.triggerRing();

        // Creative players keep the item.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.m_5776_()) return InteractionResultHolder.m_19090_(stack);
        if (player instanceof ServerPlayer sender) {
            // Sneaking picks SOS. The cooldown is keyed on this Item rather than the stack, so it
            // covers every Den Den Mushi the player holds. It is set even when nobody picks up.
            boolean sos = player.m_6144_();
            // Shared cooldown: call and SOS can't alternate to spam twice as fast.
            player.m_36335_().m_41524_(this, sos ? SOS_COOLDOWN_TICKS : CALL_COOLDOWN_TICKS);
            call(sender, sos);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Broadcast a snail call: every other player who can hear it gets a chat line
     * and a ringing sound, and their owned snails nearby ring. Audience is players
     * carrying a snail (inventory or owned snail nearby) — no snail, no call.
     */
    public static void call(ServerPlayer sender, boolean sos) {
        MinecraftServer server = sender.m_20194_();
        if (server == null) return;
        // These are block coordinates, for example "120, 64, -35", followed by the dimension in
        // parentheses.
        String where = sender.m_146903_() + ", " + sender.m_146904_() + ", " + sender.m_146907_()
                + " (" + NavUtil.prettyDimension(NavUtil.dimensionId(sender.m_9236_())) + ")";
        String name = sender.m_36316_().getName();

        Component message = sos
                ? Component.m_237113_("§c§l☎ SOS! §r§c" + name + " §7is calling for help at §f" + where)
                : Component.m_237113_("§e☎ §6" + name + " §7(Den Den Mushi): §f\"Puru puru puru... I'm at " + where + "!\"");
        SoundEvent ring = sos ? SoundEvents.f_11700_ : SoundEvents.f_215690_;

        int heard = 0;
        for (ServerPlayer other : server.m_6846_().m_11314_()) {
            // The sender never hears their own call, and heard counts only other players who do.
            if (other == sender || !canHear(other)) continue;
            other.m_213846_(message);
            other.m_6330_(ring, SoundSource.PLAYERS, 1.0f, sos ? 1.0f : 1.3f);
            ringOwnedSnails(other);
            heard++;
        }
        // The sound plays at the sender's position with no excluded player, so anyone nearby hears
        // it too.
        sender.m_9236_().m_6263_(null, sender.m_20185_(), sender.m_20186_(), sender.m_20189_(),
                ring, SoundSource.PLAYERS, 0.8f, 1.3f);
        // The second argument true shows this in the action bar rather than in chat.
        sender.m_5661_(Component.m_237113_(heard > 0
                ? "§a☎ " + heard + " Den Den Mushi picked up!"
                : "§7☎ Puru puru puru... nobody picked up."), true);
    }

    /** Carrying the item or having an owned snail nearby = a line to this player. */
    private static boolean canHear(ServerPlayer player) {
        Inventory inv = player.m_150109_();
        // Only the main inventory and the offhand are searched. Armour slots are not.
        for (ItemStack s : inv.f_35974_) {
            if (s.m_41720_() instanceof DenDenMushiItem) return true;
        }
        for (ItemStack s : inv.f_35976_) { // offhand
            if (s.m_41720_() instanceof DenDenMushiItem) return true;
        }
        // A player carrying no item can still hear through an owned snail within range.
        return !ownedSnailsNearby(player).isEmpty();
    }

    // Snails owned by the player within 64 blocks.
    private static List<DenDenMushiEntity> ownedSnailsNearby(ServerPlayer player) {
        // Only snails in the player's own level count, inside the player's box grown 64 blocks
        // each way. A snail with a null owner id never matches.
        return player.m_9236_().m_6443_(DenDenMushiEntity.class,
                player.m_20191_().m_82400_(64.0),
                e -> player.m_20148_().equals(e.getOwnerId()));
    }

    private static void ringOwnedSnails(ServerPlayer player) {
        // This queries the level again rather than reusing the list from canHear. A carrier with
        // no owned snails nearby simply rings none.
        for (DenDenMushiEntity snail : ownedSnailsNearby(player)) {
            snail.triggerRing();
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§6§lRight-Click §r§7Tell other snail-carriers where you are"));
        tooltip.add(Component.m_237113_("§c§lSneak + Right-Click §r§7Send an SOS"));
        tooltip.add(Component.m_237113_("§a§lSneak + Right-Click Block §r§7Set it down as a living pet"));
        tooltip.add(Component.m_237113_("§8Only players with a Den Den Mushi can hear you."));
    }

    // ── Client renderer ──

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private OpItemRenderer<DenDenMushiItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request and reused for every later draw.
                if (renderer == null)
                    renderer = new OpItemRenderer<>("den_den_mushi", "snail");
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the idle loop immediately.
        controllers.add(new AnimationController<>(this, "main", 0,
                state -> state.setAndContinue(
                        RawAnimation.begin().thenLoop("animation.den_den_mushi.idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
