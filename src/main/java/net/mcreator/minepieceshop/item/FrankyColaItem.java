/*
 * Defines a drinkable item that applies three two-minute effects when finished and leaves the
 * player a glass bottle. Consumption and food values come from the base item and its food
 * properties; this class only adds the effects on the server and the bottle handling afterwards.
 * GeckoLib supplies a looping idle animation, and an OpItemRenderer is built lazily on the client.
 */
package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.minepieceshop.client.item.OpItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Franky Cola: drinking it grants Haste II, Speed I and Strength I and
 * returns the empty bottle. The effects are applied in the finish-using
 * callback on the server.
 */
public class FrankyColaItem extends Item implements GeoItem {

	/**
	 * Per-instance animation cache that GeckoLib reads through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		// The renderer is created on the first request and reused after that.
		consumer.accept(new IClientItemExtensions() {
			private OpItemRenderer<FrankyColaItem> renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new OpItemRenderer<>("franky_cola", "");
				return renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "main", 0, state ->
				state.setAndContinue(RawAnimation.begin().thenLoop("animation.franky_cola.idle"))));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * 20 ticks per second × 60 × 2 gives 2400 ticks, which is two minutes and is shared by all
	 * three effects.
	 */
	private static final int DURATION = 20 * 60 * 2;

	public FrankyColaItem(Properties properties) {
		super(properties);
	}

	/**
	 * The drinking pose is used instead of the eating one while the item is in use.
	 */
	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.DRINK;
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		// Base-item consumption runs first; result is the stack left after that, and the bottle
		// logic below depends on it.
		ItemStack result = super.m_5922_(stack, level, entity);
		// The effects are added on the server only.
		if (!level.m_5776_()) {
			// Amplifiers are zero-based: 1 here means level II, and the two effects below with 0
			// are level I.
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, DURATION, 1));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, DURATION, 0));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, DURATION, 0));
			if (entity instanceof ServerPlayer serverPlayer)
				serverPlayer.m_5661_(Component.m_237113_("\u00A7b\u00A7lSUUUPER!!"), true);
		}
		// Creative players get no empty bottle.
		if (entity instanceof Player p && p.m_150110_().f_35937_)
			return result;
		// When the last one is drunk, the emptied hand slot is replaced by the bottle directly.
		if (result.m_41619_())
			return new ItemStack(Items.f_42590_);
		// When some are left, the bottle goes into the inventory, or is dropped if it does not
		// fit. For example, drinking one from a stack of 16 leaves 15 in hand and adds one bottle.
		// Non-player entities get no bottle in this case.
		if (entity instanceof Player player) {
			ItemStack bottle = new ItemStack(Items.f_42590_);
			if (!player.m_150109_().m_36054_(bottle))
				player.m_36176_(bottle, false);
		}
		return result;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("\u00A7b\u00A7lDrink \u00A7r\u00A77Cola power for 2 minutes"));
		tooltip.add(Component.m_237113_("\u00A7a+ Haste II, Speed, Strength"));
		tooltip.add(Component.m_237113_("\u00A78Returns the empty bottle."));
	}
}
