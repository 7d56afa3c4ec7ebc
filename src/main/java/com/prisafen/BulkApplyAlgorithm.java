/*
 * Decides how many upgrades a bulk apply should place and which drawer positions to flag red,
 * without touching the world. Callers wrap each drawer in a DrawerHandle. compute splits the
 * handles into eligible and ineligible lists, keeping input order. It then applies either all or
 * nothing, or a partial amount, depending on the shift flag.
 */
package com.prisafen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class BulkApplyAlgorithm {

    public interface DrawerHandle {
        BlockPos pos();
        boolean eligible();
    }

    /**
     * @param toApply  number of upgrades to add
     * @param red      drawers to highlight red (originally ineligible + eligible overflow)
     * @param message  one-line summary
     */
    public record Result(int toApply, List<BlockPos> red, String message) { }

    /**
     * Without shift the apply is all or nothing: 5 eligible drawers with 3 upgrades held returns 0
     * and no highlights. With shift, toApply = min(3, 5) = 3, and the last 2 eligible drawers in
     * input order join the ineligible ones in red.
     */
    public static Result compute(List<DrawerHandle> connected, int upgradesHeld, boolean shift) {
        if (connected.isEmpty())
            return new Result(0, List.of(), "No drawers are connected to this controller.");

        var eligible   = connected.stream().filter(DrawerHandle::eligible).toList();
        var ineligible = connected.stream().filter(d -> !d.eligible()).map(DrawerHandle::pos).toList();
        int n = eligible.size();

        if (n == 0)
            return new Result(0, new ArrayList<>(ineligible),
                "No eligible drawers found. All " + connected.size()
                + " drawer(s) already have this upgrade or are full.");

        if (!shift) {
            if (upgradesHeld < n)
                return new Result(0, List.of(),
                    "You need " + n + " upgrades. Shift+click to apply " + upgradesHeld + ".");
            return new Result(n, new ArrayList<>(ineligible),
                "Applied " + n + " upgrade(s) to " + n + " drawer(s).");
        }

        // shift
        int toApply = Math.min(upgradesHeld, n);
        var skipped = eligible.stream().skip(toApply).map(DrawerHandle::pos).toList();
        var red     = new ArrayList<BlockPos>(ineligible);
        red.addAll(skipped);

        return new Result(toApply, red,
            "Applied " + toApply + " upgrade(s) to " + toApply + " drawer(s).");
    }
}
