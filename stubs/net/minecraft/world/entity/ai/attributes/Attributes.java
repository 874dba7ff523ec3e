// Host stand-in.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("generic.attack_damage"));
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute("generic.attack_speed"));
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = Holder.direct(new Attribute("player.entity_interaction_range"));
}
