// Stand-in for Minecraft (see README).
package net.minecraft.world.damagesource;

public class DamageSources {
    /**
     * Builds a new source per call; Minecraft returns cached ones.
     */
    public DamageSource inFire() {
        return new DamageSource(DamageTypes.IN_FIRE, null);
    }

    public DamageSource freeze() {
        return new DamageSource(DamageTypes.FREEZE, null);
    }

    public DamageSource lightningBolt() {
        return new DamageSource(DamageTypes.LIGHTNING_BOLT, null);
    }

    public DamageSource magic() {
        return new DamageSource(DamageTypes.MAGIC, null);
    }
}
