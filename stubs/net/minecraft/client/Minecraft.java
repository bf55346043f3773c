// Stand-in for Minecraft's client: its level, and resource packs read from the class path.
package net.minecraft.client;

import java.util.Optional;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ResourceManager m_91098_() {
        return location -> Optional.ofNullable(Minecraft.class.getClassLoader()
                .getResource("assets/" + location.m_135827_() + "/" + location.m_135815_()));
    }
}
