// Stand-in for LWJGL 2's OpenGL 1.1, as Minecraft runs it: glReadPixels reads the frame that the host's loop draws.
package org.lwjgl.opengl;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

public class GL11 {

	public static final int GL_RGBA = 0x1908;
	public static final int GL_UNSIGNED_BYTE = 0x1401;

	// drawn by the host's loop, top row first
	public static BufferedImage frame;

	// RGBA bytes only, bottom row first as OpenGL reads
	public static void glReadPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				int argb = frame.getRGB(x + col, frame.getHeight() - 1 - (y + row));
				int i = (col + width * row) * 4;
				pixels.put(i, (byte) (argb >> 16)).put(i + 1, (byte) (argb >> 8)).put(i + 2, (byte) argb).put(i + 3, (byte) (argb >>> 24));
			}
		}
	}
}
