/* Stand-in for GeckoLib's GeoBone: a bone of a model, with its rotation. */
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private float rotZ;

    public GeoBone(String name) {
        this.name = name;
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }
}
