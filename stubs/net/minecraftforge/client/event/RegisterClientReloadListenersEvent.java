// Stand-in for Forge's RegisterClientReloadListenersEvent: keeps the listeners.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class RegisterClientReloadListenersEvent extends ArrayList<PreparableReloadListener> {
    public void registerReloadListener(PreparableReloadListener listener) {
        // Only stores the listener and never runs it, whereas Forge adds it to the client's
        // resource reloads.
        add(listener);
    }
}
