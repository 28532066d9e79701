/*
 * Handles hits whose source message id is "lightning_magic". It reads the attacker's attack damage
 * and astral blessing, then checks seven target attachments in a fixed order and runs each
 * matching reaction. Between them, the reactions amplify this hit, deal direct or area damage,
 * store an electro damage value, grant electro growth, or mark the target vulnerable, and most
 * then consume an element through DamageEvent.ConsumeElement. The electro reaction is the only one
 * that changes the event's own damage, so no later reaction overwrites it.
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

public class LightningElementReaction {
    public static void LightningReaction(LivingDamageEvent.Pre event){
        DamageSource source=event.getSource();
        if (!source.getMsgId().equals("lightning_magic")){
            return;
        }
        LivingEntity target=event.getEntity();
        LivingEntity attacker= (LivingEntity) event.getSource().getEntity();
        // Stops when the source has no causing entity; the cast above still runs first.
        if (attacker==null){
            return;
        }
        float attackDamage=(float) Objects.requireNonNull(attacker.getAttribute(Attributes.ATTACK_DAMAGE)).getValue();
        float astralBlessing = (float) Objects.requireNonNull(attacker.getAttribute(ModAttributes.ASTRAL_BLESSING)).getValue();

        // The order matters: electro growth is checked before nature, so growth created by this
        // hit's nature reaction only amplifies a later lightning hit.
        if (target.getData(SpellAttachments.DEWSPARK_LAYERS).getValue()!=0){
            LightningDewsparkReaction(event,attacker,attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.ELECTRO_GROWTH).getValue()!=0){
            LightningElectroReaction(event,astralBlessing);
        }
        if (target.getData(SpellAttachments.FIRE_ELEMENT).getValue()!=0){
            LightningFireReaction(event,attacker,attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.WATER_ELEMENT).getValue()!=0){
            LightningWaterReaction(event,attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.FREEZE_ELEMENT).getValue()!=0){
            LightningFreezeReaction(event,attacker,attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.ICE_ELEMENT).getValue()!=0){
            LightningIceReaction(event,attacker,attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.NATURE_ELEMENT).getValue()!=0){
            LightningNatureReaction(event);
        }

    }


    /**
     * Unlike the fire version, this hurts only the target, for overload (factor 3) × dewspark
     * layers, and then clears the layers and their timer.
     */
    private static void LightningDewsparkReaction(LivingDamageEvent.Pre event, LivingEntity attacker, float attackDamage, float astralBlessing) {
        LivingEntity target = event.getEntity();

        float overloadDamage = DamageEvent.CalculateOverloadDamage(attackDamage, 3f, astralBlessing);


        int dewsparkLayers = target.getData(SpellAttachments.DEWSPARK_LAYERS).getValue();
        // Writes the layer count to standard output.
        System.out.println(dewsparkLayers);

        DamageSource damageSource = attacker.damageSources().inFire();
        // With an overload of 6 and 2 layers the target takes 12 fire-source damage on top of this
        // hit.
        target.hurt(damageSource, overloadDamage*dewsparkLayers);

        target.removeData(SpellAttachments.DEWSPARK_LAYERS);
        target.removeData(SpellAttachments.DEWSPARK_TIME);
    }

    /**
     * Area freeze damage at a 1.5 factor to every living entity within 3 blocks except the
     * attacker, then a one-time -0.6 to the target's physical damage resistance under the
     * "vulnerable" id, and finally consumes freeze.
     */
    private static void LightningFreezeReaction(LivingDamageEvent.Pre event,LivingEntity attacker,float attackDamage,float astralBlessing) {
        LivingEntity target=event.getEntity();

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

        // The id check keeps a second modifier from being added and the 240 value from being reset
        // while one is present.
        boolean hasVulnerable =Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).hasModifier(ResourceLocation.parse("vulnerable"));
        if (!hasVulnerable){
            Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).addTransientModifier(new AttributeModifier(ResourceLocation.parse("vulnerable"),-0.6d,AttributeModifier.Operation.ADD_VALUE));
            event.getEntity().getData(SpellAttachments.VULNERABILITY_KEY).setValue(240);
        }

        DamageEvent.ConsumeElement(event,"freeze",200,"lightning");
    }

    /**
     * Replaces the damage with ElectroReactiveDamage(original, 1.15, blessing); the growth value
     * is left in place, so every later lightning hit is amplified until something clears it.
     */
    private static void LightningElectroReaction(LivingDamageEvent.Pre event,float astralBlessing) {
        float originalDamage = event.getOriginalDamage();
        float finalDamage=DamageEvent.ElectroReactiveDamage(originalDamage,1.15f,astralBlessing);
        event.setNewDamage(finalDamage);
    }

    /**
     * Copies the nature value into electro growth and then consumes nature; a fire hit later
     * resets that growth to 0.
     */
    private static void LightningNatureReaction(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();

        target.getData(SpellAttachments.ELECTRO_GROWTH).setValue(target.getData(SpellAttachments.NATURE_ELEMENT).getValue());
        DamageEvent.ConsumeElement(event,"nature",200,"lightning");
    }

    /**
     * Same area damage and vulnerability as the freeze reaction, but consumes ice instead.
     */
    private static void LightningIceReaction(LivingDamageEvent.Pre event,LivingEntity attacker,float attackDamage,float astralBlessing) {
        LivingEntity target=event.getEntity();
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
        boolean hasVulnerable = Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).hasModifier(ResourceLocation.parse("vulnerable"));

        if (!hasVulnerable){
            Objects.requireNonNull(target.getAttribute(ModAttributes.PHYSICAL_DAMAGE_RESIST)).addTransientModifier(new AttributeModifier(ResourceLocation.parse("vulnerable"),-0.6d,AttributeModifier.Operation.ADD_VALUE));
            event.getEntity().getData(SpellAttachments.VULNERABILITY_KEY).setValue(240);
        }
        DamageEvent.ConsumeElement(event,"ice",200,"lightning");
    }

    /**
     * Stores the electro amount (factor 2) truncated to int on the target without changing this
     * hit or consuming water.
     */
    private static void LightningWaterReaction(LivingDamageEvent.Pre event,float attackDamage,float astralBlessing) {
        float electroDamage=DamageEvent.CalculateOverloadDamage(attackDamage,2f,astralBlessing);
        event.getEntity().getData(SpellAttachments.ELECTRO_DAMAGE).setValue((int)electroDamage);
    }
    /**
     * Area fire-source damage at a 2.75 factor to all living entities within 3 blocks except the
     * attacker, then consumes fire.
     */
    private static void LightningFireReaction(LivingDamageEvent.Pre event, LivingEntity attacker, float attackDamage, float astralBlessing) {
        LivingEntity target=event.getEntity();
        Level level=target.level();
        AABB aabb=target.getBoundingBox().inflate(3);


        List<LivingEntity> targets = level.getEntities(
                EntityTypeTest.forClass(LivingEntity.class),
                aabb,
                entity -> entity != attacker && entity.isAlive() && !entity.isSpectator()
        );



        float overloadDamage=DamageEvent.CalculateOverloadDamage(attackDamage,2.75f,astralBlessing);
        DamageSource damageSource=attacker.damageSources().inFire();
        for (LivingEntity entity: targets){
            entity.hurt(damageSource,overloadDamage);
        }
        DamageEvent.ConsumeElement(event,"fire",200,"lightning");
    }



}
