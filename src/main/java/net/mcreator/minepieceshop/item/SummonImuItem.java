/*
 * Defines a scroll that, on the server, spawns one mob 3 blocks ahead along the player's facing
 * and gives it the player's yaw. The scroll is consumed only when the spawn returns a mob and the
 * player is not in creative. Particles, a sound and a message follow only in that case. A null
 * spawn or an exception keeps the stack and reports the problem in chat, and both still return
 * m_19096_.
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

public class SummonImuItem extends Item {

    public SummonImuItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only on the server, in a ServerLevel. Otherwise the stack is returned untouched as a
        // success.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            try {
                // Worked example: at yaw 180, sin is 0 and cos is -1, so the mob is placed 3
                // blocks toward -z.
                double rad = Math.toRadians(player.m_146908_());
                BlockPos spawnPos = BlockPos.m_274561_(
                    player.m_20185_() - Math.sin(rad) * 3.0,
                    player.m_20186_(),
                    player.m_20189_() + Math.cos(rad) * 3.0
                );
                
                // When this returns null, the scroll stays whole and only the failure message is
                // sent.
                Mob imu = MinepieceModEntities.IMU.get().m_262496_(
                    serverLevel, spawnPos, MobSpawnType.EVENT
                );
                
                if (imu != null) {
                    imu.m_21530_();
                    imu.m_146922_(player.m_146908_());
                    
                    // Creative players keep the scroll.
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    
                    // Spawns 30 particles one block above the player, with a spread of 0.5 on each
                    // axis and a speed of 0.1.
                    serverLevel.m_8767_(ParticleTypes.f_123755_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        30, 0.5, 0.5, 0.5, 0.1);
                    
                    // Plays at the player's position with volume 1.0 and pitch 0.5.
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0f, 0.5f);
                    
                    player.m_213846_(Component.m_237113_("§5✨ The sovereign of the world has been summoned!"));
                } else {
                    player.m_213846_(Component.m_237113_("§cFailed to summon Imu."));
                }
            } catch (Exception e) {
                // Errors are printed and shown to the user, but the use is still consumed.
                e.printStackTrace();
                player.m_213846_(Component.m_237113_("§cError summoning entity: " + e.getMessage()));
            }
            
            // Every server-side outcome ends here, including a null spawn and a caught exception.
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
        return Component.m_237113_("§5Imu Summon Scroll");
    }
}
