/* Stand-in for GeckoLib's GeoModel: names the geometry, texture and animation resources, and runs the animations each frame. */
package software.bernie.geckolib.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    /**
     * Loads the geometry's bones and the animation file (failing loudly on a missing resource), runs every controller
     * of the instance, then setCustomAnimations; returns the animations now playing.
     */
    public List<String> handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        read(getTextureResource(animatable));
        // Bones and animation names are read from the class path on every call, while GeckoLib
        // loads them once into its cache when resources reload.
        bones.clear();
        for (JsonElement bone : read(getModelResource(animatable)).getAsJsonArray("minecraft:geometry").get(0)
                .getAsJsonObject().getAsJsonArray("bones")) {
            String name = bone.getAsJsonObject().get("name").getAsString();
            bones.put(name, new GeoBone(name));
        }
        Set<String> known = read(getAnimationResource(animatable)).getAsJsonObject("animations").keySet();
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        List<String> playing = new ArrayList<>();
        for (AnimationController<T> controller : manager.getAnimationControllers()) {
            controller.process(state);
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation == null) continue;
            for (String name : animation.getAnimationStages()) {
                // A missing animation throws here, while GeckoLib reports it and keeps going.
                if (!known.contains(name))
                    throw new IllegalStateException("Unable to find animation " + name + " in " + getAnimationResource(animatable));
                playing.add(name);
            }
        }
        setCustomAnimations(animatable, instanceId, state);
        return playing;
    }

    /** The resource's JSON (a texture is only checked for), from assets/<namespace>/<path> on the class path. */
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing GeckoLib resource " + location);
            return path.endsWith(".json") ? JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject() : null;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
