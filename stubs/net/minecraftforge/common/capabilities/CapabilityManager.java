// Stand-in for Forge's CapabilityManager: makes a capability.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return new Capability<>();
    }
}
