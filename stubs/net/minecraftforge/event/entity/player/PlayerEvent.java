// Stand-in for Forge's PlayerEvent and its StartTracking event.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    protected Player player;

    public Player getEntity() {
        return player;
    }

    public static class StartTracking extends PlayerEvent {
        private final Entity target;

        public StartTracking(Player player, Entity target) {
            this.player = player;
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
