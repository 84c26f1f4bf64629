/*
 * Implements a snail mob that one player can claim. It then follows that player, and on
 * right-click it is either turned back into an item or used to place a call. Variant, owner and a
 * ring countdown live in synced entity data so the animation predicate can read them, and variant
 * and owner are also saved to NBT. triggerRing sets the countdown, m_8107_ counts it down on the
 * server, and the ring animation plays while it stays above zero. FollowOwnerGoal paths toward the
 * owner and teleports the snail when it falls far behind.
 */
package net.mcreator.minepieceshop.entity;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.minepieceshop.item.DenDenMushiItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A small snail that acts as a portable, follow-along phone.
 * It follows its owner keeping ~2 blocks back, can be stored with shift-use,
 * and rings and calls when its owner right-clicks it.
 */
public class DenDenMushiEntity extends PathfinderMob implements GeoEntity {

    /** One display name per {@link #DATA_VARIANT} id — order matches den_den_mushi_<id>.png textures. */
    public static final String[] VARIANT_NAMES = {
            "Classic", "Rose", "Azure", "Jade", "Violet", "Golden", "Black", "Albino"
    };

    /**
     * Variant index, always stored already wrapped into 0–7 by setVariant.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(DenDenMushiEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Owner UUID; an empty Optional marks a wild, unclaimed snail.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER =
            SynchedEntityData.m_135353_(DenDenMushiEntity.class, EntityDataSerializers.f_135041_);
    /** >0 while the snail is "ringing" (drives the ring animation). */
    private static final EntityDataAccessor<Integer> DATA_RING =
            SynchedEntityData.m_135353_(DenDenMushiEntity.class, EntityDataSerializers.f_135028_);

    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.den_den_mushi.idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.den_den_mushi.walk");
    private static final RawAnimation RING_ANIM = RawAnimation.begin().thenLoop("animation.den_den_mushi.ring");

    private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

