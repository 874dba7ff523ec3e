// Host stand-in.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class MenuType<T extends AbstractContainerMenu> {
    private final IMenuTypeExtension.IContainerFactory<T> factory;

    public MenuType(IMenuTypeExtension.IContainerFactory<T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory inventory) {
        // Passes a new empty buffer; NeoForge passes null here.
        return factory.create(containerId, inventory, new RegistryFriendlyByteBuf());
    }
}
