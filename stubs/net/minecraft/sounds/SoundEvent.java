/* Stand-in for Minecraft's SoundEvent: a sound id; the host prints sounds instead of playing them. */
package net.minecraft.sounds;

public class SoundEvent {
    private final String id;

    public SoundEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
