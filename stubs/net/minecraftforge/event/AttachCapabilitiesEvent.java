// Stand-in for Forge's AttachCapabilitiesEvent: collects the providers added to an object.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class AttachCapabilitiesEvent<T> {
    public final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final T object;

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider cap) {
        // A repeated key replaces the earlier provider; Forge throws instead.
        capabilities.put(key, cap);
    }
}
