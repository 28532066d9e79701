// Stand-in for NeoForge (see README).
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    /**
     * Ignores the registry key and namespace, unlike NeoForge.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>();
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(factory);
        entries.add(holder);
        return holder;
    }

    /**
     * Binds every entry at once and ignores the bus; NeoForge binds them when the registry event
     * fires.
     */
    public void register(IEventBus bus) {
        entries.forEach(DeferredHolder::bind);
    }
}
