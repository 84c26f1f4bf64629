/* Stand-in for Minecraft's Potion: a potion id. */
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String id;

    public Potion(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
