/*
 * Drives the MineCapture mod through the stubbed game loop and checks what it prints, saves,
 * uploads and copies. Setup sends standard output into a buffer so that chat lines can be read
 * back, gives the game a player, loads the mod as Forge would, and starts a local HTTP server that
 * answers with replies queued by the tests. Tests point the JVM's HTTP proxy at that server or at
 * the stub image host, press F4 through render ticks, then wait until Util.isBusy clears before
 * asserting. The chat buffer, Util.lastTime, the Minecraft fields and the proxy properties are
 * static and persist from one test to the next, so tests reset the ones they depend on.
 */
package com.quasaren.minecapture;

import static org.junit.Assert.*;

import com.quasaren.minecapture.capture.IScreenCapture;
import com.quasaren.minecapture.capture.ScreenCap;
import com.quasaren.minecapture.main.MineCapture;
import com.quasaren.minecapture.util.Util;
import com.sun.net.httpserver.HttpServer;

import imagehost.ImageHost;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.main.Main;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class MineCaptureTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final Minecraft mc = Minecraft.func_71410_x();
	private static final ByteArrayOutputStream chat = new ByteArrayOutputStream();
	// the test's own host answers "CODE body" as each is put
	private static final BlockingQueue<String> replies = new LinkedBlockingQueue<String>();
	private static HttpServer ownHost;

	@BeforeClass
	public static void loadMod() throws Exception {
		System.setOut(new PrintStream(chat, true, "UTF-8"));
		mc.field_71439_g = new EntityPlayerSP();
		Main.loadMod(MineCapture.class.getName());
		// Port 0 takes any free port; proxyTo reads it back from getAddress.
		ownHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ownHost.createContext("/", exchange -> {
			String reply;
			try {
				// take blocks the server thread until a test queues a reply, so the upload stays
				// busy until then.
				reply = replies.take();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// A reply is "CODE body": the first three characters are the status and the body
			// starts at index 4, so "500 " gives an empty body.
			byte[] body = reply.substring(4).getBytes("UTF-8");
			exchange.sendResponseHeaders(Integer.parseInt(reply.substring(0, 3)), body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		ownHost.start();
	}

	@Test
	public void f4CapturesAndUploads() throws Exception {
		File stored = tmp.newFolder();
		// Through the proxy, requests to imagehost.example reach the local stub, which builds its
		// page link from the Host header that the client sent.
		proxyTo(ImageHost.start(0, stored));
		mc.field_71412_D = tmp.newFolder();
		// An earlier upload would otherwise cause the "Please wait" refusal that the third test
		// expects.
		Util.lastTime = 0;
		Main.renderTick(Keyboard.KEY_F4, true);
		Main.renderTick(Keyboard.KEY_F4, true);
		Main.renderTick(Keyboard.KEY_F4, false);
		awaitIdle();
		String out = chat();
		// Output starts with "[CHAT]", so splitting gives an empty first piece, and a length of 4
		// means three chat lines: one upload, even though F4 was down for two frames.
		assertTrue(out, out.startsWith("[CHAT] \u00a7aUploading...") && out.split("\\[CHAT]").length == 4);
		File png = new File(mc.field_71412_D, "screenshots/MineCapture").listFiles()[0];
		// The frame's pixel (x, y) is (x & 0xFF, y & 0xFF, 0x80), so (10, 20) is 0x0A1480. A
		// picture flipped upside down would have row 459 here, with green 203.
		assertEquals(10 << 16 | 20 << 8 | 0x80, ImageIO.read(png).getRGB(10, 20) & 0xFFFFFF);
		// The backreference requires the shown link and its click URL to match, and group 2 is the
		// id under which the host stored the file.
		Matcher link = Pattern.compile("Upload Complete: \\S*(http://imagehost.example/i/(\\d+)) <\\1>").matcher(out);
		assertTrue(out, link.find());
		assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(stored, link.group(2) + ".png").toPath()));
		assertEquals("http://i.imagehost.example/" + link.group(2) + ".png", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void renderTickTicksCapturesWhileAPlayerIsInTheWorld() throws Exception {
		final int[] ticks = {0};
		MineCapture.registerScreenCap(new IScreenCapture() {
			@Override
			public void tick() {
				ticks[0]++;
			}

			@Override
			public File captureScreen() {
				return null;
			}
		});
		Main.renderTick(Keyboard.KEY_NONE, false);
		EntityPlayerSP player = mc.field_71439_g;
		mc.field_71439_g = null;
		Main.renderTick(Keyboard.KEY_NONE, false);
		mc.field_71439_g = player;
		assertEquals(1, ticks[0]);
	}

	@Test
	public void f4WhileUploadingOrTooSoonIsRefused() throws Exception {
		proxyTo(ownHost);
		mc.field_71412_D = tmp.newFolder();
		Util.lastTime = 0;
		Main.press(Keyboard.KEY_F4);
		// The first upload waits on an empty reply queue, so this press finds it busy.
		Main.press(Keyboard.KEY_F4);
		// The reply "500 " releases the first upload.
		replies.put("500 ");
		awaitIdle();
		assertTrue(chat().contains("Upload already in progress"));
		// This press comes right after the first upload, so it is refused with a wait time.
		Main.press(Keyboard.KEY_F4);
		assertTrue(chat().matches("(?s).*Please wait another \\d+ seconds.*"));
	}

	@Test
	public void hostRepliesAreReportedAndClearBusy() throws Exception {
		proxyTo(ownHost);
		ScreenCap screen = new ScreenCap(tmp.newFile());
		// Each pair is a host reply and the expected chat text; the 404 reply expects no chat at
		// all.
		String[][] cases = {
			{"500 ", "\u00a7cUpload Failed\u00a7r: server returned error code: 500"},
			{"200 An error occurred", "\u00a7cAn error occurred"},
			{"200 MSG:Too big", "\u00a7cToo big"},
			{"404 Not found", ""}};
		for (String[] c : cases) {
			replies.put(c[0]);
			Util.uploadImage(screen);
			awaitIdle();
			assertEquals(c[0], c[1].isEmpty() ? "" : "[CHAT] " + c[1], chat().trim());
		}
	}

	private static void proxyTo(HttpServer host) {
		// http.proxyHost sends every plain HTTP request, whatever its host name, to the chosen
		// local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
	}

	private static void awaitIdle() throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, which is about 10 s, before failing.
		for (int i = 0; i < 100 && Util.isBusy(); i++) {
			Thread.sleep(100);
		}
		assertFalse(Util.isBusy());
	}

	private static String chat() throws Exception {
		String out = chat.toString("UTF-8");
		// Resetting means each read returns only the output since the previous read.
		chat.reset();
		return out;
	}
}
