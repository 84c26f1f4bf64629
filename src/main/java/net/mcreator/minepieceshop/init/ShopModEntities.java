/*
 * Declares four creature entity types in a deferred registry under the minepieceshop namespace and
 * supplies each one's attributes. Each type's builder chain runs lazily inside its supplier, only
 * when the registry fires. registerAttributes runs on the mod event bus and pairs every type with
 * the attribute set from its entity class.
 */
package net.mcreator.minepieceshop.init;

import net.mcreator.minepieceshop.entity.DenDenMushiEntity;
import net.mcreator.minepieceshop.entity.ImuShopkeeperEntity;
import net.mcreator.minepieceshop.entity.PeronaShopkeeperEntity;
import net.mcreator.minepieceshop.entity.RayleighShopkeeperEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Shop-specific entity types and their attributes.
 */
@Mod.EventBusSubscriber(modid = "minepieceshop", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ShopModEntities {

    /**
     * Entries exist only once this register is attached to the mod event bus; RegistryObject.get()
     * on them fails before that.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minepieceshop");

    /**
     * The id passed to register matches the string at the end of the builder, as in the other
     * three types; all three shopkeepers share the same size values and a tracking range of 10.
     */
    public static final RegistryObject<EntityType<RayleighShopkeeperEntity>> RAYLEIGH_SHOPKEEPER =
            REGISTRY.register("rayleigh_shopkeeper", () -> EntityType.Builder.m_20704_(
                            RayleighShopkeeperEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(10) // client tracking range
                    .m_20712_("rayleigh_shopkeeper"));

    public static final RegistryObject<EntityType<ImuShopkeeperEntity>> IMU_SHOPKEEPER =
            REGISTRY.register("imu_shopkeeper", () -> EntityType.Builder.m_20704_(
                            ImuShopkeeperEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(10)
                    .m_20712_("imu_shopkeeper"));

    public static final RegistryObject<EntityType<PeronaShopkeeperEntity>> PERONA_SHOPKEEPER =
            REGISTRY.register("perona_shopkeeper", () -> EntityType.Builder.m_20704_(
                            PeronaShopkeeperEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(10)
                    .m_20712_("perona_shopkeeper"));

    // Den Den Mushi snail: small hitbox, shorter tracking range.
    public static final RegistryObject<EntityType<DenDenMushiEntity>> DEN_DEN_MUSHI =
            REGISTRY.register("den_den_mushi", () -> EntityType.Builder.m_20704_(
                            DenDenMushiEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.55f, 0.6f)
                    .m_20702_(8)
                    .m_20712_("den_den_mushi"));

    /**
     * Each type added to REGISTRY needs a matching put here so that it has an attribute set; a new
     * type must be added in both places.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // createAttributes() returns a builder, and the chained call produces the finished set
        // that the event stores for this type.
        event.put(RAYLEIGH_SHOPKEEPER.get(), RayleighShopkeeperEntity.createAttributes().m_22265_());
        event.put(IMU_SHOPKEEPER.get(), ImuShopkeeperEntity.createAttributes().m_22265_());
        event.put(PERONA_SHOPKEEPER.get(), PeronaShopkeeperEntity.createAttributes().m_22265_());
        event.put(DEN_DEN_MUSHI.get(), DenDenMushiEntity.createAttributes().m_22265_());
    }
}
