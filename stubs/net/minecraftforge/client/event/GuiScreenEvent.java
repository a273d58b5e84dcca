// Stand-in for Forge 1.11's GUI screen events.
package net.minecraftforge.client.event;

public class GuiScreenEvent {

	public static class DrawScreenEvent extends GuiScreenEvent {
	}
}
