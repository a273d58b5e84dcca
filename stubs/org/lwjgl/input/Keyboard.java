// Stand-in for LWJGL 2's keyboard device, as Minecraft runs it: the host's loop sets the current key event.
package org.lwjgl.input;

import java.lang.reflect.Field;

public class Keyboard {

	public static final int KEY_NONE = 0;
	public static final int KEY_F4 = 62;

	private static int eventKey;
	private static boolean eventKeyState;

	public static void setEvent(int key, boolean state) {
		eventKey = key;
		eventKeyState = state;
	}

	public static int getEventKey() {
		return eventKey;
	}

	public static boolean getEventKeyState() {
		return eventKeyState;
	}

	public static int getKeyIndex(String name) {
		try {
			return Keyboard.class.getField("KEY_" + name).getInt(null);
		} catch (Exception e) {
			return KEY_NONE;
		}
	}

	/**
	 * An unknown code gives NONE here; LWJGL 2 gives null.
	 */
	public static String getKeyName(int key) throws IllegalAccessException {
		for (Field f : Keyboard.class.getFields()) {
			if (f.getInt(null) == key) {
				return f.getName().substring(4);
			}
		}
		return "NONE";
	}
}
