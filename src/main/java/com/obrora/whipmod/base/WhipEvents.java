/*
 * Hooks the game event bus for whip behavior that lives outside the item class. A whip attack on a
 * villager that has a profession is cancelled and turned into a trade reroll. The pulled flag that
 * a whip pull sets is dropped once the entity lands, so only a hit while it is still airborne can
 * count as a critical lash.
 */
package com.obrora.whipmod.base;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "whipmod")
public class WhipEvents {
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        if (!(event.getTarget() instanceof Villager villager)) return;
        if (villager.getVillagerData().getProfession() == VillagerProfession.NONE) return;
        Player player = event.getEntity();
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof WhipItem whipItem)) return;
        // The cooldown is per item and shared with pulling, so a recent pull also blocks a reroll;
        // the attack is still cancelled so the villager takes no damage.
        if (player.getCooldowns().isOnCooldown(held.getItem())) {
            event.setCanceled(true);
            return;
        }
        // Cancelling on both sides stops normal melee damage to the villager; the reroll itself
        // runs only on the server.
        event.setCanceled(true);
        if (!player.level().isClientSide) {
            whipItem.doVillagerReroll(villager, player, held);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (!living.getData(WhipMod.PULLED_TAG)) return;
        if (living.onGround()) living.setData(WhipMod.PULLED_TAG, false);
    }
}
