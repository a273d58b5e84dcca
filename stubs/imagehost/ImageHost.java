// Stand-in for the image host at imagehost.example: stores each uploaded image under a new id and answers its page link.
package imagehost;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;

public class ImageHost {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	public static HttpServer start(int port, File folder) throws IOException {
		folder.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/scripts/imageUpload.php", exchange -> {
			byte[] image = new byte[0];
			Scanner fields = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
			while (fields.hasNext()) {
				String field = fields.next();
				if (field.startsWith("img=")) {
					image = Base64.decodeBase64(URLDecoder.decode(field.substring(4), "UTF-8"));
				}
			}
			String reply = "MSG:Not an image";
			if (ImageIO.read(new ByteArrayInputStream(image)) != null) {
				Path stored = Files.write(Files.createTempFile(folder.toPath(), "", ".png"), image);
				String id = stored.getFileName().toString().replace(".png", "");
				reply = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/i/" + id;
			}
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
