// Host stand-in.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * The name is fixed here, where Minecraft takes it from its launch arguments.
     */
    private final User user = new User("Dev");
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private MinecraftServer server;
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public Map<ModelResourceLocation, BakedModel> models = Map.of();

    public static Minecraft getInstance() { return INSTANCE; }
    public User getUser() { return user; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public MinecraftServer getSingleplayerServer() { return server; }

    public void start(MinecraftServer server) {
        this.server = server;
        level = null;
        player = null;
        screen = null;
        sync();
    }

    public void sync() {
        Level serverLevel = server.player.level();
        // Client state is copied straight from server entities on each sync, where Minecraft
        // receives it over the network.
        if (level == null || !level.dimension().equals(serverLevel.dimension())) level = new ClientLevel(serverLevel);
        List<Entity> copies = new ArrayList<>();
        for (Entity original : serverLevel.entities) {
            Entity copy = level.getEntity(original.getUUID());
            if (copy == null) copy = original == server.player && player != null ? player : original.clientCopy(level);
            original.copyStateTo(copy, level);
            copies.add(copy);
        }
        level.entities.clear();
        level.entities.addAll(copies);
        player = (LocalPlayer) level.getEntity(server.player.getUUID());
    }

    public Entity clientCopyOf(Entity entity) {
        sync();
        return level.getEntity(entity.getUUID());
    }

    public void tick() {
        sync();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenuScreen(MenuType<?> type, int containerId, Component title) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory());
        RegisterMenuScreensEvent.ScreenConstructor constructor = RegisterMenuScreensEvent.SCREENS.get(type);
        if (constructor == null) {
            System.out.println("[client] no screen registered for " + BuiltInRegistries.MENU.getKey(type));
            return;
        }
        setScreen(constructor.create(menu, player.getInventory(), title));
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        // Every screen gets a fixed 427 by 240 size here, where Minecraft uses the scaled window
        // size.
        screen.init(427, 240);
        System.out.println("[screen] " + screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")");
        screen.render(new GuiGraphics(), 0, 0, 0);
    }

    public void renderFrame() {
        sync();
        PoseStack poseStack = new PoseStack();
        Camera camera = new Camera(player.getEyePosition());
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, camera));
        }
        renderBuffers.bufferSource().endBatch();
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) return;
        BakedModel model = models.get(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(held.getItem())));
        for (ItemDisplayContext context : List.of(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, ItemDisplayContext.GUI)) {
            System.out.println("[model] " + context + ": " + model.applyTransform(context, poseStack, false));
        }
    }
}
