// Stand-in for NeoForge (see README).
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Supplier<T> defaultValue() {
        return defaultValue;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return () -> new AttachmentType<>(defaultValue);
    }

    public interface Builder<T> {
        AttachmentType<T> build();
    }
}
