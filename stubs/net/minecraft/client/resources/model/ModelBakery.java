// Host stand-in.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    public static final ModelResourceLocation MISSING_MODEL_VARIANT = new ModelResourceLocation(ResourceLocation.withDefaultNamespace("builtin/missing"), "missing");

    public record Baked(ModelResourceLocation location) implements BakedModel {
        @Override
        public String toString() { return location.toString(); }
    }
}
