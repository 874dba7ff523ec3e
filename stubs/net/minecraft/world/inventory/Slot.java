// Host stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean mayPlace(ItemStack stack) { return true; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() { container.setChanged(); }
    public int getMaxStackSize() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }

    public ItemStack safeInsert(ItemStack stack) {
        ItemStack current = getItem();
        int moved = Math.min(stack.getCount(), getMaxStackSize(stack) - current.getCount());
        if (moved > 0 && mayPlace(stack)) {
            if (current.isEmpty()) {
                set(stack.split(moved));
            } else {
                // Grows whatever stack is present, without the same-item check Minecraft makes
                // before merging.
                current.grow(moved);
                stack.shrink(moved);
                set(current);
            }
        }
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
