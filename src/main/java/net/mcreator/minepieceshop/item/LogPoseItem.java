/*
 * Implements a navigation item that searches for the nearest structure of a chosen category and
 * then guides the holder to it. All state lives in the stack tag: the category index, a lock flag,
 * the found coordinates and dimension, and a game time before which the needle counts as settling.
 * Sneak-use cycles the category and drops the lock. Plain use runs a structure search on the
 * server, puts the item on cooldown, and either stores the target or clears the lock. Every tenth
 * tick while the item is held, showReading checks lock, settle time, dimension and distance in
 * that order before printing an arrow via NavUtil.
 */
package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.minepieceshop.client.item.Compass2DRenderer;
import net.mcreator.minepieceshop.util.NavUtil;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Log Pose: right-clicking asks the server for the nearest structure of the
 * attuned type in range and locks the needle onto it after a short settle
 * window. Sneak + right-click cycles through the supported island types.
 * Hold it to see the needle.
 */
public class LogPoseItem extends Item implements GeoItem {

	/**
	 * Per-instance animation cache that GeckoLib reads through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		// The renderer is built lazily on the client and reused after that.
		consumer.accept(new IClientItemExtensions() {
			private Compass2DRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new Compass2DRenderer("log_pose", "log");
				return renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "main", 0, state ->
				state.setAndContinue(RawAnimation.begin().thenLoop("animation.log_pose.idle"))));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * Pairs the name shown to the player with a structure-tag path in the minecraft namespace.
	 */
	private record IslandType(String label, String structureTag) {
	}

	/**
	 * The stored index points into this array, so reordering or inserting entries changes which
	 * category existing stacks are attuned to.
	 */
	private static final IslandType[] TYPES = {
			new IslandType("Village", "village"),
			new IslandType("Shipwreck", "shipwreck"),
			new IslandType("Ocean Ruin", "ocean_ruin"),
			new IslandType("Ocean Monument", "on_ocean_explorer_maps"),
			new IslandType("Buried Treasure", "on_treasure_maps"),
			new IslandType("Ruined Portal", "ruined_portal"),
	};

	private static final String TAG_TYPE = "island_type";
	private static final String TAG_LOCKED = "locked";
	private static final String TAG_X = "tx";
	private static final String TAG_Y = "ty";
	private static final String TAG_Z = "tz";
	private static final String TAG_DIM = "dim";
	/**
	 * Absolute game time in ticks, stored as a long, from which readings show an arrow.
	 */
	private static final String TAG_READY = "ready_at";

	/**
	 * 60 ticks, which is 3 seconds of "settling" after a successful lock.
	 */
	private static final int SETTLE_TICKS = 60;
	/**
	 * 80 ticks, which is 4 seconds, applied after every search whether or not it found anything.
	 */
	private static final int SEARCH_COOLDOWN_TICKS = 80;
	/**
	 * Radius for the structure lookup; 48 chunks is 768 blocks.
	 */
	private static final int SEARCH_RADIUS_CHUNKS = 48;
	/**
	 * Within 24 blocks horizontally counts as arrived, compared with 6 for the Eternal Pose.
	 */
	private static final int ARRIVED_DISTANCE = 24;

	public LogPoseItem(Properties properties) {
		super(properties);
	}

	private static int typeIndex(CompoundTag tag) {
		int raw = tag == null ? 0 : tag.m_128451_(TAG_TYPE);
		// floorMod wraps any stored value into 0..5. For example, a missing tag gives 0 (Village),
		// 7 gives 1 (Shipwreck) and -1 gives 5 (Ruined Portal).
		return Math.floorMod(raw, TYPES.length);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// On the client it returns pass at once; cycling, searching and tag writes happen on the
		// server.
		if (level.m_5776_())
			return InteractionResultHolder.m_19090_(stack);

		// The tag is created if absent so both branches below can write into it.
		CompoundTag tag = stack.m_41784_();
		if (player.m_6144_()) {
			// The index advances by one and wraps, so 5 (Ruined Portal) goes back to 0 (Village).
			int next = (typeIndex(tag) + 1) % TYPES.length;
			tag.m_128405_(TAG_TYPE, next);
			// Dropping the lock keeps the old target from being shown under the new category's
			// label; the old coordinates stay in the tag but are ignored while unlocked.
			tag.m_128379_(TAG_LOCKED, false);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12088_, SoundSource.PLAYERS, 0.6F, 1.4F);
			player.m_5661_(Component.m_237113_("\u00A7b\u2693 Log Pose attuned to: \u00A7f" + TYPES[next].label()), true);
			return InteractionResultHolder.m_19096_(stack);
		}

		// A server-side level that is not a ServerLevel returns without searching and without a
		// cooldown.
		if (!(level instanceof ServerLevel serverLevel))
			return InteractionResultHolder.m_19096_(stack);

