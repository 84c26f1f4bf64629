/* Stand-in for GeckoLib's PlayState. */
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
