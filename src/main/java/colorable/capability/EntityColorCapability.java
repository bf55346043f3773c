/*
 * Holds an entity's named color layers in an insertion-ordered map, saves them to NBT and keeps
 * clients in step. Server code edits layers through setLayer and removeLayer, which broadcast the
 * whole map after each change. The client packet handler replaces its copy wholesale with
 * setAllLayers, which sends nothing back. The renderer reads the map through getLayers.
 */
package colorable.capability;

import colorable.Colorable;
import colorable.network.S2CSyncEntityColor;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityColorCapability implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<EntityColorCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    // 颜色图层：颜色，是否参与混合
    public record ColorLayer(int color, boolean mix) {}

    /**
     * Keyed by layer id. Insertion order matters because applyColor stops at the first non-mixing
     * layer it meets, so order decides which override wins.
     */
    private final Map<String, ColorLayer> layers = new Object2ObjectLinkedOpenHashMap<>();

    /**
     * Built once, so every getCapability call hands out the same optional for this instance.
     */
    private final LazyOptional<EntityColorCapability> instance = LazyOptional.of(() -> this);

    /**
     * 设置或更新一个图层的颜色（默认参与混合）
     */
    public void setLayer(Entity entity, String id, int color) {
        this.layers.put(id, new ColorLayer(color, true));
        sync(entity);
    }

    /**
     * 允许更精细地控制图层是否参与混合
     */
    public void setLayer(Entity entity, String id, int color, boolean mix) {
        this.layers.put(id, new ColorLayer(color, mix));
        sync(entity);
    }

    public void removeLayer(Entity entity, String id) {
        // Only a removal that actually changed the map sends a packet; removing an unknown id does
        // nothing.
        if (this.layers.remove(id) != null) {
            sync(entity);
        }
    }

    /**
     * Sends nothing because the client handler calls it. The map is replaced rather than merged,
     * so layers removed on the server vanish here too.
     */
    public void setAllLayers(Map<String, ColorLayer> newLayers) {
        this.layers.clear();
        this.layers.putAll(newLayers);
    }

    /**
     * Returns the live map rather than a copy, so edits made through it are not synced.
     */
    public Map<String, ColorLayer> getLayers() {
        return layers;
    }

    /**
     * 主动将当前颜色数据同步给所有正在追踪该实体的客户端以及实体自己
     */
    public void sync(Entity entity) {
        // Skipped when the level's flag is set, so applying data on that side never echoes a
        // packet. Each send carries the whole map, not just the changed layer.
        if (!entity.m_9236_().f_46443_) {
            Colorable.NETWORK.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new S2CSyncEntityColor(entity.m_19879_(), this.layers)
            );
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return CAPABILITY.orEmpty(cap, this.instance);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        ListTag list = new ListTag();
        for (Map.Entry<String, ColorLayer> entry : this.layers.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", entry.getKey());
            tag.m_128405_("color", entry.getValue().color());
            tag.m_128379_("mix", entry.getValue().mix());
            list.add(tag);
        }
        nbt.m_128365_("Layers", list);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Clearing first means a tag without Layers leaves the capability empty instead of keeping
        // stale entries. Entries come back in their saved order.
        this.layers.clear();
        ListTag list = nbt.m_128437_("Layers", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            this.layers.put(tag.m_128461_("id"), new ColorLayer(
                    tag.m_128451_("color"),
                    tag.m_128471_("mix")
            ));
        }
    }
}
