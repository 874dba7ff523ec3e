// Host stand-in.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name, Inventory inventory, Abilities abilities) {
        super(level, name, inventory, abilities);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints to standard output instead of the game screen.
        System.out.println("[client " + (actionBar ? "action bar] " : "chat] ") + message.getString());
    }
}
