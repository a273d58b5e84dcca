// Stand-in for Minecraft 1.11's chat formatting codes.
package net.minecraft.util.text;

public enum TextFormatting {
	GREEN('a'), RED('c'), YELLOW('e'), UNDERLINE('n'), RESET('r');

	private final char code;

	TextFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
