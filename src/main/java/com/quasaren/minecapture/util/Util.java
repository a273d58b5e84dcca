/*
 * Uploads a saved capture on a background thread. The PNG is read whole, Base64- and URL-encoded
 * into an img= form body, and POSTed in 256-byte chunks. The reply becomes a message and a
 * clipboard link. The static isBusy flag blocks overlapping uploads, and lastTime records the
 * start in seconds for the cooldown in ScreenCaptureFull.
 */
package com.quasaren.minecapture.util;

import com.quasaren.minecapture.capture.ScreenCap;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;

import org.apache.commons.codec.binary.Base64;

public class Util {
	
	/**
	 * Epoch seconds when the latest upload began. It is 0 before any upload, so the first press
	 * passes the cooldown.
	 */
	public static long lastTime;
	
    /**
     * Set when an upload starts and cleared on a 5xx reply, a normal finish, or an exception
     * caught in the worker.
     */
    private static boolean isBusy = false;

    /**
     * Does nothing while an upload runs. Otherwise it stamps lastTime, sets isBusy and runs
     * encodeFile on a new thread, so file reading and network I/O happen off the calling thread.
     */
    public static void uploadImage(final ScreenCap screen) {
        if (!isBusy) {
        	lastTime = System.currentTimeMillis()/1000;
            isBusy = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Util.encodeFile(screen);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        isBusy = false;
                    }
                }
            }).start();
        }
    }

    static void encodeFile(ScreenCap screen) throws Exception {
        FileInputStream inputStream = new FileInputStream(screen.getFile());
        // The buffer is sized from the file length cast to int and filled by one read call.
        byte[] buf = new byte[(int) screen.getFile().length()];
        inputStream.read(buf);
        inputStream.close();
        // For example, 3 file bytes become 4 Base64 chars, and any + / = then grows to 3 chars
        // each under URL encoding.
        final String base = "img=" + URLEncoder.encode(Base64.encodeBase64String(buf), "UTF-8");
        // Stored on the capture, where sendPost takes both Content-Length and the chunks from it.
        screen.setBytes(base.getBytes());
        sendPost(screen, base);
    }

    private static void sendPost(ScreenCap screen, String base) throws Exception {
        URL url = new URL("http://imagehost.example/scripts/imageUpload.php");
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("Content-Length", String.valueOf(screen.getBytes().length));
        con.setRequestProperty("uik", "UPLOAD_KEY_PLACEHOLDER");
        OutputStream os = con.getOutputStream();
        // The last slice is clipped to the array end; for example, 600 bytes go out as 256, 256
        // and 88. bytesSent still grows by 256 each pass, reaching 768 there.
        int CHUNK_SIZE = 256;
        int writtenBytes = 0;
        while (writtenBytes < screen.getBytes().length) {
            os.write(Arrays.copyOfRange(screen.getBytes(), writtenBytes, (writtenBytes + CHUNK_SIZE > screen.getBytes().length) ? screen.getBytes().length : (writtenBytes + CHUNK_SIZE)));
            writtenBytes += CHUNK_SIZE;
            screen.setBytesSent(writtenBytes);
        }
        os.close();
        // Only 5xx codes stop here. For other error codes, getInputStream below throws, and the
        // worker's catch clears isBusy.
        int responseCode = con.getResponseCode();
        if (responseCode >= 500) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED + "Upload Failed" + TextFormatting.RESET + ": server returned error code: " + responseCode));
            Util.isBusy = false;
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        StringBuffer response = new StringBuffer();
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();
        // The reply text picks the outcome. Text starting with An is shown in red, MSG: has its
        // prefix stripped and is shown in red, and anything else is taken as the page link.
        if (response.toString().startsWith("An")) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED + response.toString()));
        } else if (response.toString().startsWith("MSG:")) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(TextFormatting.RED + response.toString().substring(4)));
        } else {
            ITextComponent component_msg = new TextComponentString("Upload Complete: " + TextFormatting.YELLOW + TextFormatting.UNDERLINE + response.toString());
            // Clicking the message opens the reply exactly as returned.
            component_msg.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, response.toString()));
            // Turn the returned page link into the direct image link
            String directLink = response.toString();
            directLink = directLink.replaceAll("/i/", "/");
            directLink = directLink.replaceFirst("http://", "http://i.");
            directLink += ".png";
            Minecraft.func_71410_x().field_71439_g.func_145747_a(component_msg);
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString("Direct link copied to clipboard"));
            // The clipboard gets the derived direct link, while the clickable message keeps the
            // original reply.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(directLink), null);
        }
        // Cleared only after the reply is handled, so no new upload can start while these messages
        // are still being posted.
        Util.isBusy = false;
    }

    public static boolean isBusy() {
        return Util.isBusy;
    }
}
