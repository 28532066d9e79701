package com.solbevia.spellelemental;

import com.solbevia.spellelemental.attribute.ModAttributes;
import com.solbevia.spellelemental.dataattachments.SpellAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(SpellElemental.MODID)
public class SpellElemental {
    public static final String MODID = "spellelemental";

    public SpellElemental(IEventBus modEventBus) {
        ModAttributes.register(modEventBus);
        SpellAttachments.register(modEventBus);
    }
}
