/*
 * Implements a navigation item that stores one fixed target in its own stack tag and then reports
 * direction and distance to it. On the server, use does one of three things depending on state: a
 * blank stack used while sneaking records the player's block position and dimension, a set stack
 * used while sneaking is wiped only for creative players, and otherwise the current reading is
 * shown. The inventory tick repeats that reading every tenth tick while the stack is held. Both
 * paths end in showReading, which uses NavUtil for the dimension id, distance and arrow. GeckoLib
 * plays a looping idle animation and Compass2DRenderer draws the item on the client.
 */
package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.minepieceshop.client.item.Compass2DRenderer;
import net.mcreator.minepieceshop.util.NavUtil;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Eternal Pose: sneak + right-click once to lock it onto the block position
 * and dimension where you stand. After that it always points back there;
 * only creative players can wipe it.
 */
public class EternalPoseItem extends Item implements GeoItem {

	/**
	 * Per-instance animation cache built from this item; GeckoLib reaches it through
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		// The renderer is built lazily on the first request and then reused, so it is only
		// constructed on the client and only once per extension object.
		consumer.accept(new IClientItemExtensions() {
			private Compass2DRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new Compass2DRenderer("eternal_pose", "eternal");
				return renderer;
			}
		});
	}

	/**
	 * A single controller named "main" with a transition of 0 ticks that loops the idle animation
	 * without end.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "main", 0, state ->
				state.setAndContinue(RawAnimation.begin().thenLoop("animation.eternal_pose.idle"))));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * Stack-tag keys shared by use, showReading, the glint check and the tooltip; renaming one in
	 * only one place would make a set pose read as blank or point at zero coordinates.
	 */
	private static final String TAG_SET = "set";
	private static final String TAG_X = "tx";
	private static final String TAG_Y = "ty";
	private static final String TAG_Z = "tz";
	private static final String TAG_DIM = "dim";

	public EternalPoseItem(Properties properties) {
		super(properties);
	}

	/**
	 * Returns true only when the stack has a tag and its set flag is true, so a stack with no tag,
	 * or a tag without the key, counts as blank.
	 */
	public static boolean isSet(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128471_(TAG_SET);
	}

