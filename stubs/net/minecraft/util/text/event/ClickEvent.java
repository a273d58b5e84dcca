// Stand-in for Minecraft 1.11's chat click event.
package net.minecraft.util.text.event;

public class ClickEvent {

	public enum Action {
		OPEN_URL
	}

	public final String value;

	/**
	 * The action is dropped here; Minecraft's ClickEvent keeps it.
	 */
	public ClickEvent(Action action, String value) {
		this.value = value;
	}
}
