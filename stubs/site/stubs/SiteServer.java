/*
 * Stand-in for the sites the app scrapes (nanime.org, www.chia-anime.tv, m.chia-anime.tv,
 * www.animerush.tv and the video hosts their pages link), which can't be had here. It is a small
 * HTTP server on this machine that the app's JVM uses as its HTTP proxy, so the code's own
 * addresses reach it unchanged. GET http://HOST/PATH[?QUERY] answers the file PAGES/HOST/PATH,
 * where an empty PATH, one ending in "/" or one naming a folder adds "index.html", and a query is
 * appended to the file name as "?QUERY" with any "/" in it written "%2F". Missing files answer 404.
 * (The JDK's com.sun.net.httpserver finds no handler for a proxy request with an empty path, such
 * as "http://nanime.org", so this one reads the request itself.)
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;

public class SiteServer {
	public final File pages;
	final ServerSocket server;

	/** Serves PAGES on a free port of 127.0.0.1 and makes it this JVM's HTTP proxy. */
	public SiteServer(File pages) throws IOException {
		this.pages = pages;
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (true) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "site");
		accept.setDaemon(true);
		accept.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
	}

	/** The file that answers an address, as the comment at the top says. */
	File fileFor(URI uri, String hostHeader) {
		String host = uri.getHost() != null ? uri.getHost() : hostHeader.replaceAll(":.*", "");
		String path = uri.getRawPath() == null ? "" : uri.getRawPath();
		if (path.isEmpty() || path.endsWith("/")) {
			path += "index.html";
		} else if (new File(new File(pages, host), path).isDirectory()) {
			path += "/index.html";
		}
		if (uri.getRawQuery() != null) {
			path += "?" + uri.getRawQuery().replace("/", "%2F");
		}
		return new File(new File(pages, host), path);
	}

	void answer(Socket socket) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		String[] request = in.readLine().split(" ");
		String host = "";
		for (String line; (line = in.readLine()) != null && !line.isEmpty();) {
			if (line.toLowerCase().startsWith("host:")) {
				host = line.substring(5).trim();
			}
		}
		File file = fileFor(new URI(request[1]), host);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
		String name = file.getName().toLowerCase();
		String type = name.matches(".*\\.(png|gif|jpg|jpeg)") ? "image/" + name.replaceAll(".*\\.", "") : "text/html; charset=utf-8";
		OutputStream out = socket.getOutputStream();
		out.write(((file.isFile() ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
		out.write(body);
		out.flush();
	}
}
