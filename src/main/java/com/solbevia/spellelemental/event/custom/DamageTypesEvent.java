/*
 * Tells whether a pre-damage event's source has the vanilla player-attack damage type: true for
 * that type alone and false for every other source.
 */
package com.solbevia.spellelemental.event.custom;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class DamageTypesEvent {
    public static boolean isGenericDamage(LivingDamageEvent.Pre event) {
        DamageSource source = event.getSource();

        if (source.is(DamageTypes.PLAYER_ATTACK)) return true;

        return false;
    }
}
