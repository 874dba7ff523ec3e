// Host stand-in.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlag TRADE_REBALANCE = new FeatureFlag("trade_rebalance");
}
