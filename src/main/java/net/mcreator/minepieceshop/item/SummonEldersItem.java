/*
 * Defines a scroll that tries to spawn two mobs in front of the user on the same line, 3 and 4
 * blocks out along the player's facing, and gives each the player's yaw. A counter tracks how many
 * spawns succeeded. The scroll is spent only when the count is above zero and the player is not in
 * creative, and only then do particles, a sound and a message with the count follow. An exception
 * stops everything after it and returns m_19100_ with an error message. Other server-side outcomes
 * return m_19096_.
 */
package net.mcreator.minepieceshop.item;

import net.mcreator.minepiece.init.MinepieceModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SummonEldersItem extends Item {

    public SummonEldersItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Everything below runs only on the server, in a ServerLevel. Otherwise the stack comes
        // back untouched as a success.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            // Counts successful spawns. It decides whether the scroll is consumed and is printed
            // in the success message.
            int spawned = 0;
            
            try {
                // The player's yaw is in degrees. Offsets move along (-sin, cos): 0 puts the
                // first mob 3 blocks toward +z, and 90 puts it 3 blocks toward -x.
                double rad = Math.toRadians(player.m_146908_());

                // Try to spawn Nusjuro
                BlockPos spawnPos = BlockPos.m_274561_(
                    player.m_20185_() - Math.sin(rad) * 3.0,
                    player.m_20186_(),
                    player.m_20189_() + Math.cos(rad) * 3.0
                );
                
                // A null result only skips this mob's setup and count. The Gunko attempt below
                // still runs.
                Mob nusjuro = MinepieceModEntities.ETHANBARON_V_NUSJURO.get().m_262496_(
                    serverLevel, spawnPos, MobSpawnType.EVENT
                );
                
                if (nusjuro != null) {
                    nusjuro.m_21530_();
                    nusjuro.m_146922_(player.m_146908_());
                    spawned++;
                }

                // Try to spawn Gunko
                BlockPos spawnPos2 = BlockPos.m_274561_(
                    player.m_20185_() - Math.sin(rad) * 4.0,
                    player.m_20186_(),
                    player.m_20189_() + Math.cos(rad) * 4.0
                );
                
                // Same line as the first mob, one block further. At yaw 0 the two positions are
                // z+3 and z+4, both at the player's own y.
                Mob gunko = MinepieceModEntities.GUNKO.get().m_262496_(
                    serverLevel, spawnPos2, MobSpawnType.EVENT
                );
                
                if (gunko != null) {
                    gunko.m_21530_();
                    gunko.m_146922_(player.m_146908_());
                    spawned++;
                }
            } catch (Exception e) {
                // An exception skips the consume, effects and count message. A mob spawned before
                // the failure stays in the world.
                e.printStackTrace();
                player.m_213846_(Component.m_237113_("§cError summoning elders: " + e.getMessage()));
                // This branch is the only one that returns m_19100_. The other server paths end in
                // m_19096_.
                return InteractionResultHolder.m_19100_(stack);
            }
            
            // With zero spawns and no exception, the scroll is kept, only the failure message is
            // sent, and m_19096_ is still returned.
            if (spawned > 0) {
                // Creative players keep the scroll.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                
                // Spawns 50 particles one block above the player, not at the mobs, with a spread
                // of 1.0 on each axis and a speed of 0.2.
                serverLevel.m_8767_(ParticleTypes.f_123799_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    50, 1.0, 1.0, 1.0, 0.2);
                
                // Plays at the player's position with volume 0.8 and pitch 0.6.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11894_, SoundSource.HOSTILE, 0.8f, 0.6f);
                
                player.m_213846_(Component.m_237113_("§4☠ The Five Elders descend upon the world! (" + spawned + " summoned)"));
            } else {
                player.m_213846_(Component.m_237113_("§cFailed to summon the Elders. Entity types may not be available."));
            }
            
            return InteractionResultHolder.m_19096_(stack);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_("§5Saint Elders Summon Scroll");
    }
}
