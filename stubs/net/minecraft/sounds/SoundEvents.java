/* Stand-in for Minecraft's SoundEvents: the sounds the mod plays, each named by its field. */
package net.minecraft.sounds;

/**
 * Ids here are the field names; the game's sounds carry resource locations.
 */
public class SoundEvents {
    public static final SoundEvent f_11700_ = new SoundEvent("f_11700_");
    public static final SoundEvent f_11874_ = new SoundEvent("f_11874_");
    public static final SoundEvent f_11894_ = new SoundEvent("f_11894_");
    public static final SoundEvent f_12088_ = new SoundEvent("f_12088_");
    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
    public static final SoundEvent f_12107_ = new SoundEvent("f_12107_");
    public static final SoundEvent f_12467_ = new SoundEvent("f_12467_");
    public static final SoundEvent f_12468_ = new SoundEvent("f_12468_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
    public static final SoundEvent f_215690_ = new SoundEvent("f_215690_");
}
