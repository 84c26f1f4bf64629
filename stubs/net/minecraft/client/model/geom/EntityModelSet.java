/* Stand-in for Minecraft's EntityModelSet: handed to item renderers; no vanilla model is baked here. */
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
