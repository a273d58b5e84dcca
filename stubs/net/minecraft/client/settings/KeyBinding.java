// Stand-in for Minecraft 1.11's key binding.
package net.minecraft.client.settings;

public class KeyBinding {

	public final String description;
	public final String category;
	/**
	 * The key code is final here, so it can't change after construction, whereas Minecraft's
	 * KeyBinding can be rebound to another key.
	 */
	private final int keyCode;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
		this.category = category;
	}

	public int func_151463_i() {
		return keyCode;
	}
}
