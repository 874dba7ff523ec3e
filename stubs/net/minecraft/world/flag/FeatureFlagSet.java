// Host stand-in.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<FeatureFlag> flags) {
    public boolean contains(FeatureFlag flag) { return flags.contains(flag); }
}
