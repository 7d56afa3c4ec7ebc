/*
 * Checks BulkApplyAlgorithm.compute on fake drawers given as eligibility flags, an upgrade count
 * and a shift flag. Each case compares the whole Result: upgrades applied, returned positions and
 * message.
 */
package com.prisafen;

import static com.prisafen.BulkApplyAlgorithm.compute;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prisafen.BulkApplyAlgorithm.Result;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class BulkApplyAlgorithmTest {
    record Drawer(BlockPos pos, boolean eligible) implements BulkApplyAlgorithm.DrawerHandle { }

    /**
     * Drawer i sits at (i, 0, 0), so at(i) names it.
     */
    static List<BulkApplyAlgorithm.DrawerHandle> drawers(boolean... eligible) {
        return IntStream.range(0, eligible.length)
            .mapToObj(x -> (BulkApplyAlgorithm.DrawerHandle) new Drawer(new BlockPos(x, 0, 0), eligible[x])).toList();
    }

    static List<BlockPos> at(int... xs) { return IntStream.of(xs).mapToObj(x -> new BlockPos(x, 0, 0)).toList(); }

    @Test
    void noDrawersOrNoneEligible() {
        assertEquals(new Result(0, List.of(), "No drawers are connected to this controller."),
            compute(List.of(), 5, false));
        assertEquals(new Result(0, at(0, 1),
                "No eligible drawers found. All 2 drawer(s) already have this upgrade or are full."),
            compute(drawers(false, false), 5, true));
    }

    @Test
    void withoutShiftAllOrNothing() {
        var drawers = drawers(true, false, true, true);
        // Three eligible, two upgrades, no shift: nothing is applied.
        assertEquals(new Result(0, List.of(), "You need 3 upgrades. Shift+click to apply 2."),
            compute(drawers, 2, false));
        // With three, all three eligible are upgraded and only the ineligible x = 1 comes back.
        assertEquals(new Result(3, at(1), "Applied 3 upgrade(s) to 3 drawer(s)."), compute(drawers, 3, false));
    }

    @Test
    void withShiftTheLastEligibleTurnRedAfterTheIneligible() {
        // Three upgrades go to x = 0, 1 and 3; ineligible x = 2 comes back before leftovers 4 and
        // 5.
        assertEquals(new Result(3, at(2, 4, 5), "Applied 3 upgrade(s) to 3 drawer(s)."),
            compute(drawers(true, true, false, true, true, true), 3, true));
    }
}
