/* Stand-in for Minecraft's GameRules: rules registered by name with a default; each server holds their values. */
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.factory.get()));
    }

    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        if (TYPES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    /** The rule of that name, as the gamerule command finds it. */
    public Value<?> byName(String name) {
        return rules.get(new Key<>(name));
    }

    public enum Category {
        UPDATES
    }

    public record Key<T extends Value<T>>(String name) {
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** Sets the rule from command text. */
        public abstract void set(String text);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean m_46223_() {
            return value;
        }

        @Override
        public void set(String text) {
            // Any text but true, in any case, gives false here, while Minecraft's gamerule command
            // refuses text that is not a boolean.
            value = Boolean.parseBoolean(text);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        public int m_46288_() {
            return value;
        }

        @Override
        public void set(String text) {
            // Text that is not a whole number throws NumberFormatException here instead of being
            // refused as a command error.
            value = Integer.parseInt(text);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
