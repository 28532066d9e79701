/*
 * Mod entry point, whose constructor does all the wiring in one pass. It queues the attribute and
 * attachment registers on the mod bus and hooks ModAttributes.AddAttributes there so entity types
 * get the new attributes. It also puts DamageEvent's handlers on the global NeoForge bus, where
 * one runs on each hit before the damage is subtracted and the other after each entity tick.
 */
package com.solbevia.spellelemental;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;
import com.solbevia.spellelemental.event.DamageEvent;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@Mod(SpellElemental.MODID)
public class SpellElemental {
    /**
     * Namespace for both deferred registers and for the attribute translation keys.
     */
    public static final String MODID = "spellelemental";

    public SpellElemental(IEventBus modEventBus) {
        ModAttributes.register(modEventBus);
        SpellAttachments.register(modEventBus);
        modEventBus.addListener(EntityAttributeModificationEvent.class, ModAttributes::AddAttributes);
        NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Pre.class, DamageEvent::OnLivingDamage);
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, DamageEvent::OnEntityTick);
    }
}
