package com.solbevia.spellelemental.event;

import com.solbevia.spellelemental.dataattachments.SpellAttachments;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.apache.commons.lang3.mutable.MutableInt;

public class DamageEvent {
    private static final Map<String, Supplier<AttachmentType<MutableInt>>> ELEMENTS = Map.of(
            "fire", SpellAttachments.FIRE_ELEMENT,
            "water", SpellAttachments.WATER_ELEMENT,
            "ice", SpellAttachments.ICE_ELEMENT,
            "freeze", SpellAttachments.FREEZE_ELEMENT,
            "lightning", SpellAttachments.LIGHTNING_ELEMENT,
            "nature", SpellAttachments.NATURE_ELEMENT);

    public static float CalculateBlessingBonus(float astralBlessing) {
        return 1 + astralBlessing;
    }

    public static float CalculateOverloadDamage(float attackDamage, float multiplier, float astralBlessing) {
        return attackDamage * multiplier * CalculateBlessingBonus(astralBlessing);
    }

    public static float ElectroReactiveteDamage(float originalDamage, float multiplier, float astralBlessing) {
        return CalculateOverloadDamage(originalDamage, multiplier, astralBlessing);
    }

    public static void ConsumeElement(LivingDamageEvent.Pre event, String element, int amount, String trigger) {
        for (String name : List.of(element, trigger)) {
            MutableInt gauge = event.getEntity().getData(ELEMENTS.get(name));
            gauge.setValue(Math.max(0, gauge.getValue() - amount));
        }
    }
}
