// Stand-in for Minecraft 1.11's plain chat text.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {

	private final String text;
	private final Style style = new Style();

	public TextComponentString(String text) {
		this.text = text;
	}

	@Override
	public Style func_150256_b() {
		return style;
	}

	/**
	 * Gives the bare text only, whereas Minecraft's TextComponentString.toString also lists the
	 * siblings and style.
	 */
	@Override
	public String toString() {
		return text;
	}
}
