/*
 * Registers numeric ranged attributes for combat and gives them to living entity types. Each
 * static holder goes through one deferred register, which creates the attribute only after
 * register hooks that register onto the mod bus. AddAttributes then adds every holder to each type
 * the modification event lists, so entities built before that event lack these attributes.
 */
package com.solbevia.spellelemental.attribute;

import com.solbevia.spellelemental.SpellElemental;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, SpellElemental.MODID);

    /**
     * Capped at 1, and RangedAttribute clamps any value outside 0 to 1.
     */
    public static final DeferredHolder<Attribute, Attribute> CRIT_RATE = CreateAttribute("crit_rate", 0, 0, 1);
    public static final DeferredHolder<Attribute, Attribute> CRIT_DAMAGE = CreateAttribute("crit_damage", 0, 0, 1024);
    public static final DeferredHolder<Attribute, Attribute> ASTRAL_BLESSING = CreateAttribute("astral_blessing", 0, 0, 1024);
    /**
     * The only range that reaches below zero, from -1 to 1 with default 0.
     */
    public static final DeferredHolder<Attribute, Attribute> PHYSICAL_DAMAGE_RESIST = CreateAttribute("physical_damage_resist", 0, -1, 1);

    /**
     * The name serves as the registry path and as the translation key
     * attribute.spellelemental.<name>; the supplier runs only when the register fires, not here.
     */
    private static DeferredHolder<Attribute, Attribute> CreateAttribute(String name, double defaultValue, double min, double max) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute." + SpellElemental.MODID + "." + name, defaultValue, min, max));
    }

    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }

    public static void AddAttributes(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            event.add(type, CRIT_RATE);
            event.add(type, CRIT_DAMAGE);
            event.add(type, ASTRAL_BLESSING);
            event.add(type, PHYSICAL_DAMAGE_RESIST);
        }
    }
}
