// Stand-in for Forge's CapabilityManager: each call makes the capability of a token.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return new Capability<>();
    }
}
