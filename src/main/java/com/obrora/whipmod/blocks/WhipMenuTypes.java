/*
 * Registers the crackers post menu type, which lets both server and client build a
 * CrackersPostMenu from a window id and the player inventory.
 */
package com.obrora.whipmod.blocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WhipMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "whipmod");

    /**
     * The factory ignores the extra data buffer, so the client menu starts with an empty
     * container, just like the server one.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CrackersPostMenu>> CRACKERS_POST =
            MENU_TYPES.register("crackers_post",
                    () -> IMenuTypeExtension.create((id, inventory, data) -> new CrackersPostMenu(id, inventory))
            );

    public static void register(IEventBus bus) {
        MENU_TYPES.register(bus);
    }
}
