/* Stand-in for Minecraft's BlockEntityRenderDispatcher: handed to item renderers; no block entity is drawn here. */
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
