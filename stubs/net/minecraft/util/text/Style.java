// Stand-in for Minecraft 1.11's chat style: its click event.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {

	public ClickEvent clickEvent;

	public Style func_150241_a(ClickEvent clickEvent) {
		this.clickEvent = clickEvent;
		return this;
	}
}
