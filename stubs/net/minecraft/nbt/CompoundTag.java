// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as empty, zero or false.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        return (Tag) put(key, value);
    }

    public String m_128461_(String key) {
        return get(key) instanceof String value ? value : "";
    }

    public int m_128451_(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return get(key) instanceof Boolean value && value;
    }

    /**
     * Ignores type, unlike Minecraft, which gives an empty list when the stored elements have
     * another type.
     */
    public ListTag m_128437_(String key, int type) {
        return get(key) instanceof ListTag value ? value : new ListTag();
    }
}
