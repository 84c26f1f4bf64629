/* Stand-in for Minecraft's MutableComponent: a literal or a translation key, followed by its siblings. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? Language.m_128107_().m_6834_(key) : text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /**
     * Gives the plain text, which Minecraft's component toString does not.
     */
    @Override
    public String toString() {
        return getString();
    }
}
