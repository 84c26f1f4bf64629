/* Stand-in for Forge's ForgeRegistry: one registry per registry key, filled at registration. */
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new HashMap<>();

    private final ResourceKey<? extends Registry<V>> registryKey;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<? extends Registry<V>> registryKey) {
        this.registryKey = registryKey;
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }

    public ResourceKey<? extends Registry<V>> getRegistryKey() {
        return registryKey;
    }

    public void register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration of " + id);
        ids.put(value, id);
    }

    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    /**
     * An unknown key gives null here, where Forge falls back to the registry's default value, such
     * as air for items.
     */
    public V getValue(ResourceLocation key) {
        return byId.get(key);
    }

    public Map<ResourceLocation, V> entries() {
        return byId;
    }
}
