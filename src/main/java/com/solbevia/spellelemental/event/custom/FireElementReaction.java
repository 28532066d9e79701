/*
 * Applies fire reactions when a pre-damage event's source message id is "fire_magic". The entry
 * method reads the attacker's attack damage and astral blessing attributes, then checks the
 * target's element attachments in a fixed order and runs every reaction whose value is nonzero, so
 * one hit can trigger several. A reaction either rescales the event's damage, hurts nearby living
 * entities, or stores a damage value on the target, and most then consume the reacting element
 * through DamageEvent.ConsumeElement. The water, freeze and ice reactions each compute from the
 * original damage and call setNewDamage, so when more than one applies the last in the order (ice)
 * decides the result instead of stacking.
 */
package com.solbevia.spellelemental.event.custom;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;
import com.solbevia.spellelemental.event.DamageEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class FireElementReaction {
    public static void FireReaction(LivingDamageEvent.Pre event){
        DamageSource source =event.getSource();
        // Any damage not tagged "fire_magic" leaves the event untouched.
        if (!source.getMsgId().equals("fire_magic")){
            return;
        }
        LivingEntity target=event.getEntity();
        LivingEntity attacker= (LivingEntity) event.getSource().getEntity();
        // Sources without a causing entity stop here, since every reaction needs the attacker's
        // attributes.
        if (attacker==null){
            return;
        }
        float originalDamage=event.getOriginalDamage();
        // requireNonNull throws if the attacker has no instance of the attribute rather than using
        // a default.
        float attackDamage=(float) Objects.requireNonNull(attacker.getAttribute(Attributes.ATTACK_DAMAGE)).getValue();
        float astralBlessing = (float) Objects.requireNonNull(attacker.getAttribute(ModAttributes.ASTRAL_BLESSING)).getValue();

        // Electro growth is only reset here; it takes no part in the damage.
        if (target.getData(SpellAttachments.ELECTRO_GROWTH).getValue()!=0){
            FireElectroGrowthReaction(target);
        }
        if (target.getData(SpellAttachments.DEWSPARK_LAYERS).getValue()!=0){
            FireDewsparkReaction(event,attacker,attackDamage ,astralBlessing);
        }
        if (target.getData(SpellAttachments.LIGHTNING_ELEMENT).getValue()!=0){
            FireLightningReaction(event,attacker, attackDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.WATER_ELEMENT).getValue()!=0){
            FireWaterReaction(event, originalDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.FREEZE_ELEMENT).getValue()!=0){
            FireFreezeReaction(event,originalDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.ICE_ELEMENT).getValue()!=0){
            FireIceReaction(event, originalDamage,astralBlessing);
        }
        if (target.getData(SpellAttachments.NATURE_ELEMENT).getValue()!=0){
            FireNatureReaction(event,attackDamage,astralBlessing);
        }
    }

    /**
     * Deals fire-source damage of overload × dewspark layers to every living entity within 3
     * blocks of the target's box, then clears the layers and their timer. For example, an overload
     * of 8 with 3 layers hits each entity for 24.
     */
    private static void FireDewsparkReaction(LivingDamageEvent.Pre event, LivingEntity attacker, float attackDamage, float astralBlessing) {
        LivingEntity target = event.getEntity();

        Level level = target.level();
        AABB aabb = target.getBoundingBox().inflate(3);

        // Only the attacker is filtered out, so the target itself is among the entities hurt.
        List<LivingEntity> targets = level.getEntities(
                EntityTypeTest.forClass(LivingEntity.class),
                aabb,
                entity -> entity != attacker && entity.isAlive() && !entity.isSpectator()
        );

        float overloadDamage = DamageEvent.CalculateOverloadDamage(attackDamage, 2.0f, astralBlessing);


        int dewsparkLayers = target.getData(SpellAttachments.DEWSPARK_LAYERS).getValue();
        DamageSource damageSource = attacker.damageSources().inFire();
        for (LivingEntity entity : targets) {
            entity.hurt(damageSource, overloadDamage*dewsparkLayers);
        }
        // Removal comes after the layer count is read, so the damage still uses the stored layers.
        target.removeData(SpellAttachments.DEWSPARK_LAYERS);
        target.removeData(SpellAttachments.DEWSPARK_TIME);
    }

    private static void FireFreezeReaction(LivingDamageEvent.Pre event, float originalDamage, float astralBlessing) {
        // Damage becomes original × 2 × blessing bonus; with 10 damage and a bonus of 1.2 the
        // result is 24.
        double finalDamage=originalDamage*(2.0*DamageEvent.CalculateBlessingBonus(astralBlessing));
        event.setNewDamage((float) finalDamage);
        DamageEvent.ConsumeElement(event,"freeze",200,"fire");

    }

    /**
     * Sets the value to 0 rather than removing the attachment, so later nonzero checks on it fail.
     */
    private static void FireElectroGrowthReaction(LivingEntity target){
        target.getData(SpellAttachments.ELECTRO_GROWTH).setValue(0);
    }
    /**
     * Stores the burn amount on the target truncated to int (7.9 becomes 7); neither the hit's
     * damage nor the nature element is changed.
     */
    private static void FireNatureReaction(LivingDamageEvent.Pre event, float attackDamage, float astralBlessing){
        float burnDamage=DamageEvent.CalculateOverloadDamage(attackDamage,1.5f,astralBlessing);
        event.getEntity().getData(SpellAttachments.BURN_DAMAGE).setValue((int)burnDamage);
    }
    /**
     * Same pattern as the freeze reaction, but with a 1.5 factor: 10 damage at bonus 1.2 gives 18.
     */
    private static void FireWaterReaction(LivingDamageEvent.Pre event, float originalDamage, float astralBlessing){
        double finalDamage=originalDamage*(1.5*DamageEvent.CalculateBlessingBonus(astralBlessing));
        event.setNewDamage((float) finalDamage);
        DamageEvent.ConsumeElement(event,"water",200,"fire");
    }
    private static void FireIceReaction(LivingDamageEvent.Pre event, float originalDamage,float astralBlessing){
        double finalDamage=originalDamage*(2.0*DamageEvent.CalculateBlessingBonus(astralBlessing));
        event.setNewDamage((float) finalDamage);
        DamageEvent.ConsumeElement(event,"ice",200,"fire");
    }
    /**
     * Area fire damage like the dewspark reaction, with a 2.75 factor and no layer multiplier,
     * followed by consuming the target's lightning element.
     */
    private static void FireLightningReaction(LivingDamageEvent.Pre event,LivingEntity attacker,float attackDamage,float astralBlessing){
        LivingEntity target=event.getEntity();
        Level level=target.level();
        AABB aabb=target.getBoundingBox().inflate(3);
        List<LivingEntity> targets = level.getEntities(
                EntityTypeTest.forClass(LivingEntity.class),
                aabb,
                entity -> entity != attacker && entity.isAlive() && !entity.isSpectator()
        );
        float overloadDamage =DamageEvent.CalculateOverloadDamage(attackDamage,2.75f,astralBlessing);
        DamageSource damageSource = attacker.damageSources().inFire();
        for (LivingEntity entity : targets) {
            entity.hurt(damageSource, overloadDamage);
        }
        DamageEvent.ConsumeElement(event,"lightning",200,"fire");
    }

}
