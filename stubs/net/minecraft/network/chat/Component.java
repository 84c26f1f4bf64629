/* Stand-in for Minecraft's Component: literal or translatable chat text. */
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** The plain text, translations resolved and siblings appended. */
    String getString();
}
