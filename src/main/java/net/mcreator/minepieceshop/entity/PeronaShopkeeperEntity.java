/*
 * Defines a mob that floats, strolls away from water and looks at nearby players, drawn by
 * GeckoLib without animation controllers. Setup comes from three places: createAttributes builds
 * the attributes, m_8099_ fills the goal selector, and each instance creates its own GeckoLib
 * cache. At runtime m_6469_ checks ShopGamerules before it passes damage on. The Imu and Rayleigh
 * shopkeeper classes match this one line for line apart from their names.
 */
package net.mcreator.minepieceshop.entity;

import net.mcreator.minepieceshop.gamerule.ShopGamerules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A wandering Perona shopkeeper, spawned and despawned by PeronaShopkeeperSpawnSystem. It takes no
 * damage while the shopKeepInvulnerable gamerule holds.
 */
public class PeronaShopkeeperEntity extends PathfinderMob implements GeoEntity {

    /**
     * Created once with this instance and handed back unchanged by getAnimatableInstanceCache, so
     * GeckoLib always reads the same per-entity state.
     */
    private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

    public PeronaShopkeeperEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Returns a builder rather than a built supplier: it starts from the PathfinderMob
        // defaults and overrides two attributes with 20.0 and 0.25.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence where goals compete. Floating at 0 beats strolling at 1,
        // and looking at a player within 8 blocks at 2 beats random looking at 3.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false before super skips all of the parent's damage handling. BellyTest turns
        // the rule off before it kills a Perona shopkeeper.
        if (ShopGamerules.isKeepInvulnerable(this.m_20194_())) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6785_(double distance) {
        return false; // never despawn on its own: PeronaShopkeeperSpawnSystem decides when it leaves
    }

    /** The model stands still, so there are no controllers. */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animCache;
    }
}
