// Stand-in for NeoForge (see README).
package net.neoforged.neoforge.event.entity;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public List<EntityType<? extends LivingEntity>> getTypes() {
        // Fixed to two types; NeoForge lists every type that has attributes.
        return List.of(EntityType.PLAYER, EntityType.ZOMBIE);
    }

    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) {
        type.attributes.add(attribute);
    }
}
