// Stand-in for Forge 1.11's tick events: the one posted each frame.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {

	public static class RenderTickEvent extends TickEvent {
	}
}
