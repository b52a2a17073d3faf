// Stands in for the game server's web side (config serverUrl): config segments, the server list,
// images, the notice flag, guild chat, the charge endpoints and the log uploads.
package com.branelia.kingdoms2.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * GET /res/data_n: config segment n; /res/home.png (the config imageUrl): the server list; an
 * avatar POSTed to .../userAlbum/upload?id=n: /userAlbum/n.png; other
 * /res/, /userAlbum/ and /guildIcon/ files: a 48x48 PNG of one colour by name (800x800 for a background), sounds a short silence; / (the
 * notice flag): 1, there is a notice (/notice/); /data/notice.json (the config jsonDataUrl): the client's latest
 * version, 1, newer than a build without a versionCode; /update/client.apk (the config updateUrl): that version's
 * package, a placeholder; /sms/to: the last SMS or mail the game server sent to that phone or e-mail
 * (a verification code), as the device there would receive it. POST replies (chat and charge) are gzipped JSON as http.HttpClient.post reads;
 * POST /chat/say {senderId, name, content} is another player's chat line; POST /march {senderId,
 * target, count} another player's march of that many infantry on a city, which he besieges; POST
 * /announce {start (seconds, now if absent), seconds, content} the operator's announcement.
 * Charge orders are kept but never paid (an order's "paid" stays false unless a test sets it):
 * /charge/query answers it; /charge/log {userId} lists the paid orders for the user as
 * {rs, error, logs: [{amount (fen), coins, channel 1 (the one channel of dict 2003), time (ms), payer}]},
 * the payer being the user who ordered. An order's content is the page of a WAP order, none for
 * a Unipay order (billed to the phone by the server) and the order text for the others; a card
 * order (/charge/orderCard) carries the card.
 */
final class WebSide {
	/** A sound: 0.05 s of silence, an 8 kHz 8-bit mono WAV. */
	static final byte[] SOUND = silence(400);
	/** Guild chat lines: id, sender id, name, text, time (seconds); the client asks for the lines after a time. */
	static final List<Object[]> chat = new CopyOnWriteArrayList<>(Arrays.<Object[]>asList(new Object[] {1, 100003, "石烈", "今晚一起守城", GameServer.now()}));
	/** Announcements: start (seconds), seconds shown, text, the user data version they came at. */
	static final List<Object[]> notices = new CopyOnWriteArrayList<>();

	final GameServer server;
	final int port;
	final byte[][] segments;
	final Map<Long, JSONObject> orders = new HashMap<>();
	/** The players' own avatars by the id they were uploaded under (AvatarIconLoader's file name). */
	final Map<String, byte[]> albums = new HashMap<>();

	WebSide(GameServer server, int port) throws Exception {
		this.server = server;
		this.port = port;
		this.segments = ConfigTables.segments(server, port);
	}

	void start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::serve);
		http.start();
		System.out.println("web side on port " + port);
	}

	void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		try {
			if (x.getRequestMethod().equals("POST")) {
				byte[] body = read(x.getRequestBody());
				if (path.endsWith("/userAlbum/upload")) {
					albums.put(x.getRequestURI().getQuery().replace("id=", ""), body);
					send(x, 200, new byte[0]);
				} else if (path.startsWith("/log/") || path.startsWith("/userAlbum/")) {
					send(x, 200, new byte[0]);
				} else {
					JSONObject reply = post(path, new JSONObject(new String(body, StandardCharsets.UTF_8)));
					send(x, reply == null ? 404 : 200, reply == null ? new byte[0] : gzip(reply.toString()));
				}
			} else if (path.matches("/res/data_\\d+") && Integer.parseInt(path.substring(10)) < segments.length) {
				send(x, 200, segments[Integer.parseInt(path.substring(10))]);
			} else if (path.equals("/res/home.png")) {
				send(x, 200, ConfigTables.SERVERS.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/")) {
				send(x, 200, "1".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/sms/")) {
				send(x, 200, sms(path.substring(5)).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/data/notice.json")) {
				send(x, 200, "{\"version\":1,\"notices\":[]}".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/update/client.apk")) {
				send(x, 200, "kingdoms2 stand-in update".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/notice/") || path.startsWith("/recharge/")) {
				send(x, 200, "<html><body>本地服务器</body></html>".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/res/") && (path.endsWith(".ogg") || path.endsWith(".mp3"))) {
				send(x, 200, SOUND);
			} else if (path.startsWith("/userAlbum/") && albums.containsKey(path.substring(11).replace(".png", ""))) {
				send(x, 200, albums.get(path.substring(11).replace(".png", "")));
			} else if (path.startsWith("/res/") || path.startsWith("/userAlbum/") || path.startsWith("/guildIcon/")) {
				send(x, 200, image(path));
			} else {
				send(x, 404, new byte[0]);
			}
		} catch (Exception e) {
			System.err.println(path + ": " + e);
			send(x, 500, new byte[0]);
		}
	}

	/** The JSON endpoints; null for an unknown path. */
	JSONObject post(String path, JSONObject q) throws Exception {
		synchronized (server) {
			switch (path) {
			case "/chat/guild/get": {
				JSONArray messages = new JSONArray();
				long lastId = q.optLong("lastId");
				Object[] newest = null;
				for (Object[] c : chat) {
					if ((Long) c[4] > lastId) {
						messages.put(new JSONObject().put("id", c[0]).put("senderId", c[1]).put("name", c[2]).put("content", c[3]).put("time", c[4]));
						newest = c;
					}
				}
				return new JSONObject().put("rs", 0).put("guildId", server.state.guildId).put("lastId", chat.size())
						.put("senderId", newest == null ? 0 : newest[1]).put("newMessage", newest != null)
						.put("updated", newest != null).put("messages", messages);
			}
			case "/chat/say":
				// another player speaks: the stand-in holds one account, so the others talk through this
				chat.add(new Object[] {chat.size() + 1, q.getInt("senderId"), q.getString("name"), q.getString("content"), GameServer.now()});
				return new JSONObject().put("rs", 0);
			case "/announce":
				// the server's operator announces, through this, from a start for that many seconds
				notices.add(new Object[] {q.optLong("start", GameServer.now()), q.getInt("seconds"), q.getString("content"), ++server.state.version});
				return new JSONObject().put("rs", 0);
			case "/march":
				// another player marches, as the others talk, through this; his siege is held as the player's are
				server.state.sieges.put(q.getLong("target"), new GameServer.Siege(++server.state.nextId, q.getLong("target"),
						(int) GameServer.now() + GameServer.SIEGE, q.getInt("senderId"), new TreeMap<>(Map.of(101, q.getInt("count")))));
				server.state.version++;
				return new JSONObject().put("rs", 0);
			case "/charge/orderAlipay":
			case "/charge/orderUnipay":
			case "/charge/orderWap":
			case "/charge/orderUnionPay":
			case "/charge/orderCard": {
				long id = q.optLong("orderId") != 0 ? q.optLong("orderId") : 1000 + orders.size() + 1;
				orders.put(id, q.put("time", System.currentTimeMillis()));
				String content = path.endsWith("Wap") ? "http://127.0.0.1:" + port + "/recharge/?order=" + id
						: path.endsWith("Unipay") ? "" : "order=" + id + "&amount=" + q.optInt("amount");
				return new JSONObject().put("rs", 0).put("error", "").put("orderId", id).put("content", content);
			}
			case "/charge/prepay":
				return new JSONObject().put("rs", orders.containsKey(q.optLong("orderId")) ? 0 : 1);
			case "/charge/query":
				return new JSONObject().put("rs", orders.containsKey(q.optLong("orderId")) ? 0 : 1)
						.put("paid", orders.containsKey(q.optLong("orderId")) && orders.get(q.optLong("orderId")).optBoolean("paid"));
			case "/charge/log": {
				JSONArray logs = new JSONArray();
				for (JSONObject o : orders.values()) {
					if (o.optBoolean("paid") && o.optInt("targetId") == q.getInt("userId")) {
						logs.put(new JSONObject().put("amount", o.optInt("amount")).put("coins", o.optInt("amount") / 100)
								.put("channel", 1).put("time", o.optLong("time")).put("payer", o.optInt("userId")));
					}
				}
				return new JSONObject().put("rs", 0).put("error", "").put("logs", logs);
			}
			default:
				return null;
			}
		}
	}

	/** The last SMS or mail the game server sent to an address, "" for none. */
	String sms(String to) {
		synchronized (server) {
			String text = "";
			for (String[] sent : server.sent) {
				text = sent[0].equals(to) ? sent[1] : text;
			}
			return text;
		}
	}

	/**
	 * A placeholder picture: a square of one colour, the same for one name; a background (_bg) is
	 * large enough to hold what is placed on it, as the castle's buildings.
	 */
	static byte[] image(String name) throws IOException {
		int size = name.contains("_bg") ? 800 : 48;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
		g.fillRect(0, 0, size, size);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static byte[] silence(int samples) {
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
				.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		while (wav.hasRemaining()) {
			wav.put((byte) 128);
		}
		return wav.array();
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static byte[] gzip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	static void send(HttpExchange x, int code, byte[] body) throws IOException {
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			x.getResponseBody().write(body);
		}
		x.close();
	}
}
