// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as empty, zero or false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        tags.put(key, value);
        return value;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag value ? value : new ListTag();
    }
}
