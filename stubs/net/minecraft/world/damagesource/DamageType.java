// Stand-in for Minecraft (see README).
package net.minecraft.world.damagesource;

/**
 * This holds no fields, unlike Minecraft's record with a message id and scaling.
 */
public class DamageType {
}
