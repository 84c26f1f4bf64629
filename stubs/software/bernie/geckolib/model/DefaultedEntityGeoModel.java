/* Stand-in for GeckoLib's DefaultedEntityGeoModel: an entity model whose resources follow from one name. */
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    private ResourceLocation path(String folder, String suffix) {
        return new ResourceLocation(assetSubpath.m_135827_(), folder + "/entity/" + assetSubpath.m_135815_() + suffix);
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return path("geo", ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return path("textures", ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return path("animations", ".animation.json");
    }
}
