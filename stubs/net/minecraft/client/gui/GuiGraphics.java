// Host stand-in.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;

public class GuiGraphics {
    /**
     * Prints the call instead of drawing the texture.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        boolean found = ModLoader.exists("assets/" + texture.getNamespace() + "/" + texture.getPath());
        System.out.println("[gui] blit " + texture + " " + width + "x" + height + " at " + x + "," + y + (found ? "" : " (missing texture)"));
    }
}
