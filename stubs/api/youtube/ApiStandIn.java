/*
 * Stand-in for the YouTube Data API v3 server, which no machine here can reach. It answers
 * GET /youtube/v3/search and GET /youtube/v3/videos?part=statistics from catalog.tsv beside it
 * (videoId, publishedAt, views, likes, dislikes, comments, title), printed as the API prints them,
 * and serves a plain placeholder image for the thumbnail URLs it gives, which point at itself.
 * Listens on 127.0.0.1 at the port given (0 for any free one): java youtube.ApiStandIn 8080
 */
package youtube;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class ApiStandIn {
	static final int ID = 0, PUBLISHED = 1, VIEWS = 2, LIKES = 3, DISLIKES = 4, COMMENTS = 5, TITLE = 6;

	final List<String[]> catalog = new ArrayList<String[]>();
	final HttpServer server;
	final AtomicInteger apiRequests = new AtomicInteger();
	final byte[] thumbnail;

	public ApiStandIn(int port) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				ApiStandIn.class.getResourceAsStream("catalog.tsv"), StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;)
			catalog.add(line.split("\t"));
		reader.close();

		BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(0x1565C0));
		graphics.fillRect(0, 0, 32, 18);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		thumbnail = png.toByteArray();

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/youtube/v3/search", exchange -> reply(exchange, "application/json", search(query(exchange))));
		server.createContext("/youtube/v3/videos", exchange -> reply(exchange, "application/json", statistics(query(exchange))));
		server.createContext("/thumbnail/", exchange -> reply(exchange, "image/png", thumbnail));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** How many search and statistics requests it has answered. */
	public int apiRequests() {
		return apiRequests.get();
	}

	public void stop() {
		server.stop(0);
	}

	private Map<String, String> query(HttpExchange exchange) {
		apiRequests.incrementAndGet();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private byte[] search(Map<String, String> query) {
		// Every search draws from the catalog newest first: q, order, type and key are not read,
		// unlike the real API, which filters by q and sorts by the order asked for.
		Comparator<String[]> order = Comparator.comparing((String[] video) -> video[PUBLISHED]).reversed();
		int maxResults = Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5")));
		List<Object> items = new ArrayList<Object>();
		catalog.stream().sorted(order).limit(maxResults).forEach(video -> {
			Map<String, Object> snippet = new LinkedHashMap<String, Object>();
			snippet.put("publishedAt", video[PUBLISHED]);
			snippet.put("title", video[TITLE]);
			snippet.put("description", video[TITLE] + ", music video.");
			snippet.put("thumbnails", Map.of("medium",
					Map.of("url", "http://127.0.0.1:" + port() + "/thumbnail/" + video[ID] + ".png")));
			items.add(Map.of("id", Map.of("videoId", video[ID]), "snippet", snippet));
		});
		// The reply holds only items, without the kind, etag and pageInfo fields of the real
		// search response.
		return json(Map.of("items", items));
	}

	private byte[] statistics(Map<String, String> query) {
		List<Object> items = new ArrayList<Object>();
		for (String id : query.getOrDefault("id", "").split(","))
			for (String[] video : catalog)
				if (video[ID].equals(id)) {
					Map<String, String> statistics = new LinkedHashMap<String, String>();
					statistics.put("viewCount", video[VIEWS]);
					statistics.put("likeCount", video[LIKES]);
					statistics.put("dislikeCount", video[DISLIKES]);
					statistics.put("favoriteCount", "0");
					statistics.put("commentCount", video[COMMENTS]);
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("id", id);
					item.put("statistics", statistics);
					items.add(item);
				}
		return json(Map.of("items", items));
	}

	private static byte[] json(Object body) {
		return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(body)
				.getBytes(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// Every request gets status 200; the real API answers a missing key or a bad parameter
		// with an error status.
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		ApiStandIn api = new ApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("YouTube Data API stand-in on http://127.0.0.1:" + api.port());
	}
}
