// Host stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory;
    private final Abilities abilities;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final String name;
    /**
     * Set directly here, whereas the game derives crouching from the entity's pose.
     */
    public boolean crouching;
    public AbstractContainerMenu containerMenu;

    public Player(Level level, String name, Inventory inventory, Abilities abilities) {
        super(level, "player", 0.6F, 1.9F, 20.0F);
        this.name = name;
        this.inventory = inventory;
        this.abilities = abilities;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    @Override
    public void copyStateTo(net.minecraft.world.entity.Entity copy, Level clientLevel) {
        super.copyStateTo(copy, clientLevel);
        ((Player) copy).crouching = crouching;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void openMenu(MenuProvider provider) {
    }

    public boolean isCrouching() { return crouching; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    @Override
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    @Override
    public ItemStack getOffhandItem() { return inventory.offhand; }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items[inventory.selected] = stack;
        else inventory.offhand = stack;
    }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /**
     * Only prints the stack and position; the game's drop spawns an item entity in the world.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        System.out.println("[drop] " + stack + " at " + Level.format(getX(), getY(), getZ()));
    }

    @Override
    public String toString() { return "#" + getId() + " " + name; }
}
