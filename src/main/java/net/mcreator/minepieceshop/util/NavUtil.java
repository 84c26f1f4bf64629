package net.mcreator.minepieceshop.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shared helpers for the navigation items (Log Pose, Eternal Pose, Vivre Card) and the Den Den
 * Mushi call.
 */
public class NavUtil {

    /** Eight arrows clockwise from straight ahead, one per 45 degrees. */
    private static final String[] ARROWS = {"\u2191", "\u2197", "\u2192", "\u2198", "\u2193", "\u2199", "\u2190", "\u2196"};

    /** The level's dimension id, e.g. "minecraft:overworld", the form the items store in "dim". */
    public static String dimensionId(Level level) {
        return level.m_46472_().m_135782_().toString();
    }

    /** "minecraft:the_nether" reads "The Nether". */
    public static String prettyDimension(String dimensionId) {
        String path = dimensionId.substring(dimensionId.indexOf(':') + 1);
        StringBuilder pretty = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (pretty.length() > 0) pretty.append(' ');
            pretty.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return pretty.toString();
    }

    /** The stack is in the main hand (and its slot is the selected one) or in the offhand. */
    public static boolean isHeld(ServerPlayer player, ItemStack stack, boolean selected) {
        return (selected && player.m_21205_() == stack) || player.m_21206_() == stack;
    }

    /** Horizontal distance in whole blocks. */
    public static int distance(Player player, double x, double z) {
        double dx = x - player.m_20185_();
        double dz = z - player.m_20189_();
        return (int) Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * The arrow toward the point relative to where the player faces. Same yaw convention as
     * Compass2DRenderer: a point straight along +Z has yaw 0.
     */
    public static String arrow(Player player, double x, double z) {
        float targetYaw = (float) Math.toDegrees(Math.atan2(-(x - player.m_20185_()), z - player.m_20189_()));
        float relative = Mth.m_14177_(targetYaw - player.m_146908_());
        return ARROWS[Math.floorMod(Math.round(relative / 45.0F), ARROWS.length)];
    }
}
