/* Stand-in for Minecraft's ParticleTypes: the particles the mod sends, each named by its field. */
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123755_ = new ParticleOptions("f_123755_");
    public static final ParticleOptions f_123799_ = new ParticleOptions("f_123799_");
    public static final ParticleOptions f_175830_ = new ParticleOptions("f_175830_");
}
