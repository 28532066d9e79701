/*
 * Applies nature-element reactions when damage from the "nature_magic" source is about to land. It
 * reads the attacker's attack damage and astral blessing, then checks the target's stored element
 * values and runs the handler for each one that is nonzero. The handlers share state through the
 * target's data attachments, so order matters: the electro-growth check runs before the lightning
 * handler sets electro growth, so growth set by this hit only boosts later nature hits. The water
 * and lightning handlers also consume their element through DamageEvent.ConsumeElement.
 */
package com.solbevia.spellelemental.event.custom;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;
import com.solbevia.spellelemental.event.DamageEvent;

import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class NatureElementReaction {
    public static void NatureReaction(LivingDamageEvent.Pre event)
    {
        if(!event.getSource().getMsgId().equals("nature_magic"))
            return;

        //Determine the damage and the bonus
        LivingEntity target = event.getEntity();
        LivingEntity attacker = (LivingEntity) event.getSource().getEntity();
        // Damage with no source entity leaves the event unchanged.
        if(attacker == null)
            return;

        // Both attributes must exist on the attacker, because requireNonNull throws otherwise.
        float attackDamage = (float) Objects.requireNonNull(attacker.getAttribute(Attributes.ATTACK_DAMAGE)).getValue();
        float astralBlessing = (float) Objects.requireNonNull(attacker.getAttribute(ModAttributes.ASTRAL_BLESSING)).getValue();

        if(target.getData(SpellAttachments.ELECTRO_GROWTH).getValue() != 0)
        {
            NatureElectroReaction(event,astralBlessing);
        }
        if(target.getData(SpellAttachments.FIRE_ELEMENT).getValue() != 0)
        {
            NatureFireReaction(event,attackDamage,astralBlessing);
        }
        if(target.getData(SpellAttachments.LIGHTNING_ELEMENT).getValue() != 0)
        {
            NatureLightningReaction(event);
        }
        if(target.getData(SpellAttachments.WATER_ELEMENT).getValue() != 0)
        {
            NatureWaterReaction(event,target,attackDamage,astralBlessing);
        }
    }

    private static void NatureWaterReaction(LivingDamageEvent.Pre event,LivingEntity target, float attackDamage, float astralBlessing)
    {
        // Each water reaction resets the timer to 120 and adds a layer. hasData is false until the
        // layers attachment has been created, so the first reaction starts the count at 1.
        target.getData(SpellAttachments.DEWSPARK_TIME).setValue(120);
        if(target.hasData(SpellAttachments.DEWSPARK_LAYERS))
        {
            target.getData(SpellAttachments.DEWSPARK_LAYERS).setValue(target.getData(SpellAttachments.DEWSPARK_LAYERS).getValue() + 1);
            target.getData(SpellAttachments.DEWSPARK_DAMAGE).setValue((int) DamageEvent.CalculateOverloadDamage(attackDamage,2.0f,astralBlessing));
        }
        else
        {
            target.getData(SpellAttachments.DEWSPARK_LAYERS).setValue(1);
            target.getData(SpellAttachments.DEWSPARK_DAMAGE).setValue((int) DamageEvent.CalculateOverloadDamage(attackDamage,2.0f,astralBlessing));
        }
        DamageEvent.ConsumeElement(event,"water",200,"nature");
    }

    private static void NatureLightningReaction(LivingDamageEvent.Pre event)
    {
        LivingEntity target = event.getEntity();

        // Copies the target's current nature value into electro growth, which NatureReaction
        // checks on the next nature hit.
        target.getData(SpellAttachments.ELECTRO_GROWTH).setValue(target.getData(SpellAttachments.NATURE_ELEMENT).getValue());
        DamageEvent.ConsumeElement(event,"lightning",200,"nature");
    }

    private static void NatureFireReaction(LivingDamageEvent.Pre event,float attackDamage, float astralBlessing)
    {
        // The cast to int drops the fraction, so a result of 7.8 is stored as 7.
        float burnDamage = DamageEvent.CalculateOverloadDamage(attackDamage,1.5f,astralBlessing);
        event.getEntity().getData(SpellAttachments.BURN_DAMAGE).setValue((int)burnDamage);
    }

    private static void NatureElectroReaction(LivingDamageEvent.Pre event,float astralBlessing)
    {
        // Starts from the original amount, so this overwrites any new damage set earlier for this
        // event.
        float originalDamage = event.getOriginalDamage();
        float finalDamage = DamageEvent.ElectroReactiveDamage(originalDamage,1.25f,astralBlessing);
        event.setNewDamage(finalDamage);
    }

}
