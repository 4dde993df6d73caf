/*
 * Stand-in for Twitter's REST API 1.1, whose servers can't be had here. A JDK HttpServer that answers
 * statuses/user_timeline.json (screen_name) and search/tweets.json (q, found in the text) with the
 * tweets of a JSON file - an array of statuses in the API's form, entities with their indices - and
 * serves the avatar images the file names: a profile_image_url without a scheme is a file beside the
 * JSON file, sent as http://<host>/images/<name>. Credentials are not checked. No dependencies:
 *
 *     java stubs/twitter-api/twitterapi/TwitterApiStandIn.java PORT FILE
 */
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TwitterApiStandIn {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Twitter API stand-in on http://localhost:" + server.getAddress().getPort() + "/1.1/");
	}

	/** Serves the tweets of file on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, Path file) throws IOException {
		List<?> tweets = (List<?>) new Reader(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).value();
		Path dir = file.toAbsolutePath().getParent();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> handle(exchange, tweets, dir));
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange, List<?> tweets, Path dir) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String host = exchange.getRequestHeaders().getFirst("Host");
		int code = 200;
		String type = "application/json;charset=utf-8";
		byte[] body;
		Path image = dir.resolve(path.replaceFirst("^/images/", "")).normalize();
		if (path.startsWith("/images/") && dir.equals(image.getParent()) && Files.isRegularFile(image)) {
			type = "image/png";
			body = Files.readAllBytes(image);
		} else if (path.endsWith("/statuses/user_timeline.json")) {
			// Returns every tweet by the screen name in file order. It ignores count, since_id,
			// max_id and the other paging parameters that the real endpoint honours.
			body = json(matching(tweets, params.get("screen_name"), false), host);
		} else if (path.endsWith("/search/tweets.json")) {
			// q matches as a plain case-insensitive substring of the text, so a tag also hits
			// longer tags that begin with it, and every match comes back at once. The real search
			// instead matches terms and pages its results.
			List<Object> found = matching(tweets, params.get("q"), true);
			Map<String, Object> metadata = new LinkedHashMap<>();
			metadata.put("query", params.get("q"));
			metadata.put("count", new BigDecimal(found.size()));
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("statuses", found);
			result.put("search_metadata", metadata);
			body = json(result, host);
		} else {
			code = 404;
			body = "{\"errors\":[{\"message\":\"Sorry, that page does not exist\",\"code\":34}]}".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The tweets by the screen name, or with the words in their text. */
	private static List<Object> matching(List<?> tweets, String term, boolean inText) {
		List<Object> found = new ArrayList<>();
		for (Object tweet : tweets) {
			Map<?, ?> status = (Map<?, ?>) tweet;
			if (term != null && (inText
					? ((String) status.get("text")).toLowerCase().contains(term.toLowerCase())
					: term.equalsIgnoreCase((String) ((Map<?, ?>) status.get("user")).get("screen_name")))) {
				found.add(tweet);
			}
		}
		return found;
	}

	private static byte[] json(Object value, String host) {
		StringBuilder out = new StringBuilder();
		write(out, value, null, host);
		return out.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void write(StringBuilder out, Object value, Object key, String host) {
		if (value instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(sep);
				write(out, e.getKey(), null, host);
				out.append(':');
				write(out, e.getValue(), e.getKey(), host);
				sep = ",";
			}
			out.append(sep.equals("{") ? "{}" : "}");
		} else if (value instanceof List) {
			String sep = "[";
			for (Object item : (List<?>) value) {
				out.append(sep);
				write(out, item, null, host);
				sep = ",";
			}
			out.append(sep.equals("[") ? "[]" : "]");
		} else if (value instanceof String) {
			String s = (String) value;
			if ("profile_image_url".equals(key) && !s.contains("://")) {
				s = "http://" + host + "/images/" + s;
			}
			out.append('"');
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		} else if (value instanceof BigDecimal) {
			out.append(((BigDecimal) value).toPlainString());
		} else {
			out.append(value);
		}
	}

	/** A small JSON reader: objects, arrays, strings, numbers (BigDecimal), true, false and null. */
	private static final class Reader {
		private final String text;
		private int pos;

		Reader(String text) {
			this.text = text;
		}

		Object value() {
			char c = next();
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				if (peek() == '}') {
					pos++;
					return map;
				}
				do {
					next();
					String name = string();
					expect(':');
					map.put(name, value());
				} while (next() == ',');
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				if (peek() == ']') {
					pos++;
					return list;
				}
				do {
					list.add(value());
				} while (next() == ',');
				return list;
			}
			if (c == '"') {
				return string();
			}
			int start = --pos;
			while (pos < text.length() && "{}[],: \t\r\n".indexOf(text.charAt(pos)) < 0) {
				pos++;
			}
			String word = text.substring(start, pos);
			switch (word) {
				case "true": return Boolean.TRUE;
				case "false": return Boolean.FALSE;
				case "null": return null;
				default: return new BigDecimal(word);
			}
		}

		/** The rest of a string whose opening quote was read. */
		private String string() {
			StringBuilder s = new StringBuilder();
			for (char c = text.charAt(pos++); c != '"'; c = text.charAt(pos++)) {
				if (c == '\\') {
					c = text.charAt(pos++);
					int i = "btnfr".indexOf(c);
					if (c == 'u') {
						c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
						pos += 4;
					} else if (i >= 0) {
						c = "\b\t\n\f\r".charAt(i);
					}
				}
				s.append(c);
			}
			return s.toString();
		}

		private char peek() {
			char c = next();
			pos--;
			return c;
		}

		private char next() {
			while (Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
			return text.charAt(pos++);
		}

		private void expect(char c) {
			if (next() != c) {
				throw new IllegalArgumentException("expected " + c + " at " + pos);
			}
		}
	}
}
