/* Stand-in for the MinePiece mod's entity registry: the four mobs the summon scrolls call, as plain mobs with their health. */
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.entity.MinepieceMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "minepiece", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MinepieceModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minepiece");

    public static final RegistryObject<EntityType<MinepieceMob>> IMU = mob("imu");
    public static final RegistryObject<EntityType<MinepieceMob>> ENEL = mob("enel");
    public static final RegistryObject<EntityType<MinepieceMob>> GUNKO = mob("gunko");
    public static final RegistryObject<EntityType<MinepieceMob>> ETHANBARON_V_NUSJURO = mob("ethanbaron_v_nusjuro");

    private static RegistryObject<EntityType<MinepieceMob>> mob(String name) {
        return REGISTRY.register(name, () -> EntityType.Builder.<MinepieceMob>m_20704_(MinepieceMob::new, MobCategory.CREATURE)
                .m_20699_(0.6F, 1.8F).m_20712_(name));
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(IMU.get(), PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 500.0D).m_22265_());
        event.put(ENEL.get(), PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 300.0D).m_22265_());
        event.put(GUNKO.get(), PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 200.0D).m_22265_());
        event.put(ETHANBARON_V_NUSJURO.get(), PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 400.0D).m_22265_());
    }
}
