// Host stand-in.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final PlayerAdvancements advancements;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name, new Inventory(), new Abilities());
        this.server = server;
        this.advancements = new PlayerAdvancements(name);
    }

    @Override
    protected Entity makeClientCopy(Level clientLevel) {
        return new LocalPlayer(clientLevel, name, getInventory(), getAbilities());
    }

    public PlayerAdvancements getAdvancements() { return advancements; }

    @Override
    public void openMenu(MenuProvider provider) {
        // The id grows without bound in this stub, while Minecraft cycles it through 1 to 100 and
        // closes any open menu first.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        Minecraft.getInstance().openMenuScreen(containerMenu.getType(), containerCounter, provider.getDisplayName());
    }
}
