// Stand-in for NeoForge (see README).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Supplier<? extends T> factory) {
        this.factory = factory;
    }

    void bind() {
        if (value == null) {
            value = factory.get();
        }
    }

    @Override
    public T value() {
        if (value == null) {
            // NeoForge throws NullPointerException when unbound; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("read before its register joined a bus");
        }
        return value;
    }

    @Override
    public T get() {
        return value();
    }
}
