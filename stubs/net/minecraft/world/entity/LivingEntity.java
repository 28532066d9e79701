// Stand-in for Minecraft (see README).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health = 20;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(level);
        for (Holder<Attribute> attribute : type.attributes) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    /**
     * No clamping here, unlike Minecraft's zero-to-max range.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        LivingDamageEvent.Pre event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        // Damage comes straight off health, without the armor or invulnerability time that
        // Minecraft applies.
        health -= event.getNewDamage();
        return true;
    }
}
