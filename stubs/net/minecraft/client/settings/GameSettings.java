// Stand-in for Minecraft 1.11's game settings: the GUI flag and the key list.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class GameSettings {

	public boolean field_74319_N;
	public List<KeyBinding> keyBindings = new ArrayList<KeyBinding>();
}