	/**
	 * Right-click handler. On the client it returns pass at once, so every change to the stack tag
	 * happens on the server.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.m_5776_())
			return InteractionResultHolder.m_19090_(stack);

		// On a blank stack, a plain click only shows a hint and sneaking is required to capture a
		// position, so a stray click never locks the pose.
		if (!isSet(stack)) {
			if (!player.m_6144_()) {
				player.m_5661_(Component.m_237113_("\u00A7d\u2693 Blank Eternal Pose. \u00A7eSneak + right-click \u00A77to lock it onto this place forever."), true);
				return InteractionResultHolder.m_19096_(stack);
			}
			// The stored position is the block cell the player stands in; for example, standing at
			// x = -3.2 stores -4, which showReading later recentres to -3.5.
			BlockPos pos = player.m_20183_();
			CompoundTag tag = stack.m_41784_();
			tag.m_128379_(TAG_SET, true);
			tag.m_128405_(TAG_X, pos.m_123341_());
			tag.m_128405_(TAG_Y, pos.m_123342_());
			tag.m_128405_(TAG_Z, pos.m_123343_());
			// The dimension id is saved so that showReading can refuse to point when the holder is
			// in another dimension.
			tag.m_128359_(TAG_DIM, NavUtil.dimensionId(level));
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0F, 0.7F);
			player.m_5661_(Component.m_237113_("\u00A7d\u2693 Eternal Pose locked onto \u00A7f" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + "\u00A7d. It will never change."), true);
			return InteractionResultHolder.m_19096_(stack);
		}

		// On a set stack, sneaking only lets creative players clear it. Removing the whole tag
		// makes isSet false, so the next sneak-use can capture a new place. Other players get a
		// refusal and the tag is left untouched.
		if (player.m_6144_()) {
			if (player.m_150110_().f_35937_) {
				stack.m_41751_(null);
				player.m_5661_(Component.m_237113_("\u00A77Eternal Pose wiped (creative)."), true);
			} else {
				player.m_5661_(Component.m_237113_("\u00A7cAn Eternal Pose can never be changed."), true);
			}
			return InteractionResultHolder.m_19096_(stack);
		}

		// A plain use on a set stack shows the reading at once instead of waiting for the next
		// refresh from the tick.
		if (player instanceof ServerPlayer serverPlayer)
			showReading(serverPlayer, stack);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Only runs on the server and only when the player's tick count is a multiple of 10, so
		// the reading refreshes every tenth tick instead of every tick.
		if (level.m_5776_() || !(entity instanceof ServerPlayer serverPlayer) || (serverPlayer.f_19797_ % 10) != 0)
			return;
		// Requires a set target and NavUtil.isHeld, so a pose sitting elsewhere in the inventory
		// sends nothing to the action bar.
		if (!isSet(stack) || !NavUtil.isHeld(serverPlayer, stack, selected))
			return;
		showReading(serverPlayer, stack);
	}

	/**
	 * Sends one action-bar line. The checks run in order: missing or unset tag, other dimension,
	 * within 6 blocks, and otherwise arrow and distance.
	 */
	private static void showReading(ServerPlayer player, ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128471_(TAG_SET))
			return;
		// In another dimension no arrow or distance is given; only the stored dimension's readable
		// name is shown.
		if (!NavUtil.dimensionId(player.m_9236_()).equals(tag.m_128461_(TAG_DIM))) {
			player.m_5661_(Component.m_237113_("\u00A7c\u2693 The needle spins wildly! \u00A77(" + NavUtil.prettyDimension(tag.m_128461_(TAG_DIM)) + ")"), true);
			return;
		}
		// Adding 0.5 aims at the block's centre. Y is stored but only X and Z feed the distance
		// and the arrow, so height never changes the reading.
		double targetX = tag.m_128451_(TAG_X) + 0.5;
		double targetZ = tag.m_128451_(TAG_Z) + 0.5;
		int distance = NavUtil.distance(player, targetX, targetZ);
		// For example, a NavUtil distance of 6 shows the home message, while 7 shows the arrow
		// followed by "7m".
		if (distance <= 6) {
			player.m_5661_(Component.m_237113_("\u00A7d\u2693 Eternal Pose \u00A7a\u2714 You're home."), true);
			return;
		}
		player.m_5661_(Component.m_237113_("\u00A7d\u2693 Eternal Pose \u00A7f" + NavUtil.arrow(player, targetX, targetZ) + " \u00A7e" + distance + "m"), true);
	}

	// Skips the re-equip swing when only the stack's tag changes.
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// The same item in the same slot gives false, so locking or wiping the tag in hand does
		// not replay the equip swing.
		return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
	}

	/**
	 * The enchantment glint appears once the pose is set.
	 */
	@Override
	public boolean m_5812_(ItemStack stack) {
		return isSet(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		CompoundTag tag = stack.m_41783_();
		// The tag cannot be null inside this branch because isSet already checked it.
		if (isSet(stack)) {
			tooltip.add(Component.m_237113_("\u00A77Points to: \u00A7f" + tag.m_128451_(TAG_X) + ", " + tag.m_128451_(TAG_Y) + ", " + tag.m_128451_(TAG_Z)));
			tooltip.add(Component.m_237113_("\u00A77Dimension: \u00A7f" + NavUtil.prettyDimension(tag.m_128461_(TAG_DIM))));
			tooltip.add(Component.m_237113_("\u00A78Permanently set. The needle never changes."));
		} else {
			tooltip.add(Component.m_237113_("\u00A78Blank"));
			tooltip.add(Component.m_237113_("\u00A7d\u00A7lSneak + Right-Click \u00A7r\u00A77Lock onto this place forever"));
		}
	}
}
