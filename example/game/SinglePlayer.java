// The example: plays the game's part in single player, loading the mod as Forge's loader would.
package game;

import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityController;
import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityDrawers;
import com.jaquadro.minecraft.storagedrawers.item.ItemUpgrade;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.prisafen.ModNetwork;
import com.prisafen.PrisaFen;
import com.prisafen.client.DrawerHighlightRenderer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Stages the mod in single player: load wires it to the buses, build, player and click stage a
 * right-click on a controller, and frame collects what one render pass draws; main runs them in
 * that order.
 */
public class SinglePlayer {
    /** Constructs the mod on a side and posts the setup events it gets. */
    public static void load(Dist side) {
        // Set before construction, so DistExecutor.safeRunWhenOn runs only this side's work from
        // here on.
        DistExecutor.running = side;
        // begin swaps in a context with a fresh mod bus, which get() then returns; the static game
        // bus is kept across loads.
        var modBus = FMLJavaModLoadingContext.begin().getModEventBus();
        new PrisaFen();
        // Common setup is posted on both sides, client setup only when side is CLIENT.
        modBus.post(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
    }

    /** A controller at (0, 64, 0), drawers east of it; the last has two slots, so is listed twice. */
    public static List<BlockEntityDrawers> build(Level level, int drawers, int upgraded, Item upgrade) {
        var controller = new BlockEntityController(new BlockPos(0, 64, 0));
        level.place(controller);
        var placed = new ArrayList<BlockEntityDrawers>();
        for (int i = 0; i < drawers; i++) {
            var drawer = new BlockEntityDrawers(new BlockPos(i + 1, 64, 0));
            // The first upgraded drawers already hold the upgrade, so they refuse a second one of
            // that item.
            if (i < upgraded) drawer.upgrades().addUpgrade(new ItemStack(upgrade, 1));
            level.place(drawer);
            // The last drawer gets two slots, so with 4 drawers the controller lists x = 1, 2, 3,
            // 4, 4.
            controller.connect(drawer, i == drawers - 1 ? 2 : 1);
            placed.add(drawer);
        }
        return placed;
    }

    /** A player holding stacks of these counts, the first in the main hand. */
    public static ServerPlayer player(Level level, Item item, int... counts) {
        var player = new ServerPlayer(level);
        // Stacks keep argument order; the first is the one m_21205_ returns.
        for (int count : counts) player.m_150109_().f_35974_.add(new ItemStack(item, count));
        return player;
    }

    public static List<Integer> counts(ServerPlayer player) {
        // One count per stack, emptied ones included at 0, since nothing removes them from the
        // list.
        return player.m_150109_().f_35974_.stream().map(ItemStack::m_41613_).toList();
    }

    public static PlayerInteractEvent.RightClickBlock click(ServerPlayer player, InteractionHand hand) {
        // Always at the controller's position; the event is returned so its cancellation and
        // result can be read.
        var event = new PlayerInteractEvent.RightClickBlock(player, hand, new BlockPos(0, 64, 0));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** Posts every stage of one frame and returns the vertices drawn. */
    public static List<float[]> frame() {
        // The tesselator is shared, so old batches are cleared or they would be counted again.
        var drawn = Tesselator.m_85913_().drawn;
        drawn.clear();
        // Each stage gets a fresh identity PoseStack; batches flatten into {x, y, z, r, g, b, a}
        // vertices.
        for (var stage : RenderLevelStageEvent.Stage.values())
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack()));
        return drawn.stream().flatMap(List::stream).toList();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        // Positional: drawer count, how many start upgraded, comma-separated stack counts;
        // defaults 4, 1 and 2,2.
        int drawers = args.length > 0 ? Integer.parseInt(args[0]) : 4;
        int upgraded = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        int[] counts = Arrays.stream((args.length > 2 ? args[2] : "2,2").split(","))
            .mapToInt(Integer::parseInt).toArray();

        load(Dist.CLIENT);
        var channel = ModNetwork.CHANNEL;
        System.out.println("channel " + channel.name + " v" + channel.version + ", messages " + channel.messages);

        var level = new Level(false);
        var upgrade = new ItemUpgrade();
        var placed = build(level, drawers, upgraded, upgrade);
        var player = player(level, upgrade, counts);
        // Flags match anywhere, but the first three arguments are parsed as numbers, so flags only
        // work after all three.
        player.shift = List.of(args).contains("shift");
        player.creative = List.of(args).contains("creative");
        var event = click(player, InteractionHand.MAIN_HAND);

        player.messages.forEach(m -> System.out.println("chat: " + m.text()));
        placed.forEach(d -> System.out.println("drawer " + d.m_58899_() + " upgraded: " + d.upgrades().holds(upgrade)));
        System.out.println("inventory counts: " + counts(player));
        System.out.println("cancelled: " + event.isCanceled() + ", result " + event.getCancellationResult());

        // setAccessible lets this class read the renderer's field; get(null) works since it is
        // static.
        var received = DrawerHighlightRenderer.class.getDeclaredField("highlightPositions");
        received.setAccessible(true);
        System.out.println("client received: " + received.get(null));

        // Boxes are drawn relative to the camera: seen from x = 10, a block at x = 3 starts at
        // -7.002.
        Minecraft.m_91087_().f_91063_.m_109153_().position = new Vec3(0.5, 65.6, -4.5);
        var vertices = frame();
        // 24 vertices a box: two for each of its twelve edges.
        System.out.println("frame: " + vertices.size() / 24 + " box(es), " + vertices.size() + " vertices");
        if (vertices.isEmpty()) return;
        float[] v = vertices.get(0), far = vertices.get(11);
        System.out.printf("rgba %.1f %.1f %.1f %.3f; first box from camera (0.5, 65.6, -4.5): (%.3f, %.3f, %.3f)"
            + " to (%.3f, %.3f, %.3f)%n", v[3], v[4], v[5], v[6], v[0], v[1], v[2], far[0], far[1], far[2]);
    }
}
