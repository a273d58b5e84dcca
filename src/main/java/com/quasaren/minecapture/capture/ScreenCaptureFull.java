/*
 * Reads the current framebuffer with glReadPixels, converts it to an opaque RGB image and writes
 * it as a PNG under screenshots/MineCapture in the directory from field_71412_D. tick watches the
 * key bound to KEY_C and, on a press edge, starts an upload through Util. It refuses when an
 * upload is running or fewer than 16 seconds have passed since the last one, and reports each
 * outcome as a coloured text component.
 */
package com.quasaren.minecapture.capture;

import com.quasaren.minecapture.main.MineCapture;
import com.quasaren.minecapture.util.Util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ScreenCaptureFull implements IScreenCapture {
	
	private boolean down;

	@Override
	public File captureScreen() {
		int width = Minecraft.func_71410_x().field_71443_c;
		int height = Minecraft.func_71410_x().field_71440_d;

		int bpp = 4;
		// Four bytes per pixel for RGBA; for example, 1920x1080 needs 8,294,400 bytes.
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * bpp);
		GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		Minecraft.func_71410_x().field_71474_y.field_74319_N = false;
		File dir = new File(Minecraft.func_71410_x().field_71412_D.getAbsolutePath() + "/screenshots/MineCapture");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// OpenGL rows start at the bottom, so the image is flipped vertically
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Byte offset of pixel (x, y) in the row-major buffer; for example, width 100, x
				// 3, y 2 gives (3+200)*4 = 812.
				int i = (x + (width * y)) * bpp;
				int r = buffer.get(i) & 0xFF;
				int g = buffer.get(i + 1) & 0xFF;
				int b = buffer.get(i + 2) & 0xFF;
				// The alpha byte at i+3 is never read, and each pixel is stored fully opaque.
				image.setRGB(x, height - (y + 1), (0xFF << 24) | (r << 16) | (g << 8) | b);
			}
		}
		// The millisecond timestamp keeps names apart between captures. On an IOException the
		// trace is printed and the same path is still returned, so the file may not exist.
		File f = new File(dir.getAbsolutePath() + "/img_" + System.currentTimeMillis() + ".png");
		try {
			ImageIO.write(image, "PNG", f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	@Override
	public void tick() {
		// Only the current keyboard event is checked. down lets a press act once, until the
		// release event clears it.
		if (Keyboard.getEventKey() == MineCapture.KEY_C.func_151463_i()) {
			if (Keyboard.getEventKeyState() && !down) {
				down = true;
				
				if (Util.isBusy()) {
					Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED+"Upload already in progress"));
					return;
				}
				
				// lastTime is in seconds and is set when an upload starts; for example, 10 s
				// elapsed gives "wait another 5 seconds".
				int timePassed = (int) ((System.currentTimeMillis()/1000)-Util.lastTime);
				
				// A value above 15 needs at least 16 whole seconds. captureScreen runs
				// synchronously here, before the upload thread starts.
				if (timePassed > 15) {
					Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.GREEN+"Uploading..."));
					Util.uploadImage(new ScreenCap(captureScreen()));
				} else {
					Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED+"Please wait another " + (15-timePassed) + " seconds"));
					Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED+"Before uploading again."));
					return;
				}
				
			} else if (!Keyboard.getEventKeyState() && down) {
				down = false;
			}
		}
	}

}
