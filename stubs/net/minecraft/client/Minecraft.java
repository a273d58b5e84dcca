// Stand-in for Minecraft 1.11's client (not here): the game's state that the mod reads, under its SRG names.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	public EntityPlayerSP field_71439_g;
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public GameSettings field_71474_y = new GameSettings();
	public File field_71412_D = new File("").getAbsoluteFile();

	public static Minecraft func_71410_x() {
		return INSTANCE;
	}
}
