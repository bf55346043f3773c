// Stand-in for Forge's FMLJavaModLoadingContext: its mod bus hands events to listeners of their type.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext implements IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    public IEventBus getModEventBus() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> consumer) {
        listeners.add((Consumer<Object>) consumer);
    }

    @Override
    public boolean post(Object event) {
        for (Consumer<Object> listener : listeners) {
            // Filters by catching cast failures, so a listener's own ClassCastException is
            // swallowed too; Forge routes by event type.
            try {
                listener.accept(event);
            } catch (ClassCastException otherType) {
            }
        }
        return false;
    }
}
