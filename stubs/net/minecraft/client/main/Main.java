// Stand-in for Minecraft's start, the host's part only: Forge loads the mods named on the command line,
// then each key name typed (F4, ...) is pressed over two frames of Minecraft's loop.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class Main {

	/**
	 * Each argument here is a mod class name; Minecraft's own Main instead parses launch options
	 * such as --username.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71439_g = new EntityPlayerSP();
		Properties lang = new Properties();
		for (String name : args) {
			Class<?> mod = loadMod(name).getClass();
			lang.load(mod.getResourceAsStream("/assets/" + mod.getAnnotation(Mod.class).modid() + "/lang/en_us.lang"));
		}
		for (KeyBinding key : mc.field_71474_y.keyBindings) {
			System.out.println("Key binding: " + lang.getProperty(key.description) + " (" + lang.getProperty(key.category) + "): " + Keyboard.getKeyName(key.func_151463_i()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			press(Keyboard.getKeyIndex(line.trim()));
		}
	}

	// as Forge loads a mod
	public static Object loadMod(String name) throws Exception {
		Object mod = Class.forName(name).getConstructor().newInstance();
		for (Method m : mod.getClass().getMethods()) {
			if (m.isAnnotationPresent(Mod.EventHandler.class)) {
				m.invoke(mod, new FMLInitializationEvent());
			}
		}
		return mod;
	}

	public static void press(int key) throws Exception {
		renderTick(key, true);
		renderTick(key, false);
	}

	// one frame of Minecraft's loop
	public static void renderTick(int key, boolean down) throws Exception {
		Minecraft mc = Minecraft.func_71410_x();
		GL11.frame = new BufferedImage(mc.field_71443_c, mc.field_71440_d, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < mc.field_71443_c; x++) {
			for (int y = 0; y < mc.field_71440_d; y++) {
				GL11.frame.setRGB(x, y, (x & 0xFF) << 16 | (y & 0xFF) << 8 | 0x80);
			}
		}
		Keyboard.setEvent(key, down);
		FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent());
	}
}
