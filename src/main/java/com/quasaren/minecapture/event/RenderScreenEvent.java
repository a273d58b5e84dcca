/*
 * Forge listener: on every render tick, once field_71439_g is non-null, it ticks each registered
 * capture mode. The GUI draw handler is subscribed but does nothing.
 */
package com.quasaren.minecapture.event;

import com.quasaren.minecapture.capture.IScreenCapture;
import com.quasaren.minecapture.main.MineCapture;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class RenderScreenEvent {

	@SubscribeEvent
	public void renderTick(TickEvent.RenderTickEvent e) {
		if (Minecraft.func_71410_x().field_71439_g != null) {
			for (IScreenCapture capture : MineCapture.getScreenCaps()) {
				capture.tick();
			}
		}
	}
	
	@SubscribeEvent
	public void renderGUIEvent(GuiScreenEvent.DrawScreenEvent e) {
	}
}
