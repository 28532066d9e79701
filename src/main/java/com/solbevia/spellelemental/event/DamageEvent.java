/*
 * Runs an elemental system kept in integer gauges attached to living entities. OnLivingDamage sets
 * a hit's element gauge to 200 when the damage message id ends in "_magic", hands the event to the
 * crit and five reaction handlers in a fixed order, and then scales generic damage by physical
 * resistance. OnEntityTick counts every gauge and timer down by one per tick. It fires the
 * vulnerability and dewspark endings on the tick their timer reaches 0. It deals burning and
 * electro-charged damage every 20 ticks while both of their elements last.
 */
package com.solbevia.spellelemental.event;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;
import com.solbevia.spellelemental.event.custom.CritDamageEvent;
import com.solbevia.spellelemental.event.custom.DamageTypesEvent;
import com.solbevia.spellelemental.event.custom.FireElementReaction;
import com.solbevia.spellelemental.event.custom.IceElementReaction;
import com.solbevia.spellelemental.event.custom.LightningElementReaction;
import com.solbevia.spellelemental.event.custom.NatureElementReaction;
import com.solbevia.spellelemental.event.custom.WaterElementReaction;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.apache.commons.lang3.mutable.MutableInt;

public class DamageEvent {
    /**
     * Maps an element name, as left after stripping "_magic" from a message id, to its gauge; a
     * name not in the map gives null from get. "freeze" has its own gauge, separate from "ice".
     */
    private static final Map<String, Supplier<AttachmentType<MutableInt>>> ELEMENTS = Map.of(
            "fire", SpellAttachments.FIRE_ELEMENT,
            "water", SpellAttachments.WATER_ELEMENT,
            "ice", SpellAttachments.ICE_ELEMENT,
            "freeze", SpellAttachments.FREEZE_ELEMENT,
            "lightning", SpellAttachments.LIGHTNING_ELEMENT,
            "nature", SpellAttachments.NATURE_ELEMENT);

    /**
     * Turns astral blessing into a multiplier: 0.5 gives 1.5, and 0 leaves damage unchanged.
     */
    public static float CalculateBlessingBonus(float astralBlessing) {
        return 1 + astralBlessing;
    }

    /**
     * Attack 4, multiplier 2 and blessing 0.5 give 4 * 2 * 1.5 = 12.
     */
    public static float CalculateOverloadDamage(float attackDamage, float multiplier, float astralBlessing) {
        return attackDamage * multiplier * CalculateBlessingBonus(astralBlessing);
    }

    public static float ElectroReactiveDamage(float originalDamage, float multiplier, float astralBlessing) {
        return CalculateOverloadDamage(originalDamage, multiplier, astralBlessing);
    }

    /**
     * Lowers both the element and the trigger gauge by amount, clamped at 0, so gauges of 200 and
     * 150 with amount 180 end at 20 and 0. Both names must be keys of ELEMENTS. getData attaches a
     * gauge that was not there yet. If element and trigger are the same name, that gauge drops
     * twice.
     */
    public static void ConsumeElement(LivingDamageEvent.Pre event, String element, int amount, String trigger) {
        for (String name : List.of(element, trigger)) {
            MutableInt gauge = event.getEntity().getData(ELEMENTS.get(name));
            gauge.setValue(Math.max(0, gauge.getValue() - amount));
        }
    }

    public static void OnLivingDamage(LivingDamageEvent.Pre event) {
        String msgId = event.getSource().getMsgId();
        // "water_magic" becomes "water" and selects WATER_ELEMENT, while plain "magic" or an
        // unknown prefix gives null and applies nothing.
        Supplier<AttachmentType<MutableInt>> applied = msgId.endsWith("_magic") ? ELEMENTS.get(msgId.replace("_magic", "")) : null;
        if (applied != null) {
            // Set before the handlers run, so they see the new element next to any already on the
            // target; a repeat hit refreshes the gauge to 200 rather than adding to it.
            event.getEntity().getData(applied).setValue(200);
        }
        CritDamageEvent.CritDamage(event);
        FireElementReaction.FireReaction(event);
        IceElementReaction.IceReaction(event);
        LightningElementReaction.LightningReaction(event);
        NatureElementReaction.NatureReaction(event);
        WaterElementReaction.WaterReaction(event);
        // Resistance scales whatever damage the handlers left: resist 0.25 turns 8 into 6.
        if (DamageTypesEvent.isGenericDamage(event)) {
            float resist = (float) event.getEntity().getAttributeValue(ModAttributes.PHYSICAL_DAMAGE_RESIST);
            event.setNewDamage(event.getNewDamage() * (1 - resist));
        }
    }

    public static void OnEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) {
            return;
        }
        // Element gauges tick down first, so on the tick one reaches 0 the burning and electro
        // checks below already see it empty and stop.
        ELEMENTS.values().forEach(gauge -> CountDown(entity, gauge));
        CountDown(entity, SpellAttachments.ELECTRO_GROWTH);
        if (CountDown(entity, SpellAttachments.VULNERABILITY_KEY)) {
            entity.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST).removeModifier(ResourceLocation.parse("vulnerable"));
        }
        // On the tick the timer reaches 0 the dewspark bursts for stored damage times layers, so 6
        // and 2 give 12 magic damage. Both values are then cleared, so the next dewspark starts
        // fresh.
        if (CountDown(entity, SpellAttachments.DEWSPARK_TIME)) {
            entity.hurt(entity.damageSources().magic(), entity.getData(SpellAttachments.DEWSPARK_DAMAGE).getValue() * entity.getData(SpellAttachments.DEWSPARK_LAYERS).getValue());
            entity.removeData(SpellAttachments.DEWSPARK_LAYERS);
            entity.removeData(SpellAttachments.DEWSPARK_DAMAGE);
        }
        HurtWhileBothLast(entity, SpellAttachments.BURN_DAMAGE, SpellAttachments.FIRE_ELEMENT, SpellAttachments.NATURE_ELEMENT, entity.damageSources().inFire());
        HurtWhileBothLast(entity, SpellAttachments.ELECTRO_DAMAGE, SpellAttachments.LIGHTNING_ELEMENT, SpellAttachments.WATER_ELEMENT, entity.damageSources().lightningBolt());
    }

    // Counts the timer down by one tick; true on the tick it reaches 0.
    private static boolean CountDown(LivingEntity entity, Supplier<AttachmentType<MutableInt>> timer) {
        // An absent or zero timer is left alone, so an ending fires once and the following ticks
        // return false.
        if (Peek(entity, timer) <= 0) {
            return false;
        }
        MutableInt value = entity.getData(timer);
        value.decrement();
        return value.getValue() == 0;
    }

    // Reads a counter without attaching it to an entity that never had it.
    private static int Peek(LivingEntity entity, Supplier<AttachmentType<MutableInt>> counter) {
        return entity.hasData(counter) ? entity.getData(counter).getValue() : 0;
    }

    /**
     * Deals the stored damage while both gauges are nonzero. Once either is 0 the stored damage is
     * set to 0, which ends the effect until something sets it again.
     */
    private static void HurtWhileBothLast(LivingEntity entity, Supplier<AttachmentType<MutableInt>> damage,
                                          Supplier<AttachmentType<MutableInt>> first, Supplier<AttachmentType<MutableInt>> second, DamageSource source) {
        if (Peek(entity, damage) <= 0) {
            return;
        }
        MutableInt amount = entity.getData(damage);
        if (Peek(entity, first) == 0 || Peek(entity, second) == 0) {
            amount.setValue(0);
        } else if (entity.tickCount % 20 == 0) {
            entity.hurt(source, amount.getValue());
        }
    }
}
