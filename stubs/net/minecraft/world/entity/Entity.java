// Stand-in for Minecraft (see README).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class Entity {
    public int tickCount;
    private final Level level;
    private AABB boundingBox = new AABB(-0.3, 0, -0.3, 0.3, 1.8, 0.3);
    private final Map<AttachmentType<?>, Object> data = new HashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        boundingBox = new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public AABB getBoundingBox() {
        return boundingBox;
    }

    public boolean isSpectator() {
        return false;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    /**
     * Unlike Minecraft, where tick moves and updates the entity, this stub only counts the tick
     * and posts EntityTickEvent.Post.
     */
    public void tick() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) data.computeIfAbsent(type.get(), key -> key.defaultValue().get());
    }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return data.containsKey(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T removeData(Supplier<AttachmentType<T>> type) {
        return (T) data.remove(type.get());
    }
}
