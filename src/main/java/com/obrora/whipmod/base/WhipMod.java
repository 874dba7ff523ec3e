/*
 * Common entry point of the mod: it declares the shared deferred registers, the entity data
 * attachments, the creative tab and the toggle payload registration. Its constructor attaches
 * every register to the mod event bus. Other classes reach the attachments through these holders;
 * for example, the client renderer reads CHAIN_ANCHOR to draw tethers. Three tab entries appear
 * only when the mod named by IRONS_SPELLBOOKS_MODID is loaded.
 */
package com.obrora.whipmod.base;

import com.obrora.whipmod.SoundsConfig.WhipSounds;
import com.obrora.whipmod.blocks.WhipBlocks;
import com.obrora.whipmod.blocks.WhipMenuTypes;
import com.obrora.whipmod.effects.WhipEffects;
import com.obrora.whipmod.network.ToggleWhipModePayload;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(WhipMod.MODID)
public class WhipMod {
    public static final String MODID = "whipmod";
    /**
     * Mod id checked while the tab is built; the items tied to it are listed only when a mod with
     * this id is loaded.
     */
    public static final String IRONS_SPELLBOOKS_MODID = "irons_spellbooks";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);

    /**
     * Per-holder boolean attachment that reads false until set. Unlike the two chain attachments
     * below, it is built with no serializer and no sync codec.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> PULLED_TAG =
            ATTACHMENT_TYPES.register(
                    "pulled",
                    () -> AttachmentType.builder(() -> false).build()
            );

    /**
     * Attachment built as serializable from a default-value factory and synced to clients through
     * ChainPendingData's stream codec.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<ChainTetherEvents.ChainPendingData>> CHAIN_PENDING =
        ATTACHMENT_TYPES.register(
            "chain_pending",
            () -> AttachmentType.serializable(ChainTetherEvents.ChainPendingData::new)
                .sync(ChainTetherEvents.ChainPendingData.STREAM_CODEC)
                .build()
        );

    /**
     * Chain anchor state, saved and synced the same way; each frame the client reads it to decide
     * whether to draw a tether from a mob to its anchor block.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<ChainTetherEvents.ChainAnchorData>> CHAIN_ANCHOR =
        ATTACHMENT_TYPES.register(
            "chain_anchor",
            () -> AttachmentType.serializable(ChainTetherEvents.ChainAnchorData::new)
                .sync(ChainTetherEvents.ChainAnchorData.STREAM_CODEC)
                .build()
        );

    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Payloads registered through this registrar are grouped under the mod id.
        final PayloadRegistrar registrar = event.registrar(WhipMod.MODID);

        // Registered as client-to-server only. The key bind sends this payload, and handle
        // receives the payload and its context on the server.
        registrar.playToServer(
            ToggleWhipModePayload.TYPE,
            ToggleWhipModePayload.STREAM_CODEC,
            (payload, context) -> ToggleWhipModePayload.handle(payload, context)
        );
    }

    // Creates a new Creative Mode Tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WHIP_TAB = CREATIVE_MODE_TABS.register("whip_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.whipmod"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> WhipItems.DIAMOND_WHIP.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(WhipItems.WHIP_HANDLE.get());
                output.accept(WhipItems.CHAIN_CLIPPERS.get());
                output.accept(WhipItems.WEAK_THONG.get());

                // The mod list is consulted each time the tab contents are built, so these entries
                // appear only when that mod is present.
                if (ModList.get().isLoaded(IRONS_SPELLBOOKS_MODID)) {
                    output.accept(WhipItems.STRONG_THONG.get());
                }

                output.accept(WhipItems.IRON_WHIP_TIP.get());
                output.accept(WhipItems.GOLD_WHIP_TIP.get());
                output.accept(WhipItems.DIAMOND_WHIP_TIP.get());

                if (ModList.get().isLoaded(IRONS_SPELLBOOKS_MODID)) {
                    output.accept(WhipItems.PYTHRIL_WHIP_TIP.get());
                }

                output.accept(WhipItems.IRON_WHIP.get());
                output.accept(WhipItems.GOLD_WHIP.get());
                output.accept(WhipItems.DIAMOND_WHIP.get());
                output.accept(WhipItems.NETHERITE_WHIP.get());

                output.accept(WhipBlocks.CRACKERS_POST_ITEM.get());
                output.accept(WhipItems.LASH_CRACKER.get());
                output.accept(WhipItems.REVERSE_CRACKER.get());
                output.accept(WhipItems.TNT_CRACKER.get());

                if (ModList.get().isLoaded(IRONS_SPELLBOOKS_MODID)) {
                    output.accept(WhipItems.PYTHRIL_WHIP.get());
                }
            }).build());

    public WhipMod(IEventBus modEventBus, ModContainer modContainer) {

        // Subsystem registers are set up first; the shared registers declared in this class are
        // attached to the bus only after these calls.
        WhipItems.register();
        WhipSounds.register(modEventBus);
        WhipEffects.register(modEventBus);
        WhipMenuTypes.register(modEventBus);
        WhipBlocks.register(modEventBus);
        WhipComponents.register(modEventBus);

        // Register the Deferred Register to the mod event bus so events are fired
        ATTACHMENT_TYPES.register(modEventBus);
        // A deferred register creates its entries only after it is attached to the mod bus; a
        // register that is never attached leaves its holders unresolved.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
