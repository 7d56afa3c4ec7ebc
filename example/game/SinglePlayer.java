// The example: plays the game's part in single player. It loads the mod as Forge's loader would,
// right-clicks a controller with an upgrade, the client receives the packet and draws a frame.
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

public class SinglePlayer {
    public static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);

    /** Constructs the mod on the given side and posts the setup events that side gets. */
    public static void load(Dist side) {
        DistExecutor.running = side;
        var modBus = FMLJavaModLoadingContext.begin().getModEventBus();
        new PrisaFen();
        modBus.post(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
    }

    /**
     * A controller with drawers east of it, the first {@code upgraded} already holding the
     * upgrade; the last drawer has two slots, so it stands twice in the controller's list.
     */
    public static List<BlockEntityDrawers> build(Level level, int drawers, int upgraded, Item upgrade) {
        var controller = new BlockEntityController(CONTROLLER);
        level.place(controller);
        var placed = new ArrayList<BlockEntityDrawers>();
        for (int i = 0; i < drawers; i++) {
            var drawer = new BlockEntityDrawers(new BlockPos(i + 1, 64, 0));
            if (i < upgraded) drawer.upgrades().addUpgrade(new ItemStack(upgrade, 1));
            level.place(drawer);
            controller.connect(drawer, i == drawers - 1 ? 2 : 1);
            placed.add(drawer);
        }
        return placed;
    }

    /** A player whose inventory holds stacks of the given counts, the first one in the main hand. */
    public static ServerPlayer player(Level level, Item item, int... counts) {
        var player = new ServerPlayer(level);
        for (int count : counts) player.m_150109_().f_35974_.add(new ItemStack(item, count));
        return player;
    }

    public static PlayerInteractEvent.RightClickBlock click(ServerPlayer player, InteractionHand hand) {
        var event = new PlayerInteractEvent.RightClickBlock(player, hand, CONTROLLER);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** Posts every stage of one frame and returns the batches drawn. */
    public static List<Tesselator.Batch> frame() {
        var drawn = Tesselator.m_85913_().drawn;
        drawn.clear();
        for (var stage : RenderLevelStageEvent.Stage.values())
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack()));
        return drawn;
    }

    /** Arguments: drawers, how many already upgraded, stack counts (3,4), then shift and/or creative. */
    public static void main(String[] args) throws ReflectiveOperationException {
        int drawers = args.length > 0 ? Integer.parseInt(args[0]) : 4;
        int upgraded = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        int[] counts = Arrays.stream((args.length > 2 ? args[2] : "2,2").split(","))
            .mapToInt(Integer::parseInt).toArray();

        load(Dist.CLIENT);
        System.out.println("mod loaded; channel " + ModNetwork.CHANNEL.name + ", protocol "
            + ModNetwork.CHANNEL.version + ", messages " + ModNetwork.CHANNEL.messages.keySet());

        var level = new Level(false);
        var upgrade = new ItemUpgrade();
        var placed = build(level, drawers, upgraded, upgrade);
        var player = player(level, upgrade, counts);
        player.shift = List.of(args).contains("shift");
        player.creative = List.of(args).contains("creative");
        var event = click(player, InteractionHand.MAIN_HAND);

        player.messages.forEach(m -> System.out.println("chat: " + m.text()));
        for (var drawer : placed)
            System.out.println("drawer " + drawer.m_58899_() + ": "
                + (drawer.upgrades().holds(upgrade) ? "upgraded" : "not upgraded")
                + (drawer.changed ? " (changed)" : ""));
        System.out.println("inventory counts: "
            + player.m_150109_().f_35974_.stream().map(s -> "" + s.m_41613_()).toList());
        System.out.println("event cancelled: " + event.isCanceled() + ", result " + event.getCancellationResult());

        var received = DrawerHighlightRenderer.class.getDeclaredField("highlightPositions");
        received.setAccessible(true);
        System.out.println("client received: " + received.get(null));

        Minecraft.m_91087_().f_91063_.m_109153_().position = new Vec3(0.5, 65.6, -4.5);
        var vertices = frame().stream().flatMap(b -> b.vertices().stream()).toList();
        System.out.println("frame from camera (0.5, 65.6, -4.5): " + vertices.size() / 24 + " box(es), "
            + vertices.size() + " vertices");
        if (vertices.isEmpty()) return;
        float[] v = vertices.get(0);
        System.out.printf("colour %.1f %.1f %.1f, alpha %.3f; first box, camera-relative x y z:", v[3], v[4], v[5], v[6]);
        for (int i = 0; i < 3; i++) {
            int axis = i;
            var range = vertices.subList(0, 24).stream().mapToDouble(p -> p[axis]).summaryStatistics();
            System.out.printf(" %.3f..%.3f", range.getMin(), range.getMax());
        }
        System.out.println();
    }
}
