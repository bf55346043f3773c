/*
 * Client-side tint support: picks a "_white" texture variant to tint and computes the tint color
 * from a capability's layers. The renderer mixin calls getWhiteTexture when it swaps textures and
 * calls applyColor before each bone is drawn. The lookup cache is emptied on every resource reload
 * through the listener registered at mod construction.
 */
package colorable.client;

import colorable.capability.EntityColorCapability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;

public class ColorableRendererHelper {

    /**
     * Results are cached per original texture, including the case with no white variant, so the
     * resource lookup runs once per texture until the resource packs reload.
     */
    private static final Map<ResourceLocation, ResourceLocation> TEXTURE_CACHE = new HashMap<>();

    /**
     * 根据原始贴图路径获取对应的白色贴图路径
     */
    public static ResourceLocation getWhiteTexture(ResourceLocation original) {
        return TEXTURE_CACHE.computeIfAbsent(original, loc -> {
            // Example: mymod:textures/entity/tank.png becomes
            // mymod:textures/entity/tank_white.png. The replace acts on every ".png" in the path,
            // not only the suffix.
            ResourceLocation potentialWhite = new ResourceLocation(loc.m_135827_(), loc.m_135815_().replace(".png", "_white.png"));
            // 检查该路径是否存在于当前的资源包中，避免加载错误
            if (Minecraft.m_91087_().m_91098_().m_213713_(potentialWhite).isPresent()) {
                return potentialWhite;
            }
            // 如果没有专门的白色贴图，就维持原样
            return loc;
        });
    }

    /**
     * Empties the cache whenever the resource packs reload.
     */
    public static void registerReloadListener(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener((ResourceManagerReloadListener) resourceManager -> TEXTURE_CACHE.clear());
    }

    /**
     * 用于 renderRecursively 的颜色计算，直接修改传入的 float[4] 数组
     */
    public static void applyColor(EntityColorCapability cap, float[] rgba, float originalR, float originalG, float originalB) {
        Map<String, EntityColorCapability.ColorLayer> layers = cap.getLayers();
        // With no layers, rgba keeps the original colors the caller seeded it with.
        if (layers.isEmpty()) return;

        long r = 0, g = 0, b = 0;
        int mixCount = 0;

        for (EntityColorCapability.ColorLayer layer : layers.values()) {
            int c = layer.color();
            // The first non-mixing layer in map order overrides everything and discards any mixing
            // layers summed before it. Alpha in rgba[3] is never changed.
            if (layer.mix()) {
                r += ((c >> 16) & 0xFF);
                g += ((c >> 8) & 0xFF);
                b += (c & 0xFF);
                mixCount++;
            } else {
                // 非混合图层直接覆盖，不考虑原始渲染色
                rgba[0] = ((c >> 16) & 0xFF) / 255f;
                rgba[1] = ((c >> 8) & 0xFF) / 255f;
                rgba[2] = (c & 0xFF) / 255f;
                return;
            }
        }

        // Averages the mixing layers per channel. For example, 0xFF0000 and 0x0000FF give r=255
        // and b=255 over a count of 2, so rgba becomes 0.5, 0, 0.5.
        if (mixCount > 0) {
            // 取混合图层的平均色
            rgba[0] = ((float) r / mixCount) / 255f;
            rgba[1] = ((float) g / mixCount) / 255f;
            rgba[2] = ((float) b / mixCount) / 255f;
        }
    }
}
