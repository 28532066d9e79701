// The game's part: the mod is loaded, then a player hits zombies with other mods' spells while the world ticks.
package com.solbevia.spellelemental.example;

import com.solbevia.spellelemental.SpellElemental;
import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

public class SpellElementalExample {
    /**
     * Shared by the player and every zombie spawned by zombie().
     */
    private static final Level level = new Level();
    /**
     * Assigned once in main; hit() names it as the attacker of every DamageSource.
     */
    private static LivingEntity player;

    public static void main(String[] args) {
        IEventBus modEventBus = new EventBus();
        new SpellElemental(modEventBus);
        // Order matters: the constructor above hooks AddAttributes onto this bus, and this event
        // must be posted before any LivingEntity exists, because the LivingEntity stub copies its
        // type's attribute list only at construction.
        modEventBus.post(new EntityAttributeModificationEvent());
        player = new LivingEntity(EntityType.PLAYER, level);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4);
        // ASTRAL_BLESSING is on the player only because the event above added it to the PLAYER
        // type; without that, getAttribute would give null and this line would throw.
        player.getAttribute(ModAttributes.ASTRAL_BLESSING).setBaseValue(0.5);
        level.addFreshEntity(player);

        // Each scenario starts a fresh zombie at its own x, with 20 health and every element
        // counter at 0, so no state from earlier hits carries over.
        LivingEntity zombie = zombie(10);
        hit(zombie, "water_magic", 2);
        hit(zombie, "fire_magic", 2);

        zombie = zombie(20);
        hit(zombie, "nature_magic", 2);
        hit(zombie, "lightning_magic", 2);
        hit(zombie, "lightning_magic", 2);

        zombie = zombie(30);
        hit(zombie, "lightning_magic", 2);
        hit(zombie, "ice_magic", 2);
        hit(zombie, "player_attack", 2);
        // Each of the 240 ticks posts EntityTickEvent.Post to the mod's tick handler, and the
        // state is printed once at the end.
        tick(zombie, 240);
        hit(zombie, "player_attack", 2);

        zombie = zombie(40);
        hit(zombie, "water_magic", 2);
        hit(zombie, "nature_magic", 2);
        tick(zombie, 120);

        zombie = zombie(50);
        hit(zombie, "fire_magic", 1);
        hit(zombie, "nature_magic", 1);
        // Two 20-tick runs, so the state is printed after 20 ticks and again after 40.
        tick(zombie, 20);
        tick(zombie, 20);
    }

    /**
     * setPos gives the zombie a 0.6 by 1.8 bounding box with its feet at (x, 0, 0).
     */
    private static LivingEntity zombie(double x) {
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);
        zombie.setPos(x, 0, 0);
        level.addFreshEntity(zombie);
        System.out.println("A zombie appears at x=" + x);
        return zombie;
    }

    /**
     * The damage type key comes from the given id, and the player is the attacker; hurt posts
     * LivingDamageEvent.Pre and subtracts its final damage, or does nothing once health is 0 or
     * below.
     */
    private static void hit(LivingEntity zombie, String damageType, float amount) {
        zombie.hurt(new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse(damageType)), player), amount);
        show(damageType + " " + amount, zombie);
    }

    private static void tick(LivingEntity zombie, int ticks) {
        for (int i = 0; i < ticks; i++) {
            zombie.tick();
        }
        show(ticks + " ticks", zombie);
    }

    /**
     * getData creates a counter at 0 on first read, so an element that was never touched prints 0
     * rather than failing.
     */
    private static void show(String what, LivingEntity zombie) {
        System.out.printf("  %-20s health %6.2f  fire %3d water %3d ice %3d lightning %3d nature %3d  physical resist %4.1f%n",
                what, zombie.getHealth(), zombie.getData(SpellAttachments.FIRE_ELEMENT).getValue(),
                zombie.getData(SpellAttachments.WATER_ELEMENT).getValue(), zombie.getData(SpellAttachments.ICE_ELEMENT).getValue(),
                zombie.getData(SpellAttachments.LIGHTNING_ELEMENT).getValue(), zombie.getData(SpellAttachments.NATURE_ELEMENT).getValue(),
                zombie.getAttributeValue(ModAttributes.PHYSICAL_DAMAGE_RESIST));
    }
}
