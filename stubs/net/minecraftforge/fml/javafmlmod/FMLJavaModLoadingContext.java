// Stand-in for Forge's FMLJavaModLoadingContext: a mod event bus that hands each event to every listener.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final List<Consumer<Object>> listeners = new ArrayList<>();
    private final IEventBus modEventBus = new IEventBus() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void addListener(Consumer<T> consumer) {
            listeners.add((Consumer<Object>) consumer);
        }

        @Override
        public boolean post(Object event) {
            listeners.forEach(listener -> listener.accept(event));
            return false;
        }
    };

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
