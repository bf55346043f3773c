// Stand-in for Minecraft's Entity: an id, a level and its capabilities.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    /**
     * Filled from outside, unlike Forge, which gathers providers when the entity is constructed.
     */
    public final List<ICapabilityProvider> capabilities = new ArrayList<>();
    public Level level;
    public int id;

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return capabilities.stream().map(provider -> provider.getCapability(cap, null)).filter(LazyOptional::isPresent).findFirst().orElse(LazyOptional.empty());
    }
}
