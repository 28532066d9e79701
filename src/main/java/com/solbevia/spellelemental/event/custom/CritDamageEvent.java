/*
 * Rolls a critical hit during a pre-damage event. It reads the attacker's crit rate and crit
 * damage attributes and, on a successful roll, replaces the damage with original × (1 + crit
 * damage); otherwise the event is left as it was.
 */
package com.solbevia.spellelemental.event.custom;

import com.solbevia.spellelemental.attribute.ModAttributes;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class CritDamageEvent {
    public static void CritDamage(LivingDamageEvent.Pre event){
        float originalDamage= event.getOriginalDamage();
        LivingEntity attacker = (LivingEntity) event.getSource().getEntity();

        
       // With no attacker entity both values stay 0, so the roll below can never succeed.
       double critRate=0;
       if (attacker!=null){
         critRate = attacker.getAttributeValue(ModAttributes.CRIT_RATE);
       }
       
       double critDamage=0;
       if (attacker!=null){
        critDamage= attacker.getAttributeValue(ModAttributes.CRIT_DAMAGE);
       }
       float finalDamage;
       // Math.random() returns a value in [0,1), so a rate of 0 never crits and a rate of 1 or
       // more always does; for example, 10 damage with crit damage 0.5 becomes 15.
       if (Math.random()<critRate){
           finalDamage= (float) (originalDamage*(1+critDamage));
           event.setNewDamage(finalDamage);
        
       }
       
 }
}