		int type = typeIndex(tag);
		// Builds the structure-tag key from the entry's path, for example minecraft:village.
		TagKey<Structure> key = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("minecraft", TYPES[type].structureTag()));
		BlockPos origin = player.m_20183_();
		BlockPos found = serverLevel.m_215011_(key, origin, SEARCH_RADIUS_CHUNKS, true);
		if (found == null)
			// retry without skipping already-known structures
			found = serverLevel.m_215011_(key, origin, SEARCH_RADIUS_CHUNKS, false);

		// The cooldown is set before the result is checked, so a failed search also costs 4
		// seconds.
		player.m_36335_().m_41524_(this, SEARCH_COOLDOWN_TICKS);

		// A failed search clears the lock, so a target from an earlier search is not shown as
		// current.
		if (found == null) {
			tag.m_128379_(TAG_LOCKED, false);
			player.m_5661_(Component.m_237113_("\u00A7cThe needle won't settle... no " + TYPES[type].label() + " magnetic field in range."), true);
			return InteractionResultHolder.m_19096_(stack);
		}

		// Y is stored but only X and Z are used by showReading and the tooltip.
		tag.m_128379_(TAG_LOCKED, true);
		tag.m_128405_(TAG_X, found.m_123341_());
		tag.m_128405_(TAG_Y, found.m_123342_());
		tag.m_128405_(TAG_Z, found.m_123343_());
		tag.m_128359_(TAG_DIM, NavUtil.dimensionId(level));
		// For example, locking at game time 1000 stores 1060, and readings from tick 1060 onwards
		// show the arrow.
		tag.m_128356_(TAG_READY, level.m_46467_() + SETTLE_TICKS);
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0F, 1.0F);
		player.m_5661_(Component.m_237113_("\u00A7b\u2693 The needle is settling onto the next " + TYPES[type].label() + "..."), true);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs only on the server, for players, on ticks whose tick count is a multiple of 10.
		if (level.m_5776_() || !(entity instanceof ServerPlayer serverPlayer) || (serverPlayer.f_19797_ % 10) != 0)
			return;
		// Unlike the Eternal Pose there is no lock check here, so an unlocked held stack still
		// shows its right-click prompt.
		if (!NavUtil.isHeld(serverPlayer, stack, selected))
			return;
		showReading(serverPlayer, stack);
	}

	private static void showReading(ServerPlayer player, ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		// The label is taken before the null check below, which works because typeIndex maps a
		// null tag to Village.
		String label = TYPES[typeIndex(tag)].label();

		if (tag == null || !tag.m_128471_(TAG_LOCKED)) {
			player.m_5661_(Component.m_237113_("\u00A7b\u2693 Log Pose \u00A78[\u00A7f" + label + "\u00A78] \u00A77Right-click to lock on"), true);
			return;
		}

		// Settle window: no reading for a moment after locking on.
		long now = player.m_9236_().m_46467_();
		// A lock without ready_at reads as 0 and is ready at once.
		if (now < tag.m_128454_(TAG_READY)) {
			player.m_5661_(Component.m_237113_("\u00A7b\u2693 Log Pose \u00A77The needle is settling..."), true);
			return;
		}

		// In another dimension the stored coordinates are not used and only a warning is shown.
		if (!NavUtil.dimensionId(player.m_9236_()).equals(tag.m_128461_(TAG_DIM))) {
			player.m_5661_(Component.m_237113_("\u00A7c\u2693 The needle spins wildly! \u00A77(wrong dimension)"), true);
			return;
		}

		// Aims at the block centre on the horizontal plane; Y is ignored.
		double targetX = tag.m_128451_(TAG_X) + 0.5;
		double targetZ = tag.m_128451_(TAG_Z) + 0.5;
		int distance = NavUtil.distance(player, targetX, targetZ);
		// For example, a distance of 24 shows the arrived message, while 25 shows the arrow and
		// "25m".
		if (distance <= ARRIVED_DISTANCE) {
			player.m_5661_(Component.m_237113_("\u00A7a\u2693 You've arrived! \u00A77Right-click to set the next " + label), true);
			return;
		}
		player.m_5661_(Component.m_237113_("\u00A7b\u2693 Log Pose \u00A78[\u00A7f" + label + "\u00A78] \u00A7f" + NavUtil.arrow(player, targetX, targetZ) + " \u00A7e" + distance + "m"), true);
	}

	// Skips the re-equip swing when only the stack's tag changes.
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// The same item in the same slot gives false, so tag updates from searching or cycling do
		// not replay the equip swing.
		return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		// typeIndex accepts a null tag, so an untouched stack lists Village as its type.
		CompoundTag tag = stack.m_41783_();
		tooltip.add(Component.m_237113_("\u00A77Island type: \u00A7f" + TYPES[typeIndex(tag)].label()));
		// Only X and Z of the locked target are listed, together with the dimension's readable
		// name.
		if (tag != null && tag.m_128471_(TAG_LOCKED))
			tooltip.add(Component.m_237113_("\u00A77Locked on: \u00A7f" + tag.m_128451_(TAG_X) + ", " + tag.m_128451_(TAG_Z)
					+ " \u00A78(" + NavUtil.prettyDimension(tag.m_128461_(TAG_DIM)) + ")"));
		else
			tooltip.add(Component.m_237113_("\u00A78Not locked onto an island"));
		tooltip.add(Component.m_237113_("\u00A7b\u00A7lRight-Click \u00A7r\u00A77Lock onto the next island"));
		tooltip.add(Component.m_237113_("\u00A7b\u00A7lSneak + Right-Click \u00A7r\u00A77Change island type"));
		tooltip.add(Component.m_237113_("\u00A78Hold it to see the needle."));
	}
}
