// Stand-in for GeckoLib's GeoBone: only named as a type here.
package software.bernie.geckolib.cache.object;

public class GeoBone {}
