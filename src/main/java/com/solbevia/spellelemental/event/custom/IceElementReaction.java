/*
 * Handles hits whose source message id is "ice_magic". After reading the attacker's attack damage
 * and astral blessing, it checks the target for fire and then for lightning, and runs each
 * reaction that applies. The fire reaction rescales this hit's damage. The lightning reaction
 * deals freeze damage to nearby entities and lowers the target's physical damage resistance.
 */
package com.solbevia.spellelemental.event.custom;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;
import com.solbevia.spellelemental.event.DamageEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class IceElementReaction {
    public static void IceReaction(LivingDamageEvent.Pre event){
        DamageSource source =event.getSource();
        if (!source.getMsgId().equals("ice_magic")){
            return;
        }
        LivingEntity target=event.getEntity();
        LivingEntity attacker= (LivingEntity) event.getSource().getEntity();
        // A null attacker ends handling, because the reactions need its attributes.
        if (attacker==null){
            return;
        }
        float originalDamage=event.getOriginalDamage();
        float attackDamage=(float) Objects.requireNonNull(attacker.getAttribute(Attributes.ATTACK_DAMAGE)).getValue();
        float astralBlessing = (float) Objects.requireNonNull(attacker.getAttribute(ModAttributes.ASTRAL_BLESSING)).getValue();


        if (target.getData(SpellAttachments.FIRE_ELEMENT).getValue()!=0){
            IceFireReaction(event,originalDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.LIGHTNING_ELEMENT).getValue()!=0) {
            IceLightningReaction(event,attacker,attackDamage,astralBlessing);
        }
    }

    /**
     * Every living entity within 3 blocks of the target except the attacker, the target included,
     * takes freeze-source damage from CalculateOverloadDamage with a 1.5 factor.
     */
    private static void IceLightningReaction(LivingDamageEvent.Pre event, LivingEntity attacker, float attackDamage,float astralBlessing) {
        LivingEntity target = event.getEntity();

        Level level = target.level();
        AABB aabb = target.getBoundingBox().inflate(3);

        List<LivingEntity> targets = level.getEntities(
                EntityTypeTest.forClass(LivingEntity.class),
                aabb,
                entity -> entity != attacker && entity.isAlive() && !entity.isSpectator()
        );



        float overloadDamage=DamageEvent.CalculateOverloadDamage(attackDamage,1.5f,astralBlessing);
        DamageSource damageSource=attacker.damageSources().freeze();

        for (LivingEntity entity: targets){
            entity.hurt(damageSource,overloadDamage);
        }
        // The lookup uses the modifier id, so a target that is already vulnerable keeps its single
        // existing modifier.
        boolean hasVulnerable =Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).hasModifier(ResourceLocation.parse("vulnerable"));

        // The -0.6 is added flat to physical damage resistance, and the vulnerability value is set
        // to 240 only when the modifier is new; a repeat reaction does not reset that value.
        if (!hasVulnerable){
            Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).addTransientModifier(new AttributeModifier(ResourceLocation.parse("vulnerable"),-0.6d,AttributeModifier.Operation.ADD_VALUE));
            event.getEntity().getData(SpellAttachments.VULNERABILITY_KEY).setValue(240);

        }

        DamageEvent.ConsumeElement(event,"lightning",200,"ice");
    }

    /**
     * Damage becomes original × 1.5 × blessing bonus (10 at bonus 1.2 gives 18), and fire is
     * consumed with 100 where other reactions pass 200.
     */
    private static void IceFireReaction(LivingDamageEvent.Pre event, float originalDamage,float astralBlessing) {
        float finalDamage= (float) (originalDamage *(1.5*DamageEvent.CalculateBlessingBonus(astralBlessing)));
        event.setNewDamage(finalDamage);

        DamageEvent.ConsumeElement(event,"fire",100,"ice");
    }
}
