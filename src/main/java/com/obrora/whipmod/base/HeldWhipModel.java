/*
 * Switches a whip between two baked models by where it is drawn: the wrapped inventory model
 * serves by default, and applyTransform hands off to the held model in hand contexts, returning
 * whichever model the renderer then draws.
 */
package com.obrora.whipmod.base;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.model.BakedModelWrapper;

final class HeldWhipModel extends BakedModelWrapper<BakedModel> {

    private final BakedModel heldModel;

    HeldWhipModel(BakedModel inventoryModel, BakedModel heldModel) {
        super(inventoryModel);
        this.heldModel = heldModel;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext displayContext, PoseStack poseStack, boolean applyLeftHandTransform) {
        if (isHeldContext(displayContext)) {
            return heldModel.applyTransform(displayContext, poseStack, applyLeftHandTransform);
        }

        return originalModel.applyTransform(displayContext, poseStack, applyLeftHandTransform);
    }

    /**
     * Covers both hands in first and third person; GUI, ground, fixed and head contexts fall
     * through to the inventory model.
     */
    private static boolean isHeldContext(ItemDisplayContext displayContext) {
        return displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    }
}
