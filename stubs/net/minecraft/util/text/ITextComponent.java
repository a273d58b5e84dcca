// Stand-in for Minecraft 1.11's chat component.
package net.minecraft.util.text;

public interface ITextComponent {

	Style func_150256_b();
}
