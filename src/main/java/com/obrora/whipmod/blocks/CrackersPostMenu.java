/*
 * Runs a three-slot workbench screen that fits, swaps or strips a cracker on a whip. Any change to
 * the whip or cracker slot calls updateResult, which puts a preview copy of the whip, with its new
 * cracker and mode, into the output slot. Taking that output by click or shift-click empties both
 * input slots and may give the whip's old cracker back as an item. The three slots live in a
 * container owned by this menu alone, so removed returns the inputs and discards the preview when
 * the screen closes.
 */
package com.obrora.whipmod.blocks;

import com.obrora.whipmod.base.WhipComponents;
import com.obrora.whipmod.base.WhipItem;
import com.obrora.whipmod.base.WhipTags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CrackersPostMenu extends AbstractContainerMenu {

    // Slots:
    // 0 = Whip input slot
    // 1 = Cracker input slot (or remove cracker)
    // 2 = Output slot
    // 3–29 = player inventory
    // 30–38 = hotbar

    private final Container container = new SimpleContainer(3);

    /**
     * Menu slots 0–2 are the container, 3–29 are player inventory indices 9–35 in rows of nine,
     * and 30–38 are the hotbar indices 0–8; quickMoveStack relies on the first three being the
     * container.
     */
    public CrackersPostMenu(int id, Inventory playerInventory) {
        super(WhipMenuTypes.CRACKERS_POST.get(), id);

        // Whip slot
        addSlot(new Slot(container, 0, 30, 89) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Only whip items fit here, and only one at a time, so the preview copy is a
                // single whip.
                return stack.getItem() instanceof WhipItem;
            }

            @Override
            public void setChanged() {
                super.setChanged();
                // Every change to this slot, removal included, rebuilds the output preview.
                updateResult();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        // Cracker slot
        addSlot(new Slot(container, 1, 69, 40) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Only items in the crackers tag fit here; updateResult stores the item's registry
                // path as the whip's cracker type.
                return stack.is(WhipTags.CRACKERS);
            }

            @Override
            public void setChanged() {
                super.setChanged();
                updateResult();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        // Output slot
        addSlot(new Slot(container, 2, 133, 115) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // The output is read-only; its stack is set only by updateResult.
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {

                // The inputs are read before they are cleared, while the whip in slot 0 still
                // carries the cracker type it had before this craft.
                ItemStack whip = container.getItem(0);
                ItemStack cracker = container.getItem(1);

                // The result lacks a cracker type only when updateResult stripped one, so
                // comparing it with the whip tells the cases apart.
                String resultCracker = stack.get(WhipComponents.CRACKER_TYPE.get());
                String originalCracker = whip.get(WhipComponents.CRACKER_TYPE.get());

                // CASE 1: Removing a cracker
                if (resultCracker == null && originalCracker != null) {
                    // Stripping a cracker returns it as an item; for example, a whip with cracker
                    // type "reverse_cracker" gives back the item whipmod:reverse_cracker.
                    giveItem(player, originalCracker);
                    container.setItem(0, ItemStack.EMPTY);
                    container.setItem(1, ItemStack.EMPTY);
                    super.onTake(player, stack);
                    return;
                }

                // CASE 2: Whip has an existing cracker AND you are inserting a new one → return old cracker
                if (originalCracker != null && !cracker.isEmpty()) {
                    // Swapping crackers uses up the new cracker in slot 1 and returns the old one,
                    // named by the whip's previous cracker type.
                    giveItem(player, originalCracker);
                    container.setItem(0, ItemStack.EMPTY);
                    container.setItem(1, ItemStack.EMPTY);
                    super.onTake(player, stack);
                    return;
                }

                // CASE 3: Normal craft (no existing cracker or no returned cracker)
                container.setItem(0, ItemStack.EMPTY);
                // Fitting a cracker to a bare whip consumes both inputs and returns nothing.
                container.setItem(1, ItemStack.EMPTY);
                super.onTake(player, stack);
            }

        });

        // Player inventory
        for (int i = 0; i < 3; ++i)
            for (int j = 0; j < 9; ++j)
                addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 102 + 42 + i * 18));

        // The hotbar row sits lower than the three main rows, at y 202 against 144 to 180.
        for (int k = 0; k < 9; ++k)
            addSlot(new Slot(playerInventory, k, 8 + k * 18, 160 + 42));
    }

    /**
     * Turns a stored cracker path back into an item in the whipmod namespace, so it can only find
     * crackers registered under that namespace.
     */
    private void giveItem(Player player, String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("whipmod", id));
        if (item == null) return;

        ItemStack stack = new ItemStack(item);

        // If the inventory cannot take the item, it is dropped at the player instead.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }


    @Override
    public boolean stillValid(Player player) {
        // The menu stays open whatever the player's distance from the block, since it keeps no
        // reference to the block.
        return true;
    }

    // Crafting logic
    private void updateResult() {
        // Every path below sets slot 2, so a stale preview never survives a change to the inputs.
        ItemStack whip = container.getItem(0);
        ItemStack cracker = container.getItem(1);

        if (whip.isEmpty() || !(whip.getItem() instanceof WhipItem)) {
            container.setItem(2, ItemStack.EMPTY);
            return;
        }

        // The copy leaves the whip in slot 0 with its original components, which onTake later
        // reads as the previous cracker.
        ItemStack result = whip.copy();
        String existing = whip.get(WhipComponents.CRACKER_TYPE.get());

        // Remove cracker
        if (cracker.isEmpty() && existing != null) {
            // An empty cracker slot on a whip that already has a cracker means strip it, so both
            // the cracker type and the whip mode are dropped.
            result.remove(WhipComponents.CRACKER_TYPE.get());
            result.remove(WhipComponents.WHIP_MODE.get());
            container.setItem(2, result);
            return;
        }

        // Add cracker
        if (!cracker.isEmpty()) {
            // The cracker type is the item's registry path without its namespace; for example,
            // whipmod:reverse_cracker gives "reverse_cracker".
            String crackerId = BuiltInRegistries.ITEM.getKey(cracker.getItem()).getPath();

            result.remove(WhipComponents.CRACKER_TYPE.get());
            result.set(WhipComponents.CRACKER_TYPE.get(), crackerId);

            // Align Whip Mode
            if ("reverse_cracker".equals(crackerId)) {
                // The reverse cracker starts in push mode and every other cracker is set to pull;
                // ToggleWhipModePayload later lets only the reverse cracker switch modes.
                result.set(WhipComponents.WHIP_MODE.get(), "push");
            } else {
                result.set(WhipComponents.WHIP_MODE.get(), "pull");
            }

            container.setItem(2, result);
            return;
        }

        // A bare whip with an empty cracker slot has nothing to change, so there is no output.
        container.setItem(2, ItemStack.EMPTY);
    }

    /**
     * Shift-click support.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY ends the shift-click; when something moves, a copy of the original stack
        // is returned instead.
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();

            // Indices below 3 are the container; everything from 3 up belongs to the player.
            int containerSlots = 3;

            // Handle shift-click FROM OUTPUT SLOT
            if (index == 2) {
                // The preview goes into the player's slots starting from the last one. If it does
                // not fit, nothing is taken and the inputs stay in place.
                if (!this.moveItemStackTo(stack, containerSlots, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
                // Taking the output consumes the inputs
                slot.onTake(player, result);
                // onTake above receives the copy made before the move, because moveItemStackTo
                // shrinks stack in place and would leave it empty.
                return result;
            }

            // From container slots → send to player inventory
            if (index < containerSlots) {
                // Input items go back to the player the same way, but nothing is consumed.
                if (!this.moveItemStackTo(stack, containerSlots, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            }
            // From player inventory → container
            else {
                // Player items are offered to slots 0–2 in order, and each slot's mayPlace routes
                // them: a whip goes to 0, a cracker goes to 1, and the output refuses everything.
                if (!this.moveItemStackTo(stack, 0, containerSlots, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // Either branch calls the slot's setChanged, so a move out of slot 0 or 1 also
            // rebuilds the preview.
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }

        return result;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);

        // Return items from slot 0 + 1 (NOT the output slot!)
        for (int i = 0; i < 2; i++) {
            // Only the whip and the cracker go back; the output is just a copy of the whip, so
            // returning it would duplicate the whip.
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                // A copy is offered to the inventory; if it does not fit, the original stack is
                // dropped instead.
                if (!player.getInventory().add(stack.copy())) {
                    player.drop(stack, false);
                }
                container.setItem(i, ItemStack.EMPTY);
            }
        }

        // Make sure output is cleared WITHOUT giving it back
        container.setItem(2, ItemStack.EMPTY);
    }

}
