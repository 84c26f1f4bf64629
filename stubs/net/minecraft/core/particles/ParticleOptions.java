/* Stand-in for Minecraft's particle types: a particle id; the host prints particles instead of drawing them. */
package net.minecraft.core.particles;

public class ParticleOptions {
    private final String id;

    public ParticleOptions(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
