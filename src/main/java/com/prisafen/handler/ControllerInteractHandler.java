/*
 * Handles a main-hand right click on a drawer controller while holding a drawer upgrade item. The
 * normal interaction is cancelled on both sides. On the server, the handler gathers the drawers
 * linked to the controller and asks BulkApplyAlgorithm how many to upgrade. It then adds the
 * upgrades, removes that many items from the inventory, and finally sends a chat message and any
 * red highlight positions to the player.
 */
package com.prisafen.handler;

import com.prisafen.BulkApplyAlgorithm;
import com.prisafen.ModNetwork;
import com.prisafen.network.S2CHighlightPacket;
import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityController;
import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityDrawers;
import com.jaquadro.minecraft.storagedrawers.block.tile.tiledata.UpgradeData;
import com.jaquadro.minecraft.storagedrawers.item.ItemUpgrade;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public class ControllerInteractHandler {

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        var level = event.getLevel();
        // Off-hand events are ignored, so one click is handled only once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        var player = event.getEntity();
        var heldStack = player.m_21205_();
        if (!(heldStack.m_41720_() instanceof ItemUpgrade)) return;

        BlockEntity be = level.m_7702_(event.getPos());
        if (!(be instanceof BlockEntityController controller)) return;

        // Cancelling on both client and server stops the controller's own use behaviour; only the
        // server continues past the next check.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(level.m_5776_()));

        if (level.m_5776_()) return;

        // ── Read connected drawers via reflection ──────────────────────────
        var connected = new LinkedHashMap<BlockPos, BlockEntityDrawers>();
        try {
            // drawerSlotList is read by reflection. A missing field or access error lands in the
            // catch below and aborts with a chat message.
            var field = BlockEntityController.class.getDeclaredField("drawerSlotList");
            field.setAccessible(true);
            var slotList = (List<?>) field.get(controller);
            Field coordField = null;
            for (var entry : slotList) {
                if (entry == null) continue;
                // The coord field is looked up once from the first non-null entry's class and
                // reused for every later entry.
                if (coordField == null)
                    coordField = entry.getClass().getField("coord");
                var coord = (BlockPos) coordField.get(entry);
                BlockEntity drawerBE = level.m_7702_(coord);
                // Duplicate coordinates collapse to one entry. LinkedHashMap keeps first-seen
                // order, which both the handle list and the apply loop follow.
                if (drawerBE instanceof BlockEntityDrawers drawer)
                    connected.putIfAbsent(coord, drawer);
            }
        } catch (ReflectiveOperationException e) {
            player.m_213846_(
                Component.m_237113_("PrisaFen: failed to read controller slots — " + e.getMessage()));
            return;
        }

        // ── Build algorithm inputs ─────────────────────────────────────────
        List<BulkApplyAlgorithm.DrawerHandle> handles = connected.values().stream()
            .map(drawerEntity -> new BulkApplyAlgorithm.DrawerHandle() {
                @Override
                public BlockPos pos() { return drawerEntity.m_58899_(); }
                @Override
                public boolean eligible() {
                    UpgradeData upgrades = drawerEntity.upgrades();
                    return upgrades.hasEmptySlot()
                        && upgrades.canAddUpgrade(heldStack);
                }
            })
            .collect(Collectors.toList());

        // Infinite upgrades in creative — never consume items, always full apply
        boolean creative = player.m_7500_();
        int upgradesHeld;
        if (creative) {
            // MAX_VALUE makes supply effectively unlimited, so the algorithm's min(upgradesHeld,
            // n) is just n.
            upgradesHeld = Integer.MAX_VALUE;
        } else {
            upgradesHeld = 0;
            // Counts every inventory stack matching the held stack, including the held stack
            // itself: 16 in hand plus 8 elsewhere gives 24.
            for (var stack : player.m_150109_().f_35974_) {
                if (!stack.m_41619_() && ItemStack.m_150942_(stack, heldStack))
                    upgradesHeld += stack.m_41613_();
            }
        }

        // The player state passed as shift chooses between all-or-nothing and partial application.
        var result = BulkApplyAlgorithm.compute(handles, upgradesHeld, player.m_6144_());

        // ── Apply upgrades ─────────────────────────────────────────────────
        if (result.toApply() > 0) {
            int applied = 0;
            for (var drawerEntity : connected.values()) {
                // Walks drawers in the same order the handles were built, so the first toApply
                // eligible drawers are upgraded and the algorithm's skipped ones stay untouched.
                if (applied >= result.toApply()) break;
                UpgradeData upgrades = drawerEntity.upgrades();
                if (upgrades.hasEmptySlot() && upgrades.canAddUpgrade(heldStack)) {
                    // Each drawer receives a one-item copy of the held stack.
                    upgrades.addUpgrade(heldStack.m_255036_(1));
                    drawerEntity.m_6596_();
                    applied++;
                }
            }

            if (!creative) {
                // The held stack may be emptied while consuming, so match against a copy
                ItemStack upgradeTemplate = heldStack.m_255036_(1);
                // Removal spreads across stacks in inventory order: needing 20 from stacks of 16
                // and 8 takes 16, then 4.
                int toConsume = result.toApply();
                for (var stack : player.m_150109_().f_35974_) {
                    if (toConsume <= 0) break;
                    if (!stack.m_41619_() && ItemStack.m_150942_(stack, upgradeTemplate)) {
                        int take = Math.min(toConsume, stack.m_41613_());
                        stack.m_41774_(take);
                        toConsume -= take;
                    }
                }
            }
        }

        if (result.message() != null)
            player.m_213846_(Component.m_237113_(result.message()));
        // A packet is sent only when there are ineligible or skipped drawers; its server timestamp
        // starts the client's five-second fade.
        if (!result.red().isEmpty())
            ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                new S2CHighlightPacket(result.red(), System.currentTimeMillis())
            );
    }
}
