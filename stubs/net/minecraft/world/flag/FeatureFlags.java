// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlag TRADE_REBALANCE = new FeatureFlag("trade_rebalance");
}
