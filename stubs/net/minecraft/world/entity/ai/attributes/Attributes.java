// Stand-in for Minecraft (see README).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Holds only attack damage.
 */
public class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new RangedAttribute("attribute.name.generic.attack_damage", 2, 0, 2048));
}
