/*
 * Client-only setup: registers a config screen and the crackers post menu screen, swaps whip item
 * models for a combined held model, and draws tethers from chained mobs to their anchor blocks.
 * Model work happens in two steps: extra standalone models are registered first, then after baking
 * each whip's inventory model is wrapped together with its held model. Tether drawing runs each
 * frame after entities render. It reads the synced chain anchor attachment on each rendered mob
 * and builds crossed ribbons from the mob to the top of its anchor block.
 */
package com.obrora.whipmod.base;

import com.obrora.whipmod.blocks.CrackersPostScreen;
import com.obrora.whipmod.blocks.WhipMenuTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Matrix4f;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = WhipMod.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = WhipMod.MODID, value = Dist.CLIENT)
public class WhipModClient {
    private static final ResourceLocation CHAIN_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        WhipMod.MODID,
        "textures/entity/chain_tether.png"
    );
    /**
     * Cutout with no back-face culling, so each ribbon quad is visible from both sides whatever
     * its vertex order.
     */
    private static final RenderType CHAIN_RENDER_TYPE = RenderType.entityCutoutNoCull(CHAIN_TEXTURE);
    /**
     * These are half sizes, so the side ribbon is 0.64 blocks wide and the up ribbon is 0.44
     * blocks tall.
     */
    private static final double CHAIN_HALF_WIDTH = 0.32D;
    private static final double CHAIN_HALF_HEIGHT = 0.22D;
    /**
     * Each segment maps the full texture once, so this value sets how often the texture repeats
     * per block of tether.
     */
    private static final double CHAIN_SEGMENTS_PER_BLOCK = 1.5D;
    /**
     * Squared so it can be compared with distanceToSqr without a square root; mobs more than 64
     * blocks from the camera get no tether.
     */
    private static final double CHAIN_RENDER_DISTANCE_SQR = 64.0D * 64.0D;
    /**
     * Maps each whip's inventory model to the standalone 3D model registered for it; the
     * registration step and the baking step both iterate this map.
     */
    private static final Map<ModelResourceLocation, ModelResourceLocation> HELD_WHIP_MODELS =
        Map.of(
            inventoryModel("iron_whip"), heldModel("iron_whip_3d"),
            inventoryModel("gold_whip"), heldModel("gold_whip_3d"),
            inventoryModel("diamond_whip"), heldModel("diamond_whip_3d"),
            inventoryModel("netherite_whip"), heldModel("netherite_whip_3d"),
            inventoryModel("pythril_whip"), heldModel("pythril_whip_3d")
        );

    public WhipModClient(ModContainer container) {
        // Allow NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.

        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        WhipMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        WhipMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void onRegisterScreens(RegisterMenuScreensEvent event) {
        // Binds the crackers post menu type to its screen, so opening that menu on the client
        // shows CrackersPostScreen.
        event.register(
            WhipMenuTypes.CRACKERS_POST.get(),
            (menu, inventory, title) -> new CrackersPostScreen(menu, inventory, title)
        );
    }

    @SubscribeEvent
    static void registerHeldWhipModels(ModelEvent.RegisterAdditional event) {
        // Standalone models are loaded only when requested, so each held model must be registered
        // here to exist after baking.
        HELD_WHIP_MODELS.values().forEach(event::register);
    }

    @SubscribeEvent
    static void useHeldWhipModels(ModelEvent.ModifyBakingResult event) {
        Map<ModelResourceLocation, BakedModel> models = event.getModels();
        // Used below to reject a held model that baked as the missing-model placeholder.
        BakedModel missingModel = models.get(ModelBakery.MISSING_MODEL_VARIANT);

        HELD_WHIP_MODELS.forEach((inventoryLocation, heldLocation) -> {
            BakedModel inventoryModel = models.get(inventoryLocation);
            BakedModel heldModel = models.get(heldLocation);

            // Wraps only when both models exist and the held one is not the placeholder; otherwise
            // the inventory model stays unchanged.
            if (inventoryModel != null && heldModel != null && heldModel != missingModel) {
                // Replaces the entry stored under the inventory location, so the item renders
                // through HeldWhipModel, which receives both models.
                models.put(inventoryLocation, new HeldWhipModel(inventoryModel, heldModel));
            }
        });
    }

    @SubscribeEvent
    static void renderChainTethers(RenderLevelStageEvent event) {
        // The event fires once per stage, so drawing only in AFTER_ENTITIES keeps the tethers from
        // being drawn several times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        Vec3 cameraPos = event.getCamera().getPosition();

        poseStack.pushPose();
        // Shifting by the negated camera position lets the vertices below be given in world
        // coordinates; popPose undoes the shift.
        poseStack.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (!(entity instanceof Mob mob)) {
                continue;
            }

            // getExistingData does not create the attachment, so mobs that were never chained are
            // skipped and gain no data.
            ChainTetherEvents.ChainAnchorData anchor = mob.getExistingData(WhipMod.CHAIN_ANCHOR.get()).orElse(null);
            if (anchor == null || !anchor.isActive() || anchor.getAnchorPos() == null) {
                continue;
            }

            if (mob.distanceToSqr(cameraPos.x, cameraPos.y, cameraPos.z) > CHAIN_RENDER_DISTANCE_SQR) {
                continue;
            }

            BlockPos anchorPos = anchor.getAnchorPos();
            // No tether is drawn when the anchor block no longer blocks motion, for example after
            // it becomes air, even if the data is still active.
            if (!minecraft.level.getBlockState(anchorPos).blocksMotion()) {
                continue;
            }

            renderChainLine(poseStack, bufferSource, cameraPos, mob, anchorPos);
        }

        bufferSource.endBatch(CHAIN_RENDER_TYPE);
        poseStack.popPose();
    }

    private static void renderChainLine(
        PoseStack poseStack,
        MultiBufferSource.BufferSource bufferSource,
        Vec3 cameraPos,
        Mob mob,
        BlockPos anchorPos
    ) {
        // The tether starts at 65% of the mob's bounding-box height; for a mob 1.8 blocks tall,
        // that is 1.17 above its feet.
        Vec3 start = mob.position().add(0.0D, mob.getBbHeight() * 0.65D, 0.0D);
        // atCenterOf plus 0.5 gives the centre of the anchor block's top face.
        Vec3 end = Vec3.atCenterOf(anchorPos).add(0.0D, 0.5D, 0.0D);
        Vec3 line = end.subtract(start);
        double distance = line.length();

        // Too short to draw; this check also keeps normalize from running on a near-zero vector.
        if (distance < 0.1D) {
            return;
        }

        Vec3 forward = line.normalize();
        Vec3 toCamera = cameraPos.subtract(start);
        // Perpendicular to both the tether and the direction to the camera, so the side ribbon
        // faces the viewer.
        Vec3 side = forward.cross(toCamera);
        // Fallback for when the camera lies on the tether line: cross with world up instead.
        if (side.lengthSqr() < 0.0001D) {
            side = forward.cross(new Vec3(0.0D, 1.0D, 0.0D));
        }
        // Fallback for a vertical tether, where crossing with world up also gives zero; a fixed x
        // direction is used.
        if (side.lengthSqr() < 0.0001D) {
            side = new Vec3(0.05D, 0.0D, 0.0D);
        }
        side = side.normalize().scale(CHAIN_HALF_WIDTH);

        // Perpendicular to both the tether and side, giving a second ribbon at right angles so the
        // tether still has width when one ribbon is seen edge-on.
        Vec3 up = forward.cross(side).normalize().scale(CHAIN_HALF_HEIGHT);
        // ceil(distance × 1.5), with a minimum of 1; a 5-block tether gives ceil(7.5) = 8
        // segments.
        int segments = Math.max(1, (int)Math.ceil(distance * CHAIN_SEGMENTS_PER_BLOCK));
        Matrix4f matrix = poseStack.last().pose();
        VertexConsumer consumer = bufferSource.getBuffer(CHAIN_RENDER_TYPE);

        for (int i = 0; i < segments; i++) {
            double t0 = (double)i / segments;
            double t1 = (double)(i + 1) / segments;
            Vec3 p0 = start.add(line.scale(t0));
            Vec3 p1 = start.add(line.scale(t1));
            // Full brightness, so the tether ignores surrounding block and sky light.
            int light = LightTexture.FULL_BRIGHT;

            addChainQuad(consumer, matrix, p0, p1, side, light);
            addChainQuad(consumer, matrix, p0, p1, up, light);
        }
    }

    private static void addChainQuad(
        VertexConsumer consumer,
        Matrix4f matrix,
        Vec3 p0,
        Vec3 p1,
        Vec3 offset,
        int light
    ) {
        // u runs across the ribbon from the minus-offset edge to the plus-offset edge, and v runs
        // along it from p0 to p1.
        addChainVertex(consumer, matrix, p0.subtract(offset), 0.0F, 0.0F, light);
        addChainVertex(consumer, matrix, p0.add(offset), 1.0F, 0.0F, light);
        addChainVertex(consumer, matrix, p1.add(offset), 1.0F, 1.0F, light);
        addChainVertex(consumer, matrix, p1.subtract(offset), 0.0F, 1.0F, light);
    }

    private static void addChainVertex(VertexConsumer consumer, Matrix4f matrix, Vec3 pos, float u, float v, int light) {
        // Colour, normal and overlay are fixed; only position, uv and light differ between
        // vertices.
        consumer
            .addVertex(matrix, (float)pos.x, (float)pos.y, (float)pos.z)
            .setColor(255, 255, 255, 255)
            .setUv(u, v)
            .setNormal(0.0F, 1.0F, 0.0F)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(light);
    }

    /**
     * The inventory variant of whipmod:<itemName>, the key under which the baked item model is
     * stored.
     */
    private static ModelResourceLocation inventoryModel(String itemName) {
        return ModelResourceLocation.inventory(
            ResourceLocation.fromNamespaceAndPath(WhipMod.MODID, itemName)
        );
    }

    /**
     * A standalone model at whipmod:item/<modelName>, tied to no item, so it is loaded only
     * through the explicit registration above.
     */
    private static ModelResourceLocation heldModel(String modelName) {
        return ModelResourceLocation.standalone(
            ResourceLocation.fromNamespaceAndPath(WhipMod.MODID, "item/" + modelName)
        );
    }
}
