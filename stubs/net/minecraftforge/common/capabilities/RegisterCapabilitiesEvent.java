// Stand-in for Forge's RegisterCapabilitiesEvent: keeps the types registered.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

public class RegisterCapabilitiesEvent {
    public final List<Class<?>> registered = new ArrayList<>();

    public <T> void register(Class<T> type) {
        registered.add(type);
    }
}
