/*
 * Declares per-entity integer counters as NeoForge data attachment types under the mod id, through
 * one deferred register that register adds to the mod bus. Each counter is a MutableInt starting
 * at 0, which an entity creates on its first getData call, so callers change the returned object
 * in place instead of setting a new value. No serializer is given, so the counters are not saved
 * with the entity.
 */
package com.solbevia.spellelemental.dataattachments;

import com.solbevia.spellelemental.SpellElemental;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.apache.commons.lang3.mutable.MutableInt;

public class SpellAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, SpellElemental.MODID);

    public static final Supplier<AttachmentType<MutableInt>> FIRE_ELEMENT = CreateCounter("fire_element");
    public static final Supplier<AttachmentType<MutableInt>> WATER_ELEMENT = CreateCounter("water_element");
    public static final Supplier<AttachmentType<MutableInt>> ICE_ELEMENT = CreateCounter("ice_element");
    public static final Supplier<AttachmentType<MutableInt>> FREEZE_ELEMENT = CreateCounter("freeze_element");
    public static final Supplier<AttachmentType<MutableInt>> LIGHTNING_ELEMENT = CreateCounter("lightning_element");
    public static final Supplier<AttachmentType<MutableInt>> NATURE_ELEMENT = CreateCounter("nature_element");
    public static final Supplier<AttachmentType<MutableInt>> ELECTRO_GROWTH = CreateCounter("electro_growth");
    public static final Supplier<AttachmentType<MutableInt>> DEWSPARK_TIME = CreateCounter("dewspark_time");
    public static final Supplier<AttachmentType<MutableInt>> DEWSPARK_LAYERS = CreateCounter("dewspark_layers");
    public static final Supplier<AttachmentType<MutableInt>> DEWSPARK_DAMAGE = CreateCounter("dewspark_damage");
    public static final Supplier<AttachmentType<MutableInt>> BURN_DAMAGE = CreateCounter("burn_damage");
    public static final Supplier<AttachmentType<MutableInt>> ELECTRO_DAMAGE = CreateCounter("electro_damage");
    public static final Supplier<AttachmentType<MutableInt>> VULNERABILITY_KEY = CreateCounter("vulnerability_key");

    /**
     * The outer lambda builds the type only when the register fires; the inner one is the default
     * factory, run once per entity so that each entity gets its own MutableInt instead of sharing
     * one instance.
     */
    private static Supplier<AttachmentType<MutableInt>> CreateCounter(String name) {
        return ATTACHMENT_TYPES.register(name, () -> AttachmentType.builder(() -> new MutableInt(0)).build());
    }

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