    public DenDenMushiEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // A random variant is picked only when level.m_5776_() is false, with the array length of
        // 8 as the bound. Otherwise the default of 0 stays.
        if (!level.m_5776_()) {
            setVariant(this.f_19796_.m_188503_(VARIANT_NAMES.length));
        }
        this.m_21530_(); // keep the snail from despawning
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.13D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_OWNER, Optional.empty());
        this.f_19804_.m_135372_(DATA_RING, 0);
    }

    // ---------- data accessors ----------

    public int getVariant() {
        // Floored modulo keeps old/external values (e.g. negatives) on a valid snail.
        return Math.floorMod(this.f_19804_.m_135370_(DATA_VARIANT), VARIANT_NAMES.length);
    }

    /**
     * Wraps any index: 9 becomes 1 (Rose) and -1 becomes 7 (Albino).
     */
    public void setVariant(int variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, Math.floorMod(variant, VARIANT_NAMES.length));
    }

    public UUID getOwnerId() {
        return this.f_19804_.m_135370_(DATA_OWNER).orElse(null);
    }

    /**
     * Passing null clears the owner, which makes the snail claimable again.
     */
    public void setOwnerId(UUID id) {
        this.f_19804_.m_135381_(DATA_OWNER, Optional.ofNullable(id));
    }

    public boolean isRinging() {
        return this.f_19804_.m_135370_(DATA_RING) > 0;
    }

    /** Plays the ringing state for a few seconds + a phone-ring sound. */
    public void triggerRing() {
        // Resets the counter rather than adding to it. m_8107_ takes one off per server call, so
        // the ring state ends 50 calls after the latest trigger.
        this.f_19804_.m_135381_(DATA_RING, 50);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_215690_, SoundSource.NEUTRAL, 0.9f, 1.5f);
    }

    // ---------- persistence ----------

    @Override
    public void m_7380_(CompoundTag tag) {
        // Variant is always written, but Owner only when set, so a wild snail loads back unowned.
        super.m_7380_(tag);
        tag.m_128405_("Variant", getVariant());
        if (getOwnerId() != null) {
            tag.m_128362_("Owner", getOwnerId());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys leave the defaults. A stored variant goes through setVariant and is wrapped
        // again.
        if (tag.m_128441_("Variant")) setVariant(tag.m_128451_("Variant"));
        if (tag.m_128403_("Owner")) setOwnerId(tag.m_128342_("Owner"));
    }

    // ---------- AI ----------

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence. While FollowOwnerGoal runs it claims MOVE and LOOK, so
        // strolling and both look goals wait. It starts beyond 5 blocks from the owner and stops
        // within 2.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0D, 5.0F, 2.0F));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only the server counts the ring down; the client sees the new value through the synced
        // data.
        if (!this.m_9236_().m_5776_()) {
            int ring = this.f_19804_.m_135370_(DATA_RING);
            if (ring > 0) this.f_19804_.m_135381_(DATA_RING, ring - 1);
        }
    }

    @Override
    public boolean m_6785_(double distance) {
        return false; // never despawn — it is a personal, persistent object
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Fire only once (main hand) and only on the server.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // The client reports success without acting and leaves every change to the server call.
        if (this.m_9236_().m_5776_()) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;

        // Checks run in this order: a wild snail is claimed, and another player only hears a ring.
        // The owner stores it while m_6144_ is true and otherwise rings and calls.
        UUID owner = getOwnerId();
        if (owner == null) {
            // Wild snail — claim it
            setOwnerId(sp.m_20148_());
            this.triggerRing();
            sp.m_5661_(Component.m_237113_("§e☎ The Den Den Mushi took a liking to you and will follow you."), true);
            return InteractionResult.CONSUME;
        }

        boolean isOwner = owner.equals(sp.m_20148_());
        if (!isOwner) {
            this.triggerRing();
            sp.m_5661_(Component.m_237113_("§7☎ This Den Den Mushi belongs to someone else."), true);
            return InteractionResult.CONSUME;
        }

        if (sp.m_6144_()) {
            // Shift + right click → store back into the item in inventory
            ItemStack stack = DenDenMushiItem.createStack(getVariant());
            // The stack goes to m_36176_ only when m_36054_ returns false; the entity is removed
            // in either case.
            if (!sp.m_150109_().m_36054_(stack)) {
                sp.m_36176_(stack, false);
            }
            this.m_146870_();
            return InteractionResult.CONSUME;
        }

        // Plain right-click → ring + call
        this.triggerRing();
        DenDenMushiItem.call(sp, false);
        return InteractionResult.CONSUME;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Adds one item carrying this snail's variant on top of the inherited loot.
        super.m_7472_(source, looting, recentlyHit);
        this.m_19983_(DenDenMushiItem.createStack(getVariant()));
    }

    // ---------- sounds ----------

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215690_;
    }

    @Override
    public int m_8100_() {
        return 400;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12468_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12467_;
    }

    @Override
    protected float m_6121_() {
        return 0.5f;
    }

    // ---------- geckolib ----------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The "main" controller blends between animations over 4 ticks and asks animationPredicate
        // which one to play.
        registrar.add(new AnimationController<>(this, "main", 4, this::animationPredicate));
    }

    private PlayState animationPredicate(AnimationState<DenDenMushiEntity> state) {
        // Ringing wins over movement, so a snail that rings while following its owner shows the
        // ring loop rather than the walk.
        if (this.isRinging()) {
            state.getController().setAnimation(RING_ANIM);
        } else if (state.isMoving()) {
            state.getController().setAnimation(WALK_ANIM);
        } else {
            state.getController().setAnimation(IDLE_ANIM);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animCache;
    }

    // ---------- follow goal ----------

    /** Follows the owner once farther than startDist, stopping within stopDist; re-paths every 10 ticks. */
    private static class FollowOwnerGoal extends Goal {
        private final DenDenMushiEntity mob;
        private final double speed;
        private final float startDist;
        private final float stopDist;
        private Player owner;
        /**
         * Ticks left until the next path or teleport check.
         */
        private int recalc;

        FollowOwnerGoal(DenDenMushiEntity mob, double speed, float startDist, float stopDist) {
            this.mob = mob;
            this.speed = speed;
            this.startDist = startDist;
            this.stopDist = stopDist;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The owner must be found in the snail's own level and must not be m_5833_. Distances
            // are compared squared: with startDist 5 the owner must be at least 25 squared units
            // away, so an owner 4 blocks off (16) does not start the goal.
            UUID id = mob.getOwnerId();
            if (id == null) return false;
            Player p = mob.m_9236_().m_46003_(id);
            if (p == null || p.m_5833_()) return false;
            if (mob.m_20280_(p) < startDist * startDist) return false;
            owner = p;
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Ends once the snail is within stopDist (2 blocks, 4 squared), or when the owner
            // fails m_6084_ or the navigation reports m_26571_.
            return owner != null && owner.m_6084_() && !mob.m_21573_().m_26571_()
                    && mob.m_20280_(owner) > stopDist * stopDist;
        }

        @Override
        public void m_8056_() {
            // Zero makes the first tick act at once, because --recalc gives -1, which is not above
            // 0.
            recalc = 0;
        }

        @Override
        public void m_8041_() {
            owner = null;
            // Clearing owner makes the next m_8036_ look the owner up again; m_26573_ is then
            // called on the navigation.
            mob.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            // The head turns toward the owner on every tick, while pathing or teleporting runs
            // only on every 10th tick.
            mob.m_21563_().m_24960_(owner, 10.0F, mob.m_8132_());
            if (--recalc > 0) return;
            recalc = 10;
            // Teleport back if 24 or more blocks away.
            if (mob.m_20280_(owner) >= 24.0 * 24.0) {
                // 576 is 24 squared, so an owner 30 blocks away (900 squared) lands here.
                teleportNearOwner();
            } else {
                mob.m_21573_().m_5624_(owner, speed);
            }
        }

        private void teleportNearOwner() {
            // Tries up to 10 random spots at the owner's height, each offset on X and Z by (r −
            // 0.5) × 4, so r = 0.75 gives +1. The bounding box is shifted to each candidate and
            // checked with m_45756_, and the first one that passes is used. If all 10 fail nothing
            // moves, and the next attempt comes 10 ticks later.
            for (int i = 0; i < 10; i++) {
                double x = owner.m_20185_() + (mob.m_217043_().m_188500_() - 0.5) * 4.0;
                double z = owner.m_20189_() + (mob.m_217043_().m_188500_() - 0.5) * 4.0;
                double y = owner.m_20186_();
                AABB box = mob.m_20191_().m_82386_(x - mob.m_20185_(), y - mob.m_20186_(), z - mob.m_20189_());
                if (mob.m_9236_().m_45756_(mob, box)) {
                    mob.m_7678_(x, y, z, mob.m_146908_(), mob.m_146909_());
                    mob.m_21573_().m_26573_();
                    return;
                }
            }
        }
    }
}
