// Stand-in for Minecraft 1.11's player: a chat line goes to standard output, with its click URL if it has one.
package net.minecraft.client.entity;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.event.ClickEvent;

public class EntityPlayerSP {

	public void func_145747_a(ITextComponent component) {
		ClickEvent click = component.func_150256_b().clickEvent;
		System.out.println("[CHAT] " + component + (click == null ? "" : " <" + click.value + ">"));
	}
}
