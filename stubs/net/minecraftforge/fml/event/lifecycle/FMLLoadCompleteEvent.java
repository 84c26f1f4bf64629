/* Stand-in for Forge's FMLLoadCompleteEvent: fired on the mod bus once every mod has loaded. */
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLLoadCompleteEvent extends Event {
}
