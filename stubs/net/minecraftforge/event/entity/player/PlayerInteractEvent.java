// Stand-in for Forge's player interaction events.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;
        /**
         * Starts null; Forge starts it at PASS.
         */
        private InteractionResult result;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            this.player = player;
            this.hand = hand;
            this.pos = pos;
        }

        public Level getLevel() { return player.level; }

        public InteractionHand getHand() { return hand; }

        public Player getEntity() { return player; }

        public BlockPos getPos() { return pos; }

        public void setCancellationResult(InteractionResult result) { this.result = result; }

        public InteractionResult getCancellationResult() { return result; }
    }
}
