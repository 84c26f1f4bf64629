/* Stand-in for GeckoLib's AnimationController: asks its handler each frame which animation to play. */
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;

    /** Nothing is drawn, so the name and the blend time between animations go unused. */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.stateHandler = stateHandler;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    /** Runs the handler for this frame; STOP leaves nothing playing. */
    public void process(AnimationState<T> state) {
        state.withController(this);
        if (stateHandler.handle(state) == PlayState.STOP) currentAnimation = null;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
