/*
 * Defines an item that adds a timed effect to the entity on the server when m_5922_ runs, and
 * shows two fixed tooltip lines. The superclass's m_5922_ result is taken first and returned
 * unchanged, so the effect is only added on top of the normal behaviour. GeckoLib handles the
 * look. One cache is created per item instance. A controller named "main" keeps the idle animation
 * looping. The client hook builds a single OpItemRenderer the first time it is asked for one.
 */
package net.mcreator.minepieceshop.item;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.minepieceshop.client.item.OpItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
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

public class NamiMikanItem extends Item implements GeoItem {
    /**
     * Built once per item instance and returned by getAnimatableInstanceCache, so every call sees
     * the same cache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Starts null and is filled on the first getCustomRenderer call, then reused, so this
            // extensions object creates at most one renderer.
            private OpItemRenderer<NamiMikanItem> renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new OpItemRenderer<>("nami_mikan", "");
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means no blend time. Each time the controller asks, the handler
        // sets the looping idle animation and keeps playing it.
        controllers.add(new AnimationController<>(this, "main", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.nami_mikan.idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
    public NamiMikanItem(Item.Properties properties) {
        super(properties);
    }


    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The superclass result is captured before the effect is applied, and it is returned as
        // is.
        ItemStack result = super.m_5922_(stack, level, entity);

        // On the client the effect step is skipped and only the superclass result comes back.
        if (!level.m_5776_()) {
            // 120 ticks at 20 ticks per second matches the 6 seconds stated in the tooltip.
            // Amplifier 0 is the base level.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 0));
        }

        return result;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The § codes colour each line. Both lines are added whatever the stack, level or flag.
        tooltip.add(Component.m_237113_("§6Fresh from Cocoyasi Village."));
        tooltip.add(Component.m_237113_("§a+ Regeneration for 6 seconds"));
    }
}
