/*
 * Handles water-element reactions for damage whose source id is "lightning_magic". It reads the
 * attacker's attack damage and astral blessing, using 0 for both when there is no attacker entity,
 * and leaves the event unchanged.
 */
package com.solbevia.spellelemental.event.custom;

import com.solbevia.spellelemental.attribute.ModAttributes;

import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class WaterElementReaction {

    public static void WaterReaction(LivingDamageEvent.Pre event)
    {
        //Determine the damage and the bonus
        if(!event.getSource().getMsgId().equals("lightning_magic"))
            return;
        LivingEntity target = event.getEntity();
        LivingEntity attacker = (LivingEntity) event.getSource().getEntity();

        // Unlike the nature handler, a missing attacker does not end the method, and its values
        // fall back to 0.
        float attackDamage;
        if(attacker != null)
            attackDamage = (float) Objects.requireNonNull(attacker.getAttribute(Attributes.ATTACK_DAMAGE)).getValue();
        else
            attackDamage = 0;
        float astralBlessing = 0;
        if(attacker != null)
            astralBlessing = (float) Objects.requireNonNull(attacker.getAttribute(ModAttributes.ASTRAL_BLESSING)).getValue();
    }
}
