/*
 * JUnit tests drive the mod through its handlers by hurting and ticking entities, then check
 * health lost and gauge values. The mod is built once on a fresh EventBus and the attribute
 * modification event is posted to it. Each test instance gets its own Level with a player and a
 * zombie at the origin. Both have 100 health, attack damage 4 and astral blessing 0.5, so a
 * blessing bonus of 1.5 applies. The player is the default attacker, and gauge reads look at the
 * zombie.
 */
package com.solbevia.spellelemental;

import static org.junit.jupiter.api.Assertions.*;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.EventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import org.apache.commons.lang3.mutable.MutableInt;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpellElementalTest {
    /**
     * JUnit builds a new instance for every test, so each test starts with an empty level and
     * fresh entities.
     */
    private final Level level = new Level();
    private final LivingEntity player = living(EntityType.PLAYER, 0);
    private final LivingEntity zombie = living(EntityType.ZOMBIE, 0);

    @BeforeAll
    static void loadMod() {
        EventBus modEventBus = new EventBus();
        new SpellElemental(modEventBus);
        modEventBus.post(new EntityAttributeModificationEvent());
    }

    /**
     * x sets the distance from the zombie at the origin. Starting health of 100 lets tests read
     * damage as 100 minus health.
     */
    private LivingEntity living(EntityType<LivingEntity> type, double x) {
        LivingEntity entity = new LivingEntity(type, level);
        entity.setPos(x, 0, 0);
        entity.setHealth(100);
        entity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4);
        entity.getAttribute(ModAttributes.ASTRAL_BLESSING).setBaseValue(0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Hurts the target as the attacker would and gives back the health it lost. */
    private static float hit(LivingEntity target, String damageType, float amount, Entity attacker) {
        float health = target.getHealth();
        // A null attacker is allowed and is how a test hits with no attacker; a type name without
        // a colon gets the minecraft namespace from parse.
        target.hurt(new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse(damageType)), attacker), amount);
        return health - target.getHealth();
    }

    private float hit(LivingEntity target, String damageType) {
        // A player attack deals 5 and any other type deals 2, always from the player.
        return hit(target, damageType, damageType.equals("player_attack") ? 5 : 2, player);
    }

    /**
     * Gives the health lost over all the ticks, so 0 means no damage landed.
     */
    private static float tick(LivingEntity entity, int ticks) {
        float health = entity.getHealth();
        for (int i = 0; i < ticks; i++) {
            entity.tick();
        }
        return health - entity.getHealth();
    }

    private int gauge(Supplier<AttachmentType<MutableInt>> type) {
        // getData gives the attachment's default for a gauge never set on the zombie.
        return zombie.getData(type).getValue();
    }

    @Test
    void startPutsTheFourAttributesOnEveryLivingType() {
        for (var attribute : List.of(ModAttributes.CRIT_RATE, ModAttributes.CRIT_DAMAGE, ModAttributes.ASTRAL_BLESSING, ModAttributes.PHYSICAL_DAMAGE_RESIST)) {
            assertNotNull(player.getAttribute(attribute));
            assertNotNull(zombie.getAttribute(attribute));
        }
    }

    @Test
    void aMagicHitPutsItsElementOnButWithoutAnAttackerStartsNoReaction() {
        hit(zombie, "water_magic");
        // With no attacker no reaction runs, so fire on water deals its plain 2 and both gauges
        // stay at 200.
        assertEquals(2, hit(zombie, "fire_magic", 2, null));
        assertEquals(200, gauge(SpellAttachments.WATER_ELEMENT));
        assertEquals(200, gauge(SpellAttachments.FIRE_ELEMENT));
    }

    @Test
    void critHitsScaleByCritDamageAtTheirRate() {
        player.getAttribute(ModAttributes.CRIT_DAMAGE).setBaseValue(0.5);
        // Before the crit rate is raised the hit stays at 4. At rate 1 every hit crits for 4 * (1
        // + 0.5) = 6.
        assertEquals(4, hit(zombie, "player_attack", 4, player));
        player.getAttribute(ModAttributes.CRIT_RATE).setBaseValue(1);
        assertEquals(6, hit(zombie, "player_attack", 4, player));
    }

    @Test
    void fireVaporizesWaterAndMeltsIceUsingBothUpButNotBelowZero() {
        hit(zombie, "water_magic");
        assertEquals(4.5f, hit(zombie, "fire_magic"));
        // Vaporize uses both gauges up; a sum of 0 shows neither went below zero.
        assertEquals(0, gauge(SpellAttachments.WATER_ELEMENT) + gauge(SpellAttachments.FIRE_ELEMENT));
        hit(zombie, "fire_magic");
        assertEquals(4.5f, hit(zombie, "ice_magic"));
        // Melt leaves each gauge at 100 of its 200. The next fire hit refreshes fire to 200,
        // reacts with the remaining ice, and leaves both at 0.
        assertEquals(100, gauge(SpellAttachments.FIRE_ELEMENT));
        assertEquals(100, gauge(SpellAttachments.ICE_ELEMENT));
        assertEquals(6, hit(zombie, "fire_magic"));
        assertEquals(0, gauge(SpellAttachments.ICE_ELEMENT));
        assertEquals(0, gauge(SpellAttachments.FIRE_ELEMENT));
    }

    @Test
    void iceOnLightningSuperconductsAndPlayerAttacksThenHurtMore() {
        LivingEntity neighbour = living(EntityType.ZOMBIE, 2);
        hit(zombie, "lightning_magic");
        hit(zombie, "ice_magic");
        // The neighbour 2 blocks away takes 9 from the reaction without being hit itself.
        assertEquals(9, 100 - neighbour.getHealth());
        // The zombie now takes 8 from a 5-point attack while the neighbour takes the plain 5. 240
        // ticks later the extra damage is gone.
        assertEquals(8, hit(zombie, "player_attack"));
        assertEquals(5, hit(neighbour, "player_attack"));
        tick(zombie, 240);
        assertEquals(5, hit(zombie, "player_attack"));
    }

    @Test
    void lightningOnFireOverloadsTheNeighboursButNotTheAttacker() {
        LivingEntity near = living(EntityType.ZOMBIE, 2), far = living(EntityType.ZOMBIE, 10);
        hit(zombie, "fire_magic");
        hit(zombie, "lightning_magic");
        // Only the entity 2 blocks away takes overload damage; the one at 10 and the attacking
        // player keep 100 health.
        assertEquals(16.5f, 100 - near.getHealth());
        assertEquals(100, far.getHealth());
        assertEquals(100, player.getHealth());
    }

    @Test
    void lightningOnNatureQuickensAndThenAggravates() {
        hit(zombie, "nature_magic");
        hit(zombie, "lightning_magic");
        assertEquals(200, gauge(SpellAttachments.ELECTRO_GROWTH));
        // Quicken leaves ELECTRO_GROWTH at 200, and a further lightning hit deals 3.45. The
        // tolerance absorbs float rounding.
        assertEquals(3.45f, hit(zombie, "lightning_magic"), 1e-4);
    }

    @Test
    void natureOnWaterLayersDewsparkThatLightningBursts() {
        hit(zombie, "water_magic");
        hit(zombie, "nature_magic");
        hit(zombie, "water_magic");
        hit(zombie, "nature_magic");
        // Each water-then-nature pair adds one layer. The lightning hit deals its own 2 plus 18
        // per layer, then the layers are removed.
        assertEquals(2, gauge(SpellAttachments.DEWSPARK_LAYERS));
        assertEquals(2 + 2 * 18, hit(zombie, "lightning_magic"));
        assertFalse(zombie.hasData(SpellAttachments.DEWSPARK_LAYERS));
    }

    @Test
    void natureOnFireSetsBurning() {
        hit(zombie, "fire_magic");
        hit(zombie, "nature_magic");
        assertEquals(9, gauge(SpellAttachments.BURN_DAMAGE));
    }

    @Test
    void gaugesRunDownEachTickToZero() {
        hit(zombie, "water_magic");
        // 200 minus 199 ticks leaves 1. Two more ticks reach 0, and CountDown holds it there
        // instead of going below.
        tick(zombie, 199);
        assertEquals(1, gauge(SpellAttachments.WATER_ELEMENT));
        tick(zombie, 2);
        assertEquals(0, gauge(SpellAttachments.WATER_ELEMENT));
    }

    @Test
    void dewsparkBurstsWhenItsTimeRunsOut() {
        hit(zombie, "water_magic");
        hit(zombie, "nature_magic");
        // No damage for 119 ticks. The burst lands on the 120th, when DEWSPARK_TIME reaches 0, and
        // the layers are removed.
        assertEquals(0, tick(zombie, 119));
        assertEquals(12, tick(zombie, 1));
        assertFalse(zombie.hasData(SpellAttachments.DEWSPARK_LAYERS));
    }

    @Test
    void burningAndElectroChargedHurtEvery20TicksWhileBothElementsLast() {
        LivingEntity charged = living(EntityType.ZOMBIE, 10);
        hit(zombie, "fire_magic");
        hit(zombie, "nature_magic");
        hit(charged, "water_magic");
        hit(charged, "lightning_magic");
        // The first burn lands on tick 20 for 9. Over the next 200 ticks it lands 8 more times,
        // until a gauge runs out and BURN_DAMAGE is set to 0.
        assertEquals(0, tick(zombie, 19));
        assertEquals(9, tick(zombie, 1));
        assertEquals(8 * 9, tick(zombie, 200));
        assertEquals(0, gauge(SpellAttachments.BURN_DAMAGE));
        // The charged entity is ticked on its own; 20 ticks give one electro-charged hit of 12.
        assertEquals(12, tick(charged, 20));
    }
}
