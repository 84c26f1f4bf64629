/* Stand-in for Forge's Dist: the host is client and server at once, so both run. */
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
