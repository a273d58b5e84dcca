/*
 * Client-only mod entry point. Initialisation registers the render-tick listener and adds the
 * full-screen capture mode to the static list the listener iterates. It then creates and registers
 * KEY_C, defaulting to F4.
 */
package com.quasaren.minecapture.main;

import com.quasaren.minecapture.capture.IScreenCapture;
import com.quasaren.minecapture.capture.ScreenCaptureFull;
import com.quasaren.minecapture.event.RenderScreenEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.lwjgl.input.Keyboard;

@Mod(
	modid = MineCapture.MODID, 
	version = MineCapture.VERSION, 
	clientSideOnly = true, 
	acceptedMinecraftVersions = "[1.11, 1.11.2]")
public class MineCapture {

	/**
	 * Assigned in init after the listener is registered. ScreenCaptureFull.tick reads it to match
	 * key events.
	 */
	public static KeyBinding KEY_C;
	
	/**
	 * Shared unsynchronized list: registerScreenCap appends to it, and getScreenCaps returns this
	 * live list itself, not a copy.
	 */
	private static List<IScreenCapture> screenCaps = new ArrayList<IScreenCapture>();
	
	public static final String MODID = "minecapture";
	public static final String VERSION = "1.0";

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		FMLCommonHandler.instance().bus().register(new RenderScreenEvent());
		
		registerScreenCap(new ScreenCaptureFull());
		
		KEY_C = new KeyBinding("key.screenshot_mc", Keyboard.KEY_F4, "key.screenshots.default");
		ClientRegistry.registerKeyBinding(KEY_C);
	}

	public static void registerScreenCap(IScreenCapture s) {
		screenCaps.add(s);
	}

	public static List<IScreenCapture> getScreenCaps() {
		return screenCaps;
	}
}
