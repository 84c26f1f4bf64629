/* Stand-in for the MinePiece mod's main class: registers its items and mobs. */
package net.mcreator.minepiece;

import net.mcreator.minepiece.init.MinepieceModEntities;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("minepiece")
public class MinepieceMod {
    public MinepieceMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        MinepieceModItems.REGISTRY.register(bus);
        MinepieceModEntities.REGISTRY.register(bus);
    }
}
