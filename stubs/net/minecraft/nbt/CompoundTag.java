/* Stand-in for Minecraft's CompoundTag: named NBT values (int, long, byte, string, UUID, nested tags, lists). */
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    /**
     * Keeps keys in insertion order, so toString lists them as they were put; Minecraft's compound
     * tag uses a hash map with no set order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /**
     * Stores the UUID object itself, which toString then prints quoted; Minecraft stores a UUID as
     * an array of four ints.
     */
    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    /** Puts a nested tag, a list or any of the values above. */
    public void m_128365_(String key, Object value) {
        // Takes any object with no type check; Minecraft's put accepts only tags.
        values.put(key, value);
    }

    public Object m_128423_(String key) {
        return values.get(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, copyOf(v)));
        return copy;
    }

    private static Object copyOf(Object value) {
        if (value instanceof CompoundTag tag) return tag.m_6426_();
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            list.forEach(v -> copy.add(copyOf(v)));
            return copy;
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(format(v));
        });
        return sb.append('}').toString();
    }

    private static String format(Object v) {
        if (v instanceof Long) return v + "L";
        if (v instanceof Double) return v + "d";
        if (v instanceof Byte) return v + "b";
        if (v instanceof String || v instanceof UUID) return "\"" + v + "\"";
        if (v instanceof List<?> list) {
            List<String> parts = new ArrayList<>();
            list.forEach(e -> parts.add(format(e)));
            return "[" + String.join(",", parts) + "]";
        }
        return String.valueOf(v);
    }
}
