// Stand-in for Minecraft (see README).
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue, maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public double sanitizeValue(double value) {
        // NaN stays NaN here; Minecraft returns the minimum.
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
