// Stand-in for Minecraft's ResourceManager: m_213713_ finds a resource in the packs.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<URL> m_213713_(ResourceLocation location);
}
