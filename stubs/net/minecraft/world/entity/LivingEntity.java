// Host stand-in.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health;
    private float lastHurt;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level, String kind, float width, float height, float health) {
        super(level, kind, width, height);
        this.health = health;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    @Override
    public void copyStateTo(Entity copy, Level clientLevel) {
        super.copyStateTo(copy, clientLevel);
        ((LivingEntity) copy).health = health;
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (isAlive() && !effect.tick(this)) {
                effects.remove(effect.getEffect());
                System.out.println("[effect] " + this + ": " + effect.getEffect() + " ended");
            }
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        // No armor, resistance or invulnerability checks apply in this stub, while Minecraft
        // reduces or cancels damage through them.
        boolean invulnerable = invulnerableTime > 10;
        if (level().isClientSide || !isAlive() || invulnerable && amount <= lastHurt) return false;
        float dealt = invulnerable ? amount - lastHurt : amount;
        if (!invulnerable) invulnerableTime = 20;
        lastHurt = amount;
        health = Math.max(0, health - dealt);
        System.out.println("[damage] " + this + " took " + dealt + " (" + source + "), health " + health);
        if (health <= 0) System.out.println("[death] " + this + " died");
        return true;
    }

    public float getHealth() { return health; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) {
            return false;
        }
        effects.put(effect.getEffect(), effect);
        System.out.println("[effect] " + this + ": " + effect);
        return true;
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return effects; }
    /**
     * Hands are always empty and setItemInHand ignores its stack in this stub, while Minecraft's
     * hands hold equipment.
     */
    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
    public ItemStack getOffhandItem() { return ItemStack.EMPTY; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    @Override
    public boolean isAlive() { return health > 0; }
    @Override
    public boolean isPickable() { return isAlive(); }
}
