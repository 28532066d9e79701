// Stand-in for Minecraft (see README).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>();
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>();

    /**
     * Minecraft's EntityType carries no such attribute list.
     */
    public final List<Holder<Attribute>> attributes = new ArrayList<>(List.of(Attributes.ATTACK_DAMAGE));
}
