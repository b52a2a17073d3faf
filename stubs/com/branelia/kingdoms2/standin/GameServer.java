// Stands in for the game server: the socket protocol of http.HttpConnection on this machine, answered
// from a small in-memory game state; its web side (segments, chat, charge) is WebSide.
package com.branelia.kingdoms2.standin;

import com.branelia.kingdoms2.proto.*;
import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.ProtobufIOUtil;
import com.dyuproject.protostuff.Schema;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One thread per socket. Frames are those of HttpConnection (little-endian):
 * request {@code int length | short type | int sequence | int extra | body}, reply
 * {@code int length | short type | int sequence | short error | body}. Login-type bodies are RSA
 * under the key pair whose public half segment 1 serves, and their replies are plain; every other
 * body is AES/CFB under the segment key until a login on that socket hands out a session key.
 * Every session key is chosen so that its first two keystream bytes equal the segment key's, so
 * the ServerWhere reply (an empty host, which is the loopback address, and the port) reads the same
 * under whichever key the client holds. A socket without a login answers 149 to anything but
 * ServerWhere, ChannelActivate, Logout and the login types.
 */
public final class GameServer {
	static final Set<Integer> LOGIN_TYPES = new HashSet<>(Arrays.asList(3, 4, 5, 6, 53, 74));
	/** The heartbeat's own reads; every other request may change the state, so it bumps its version. */
	static final Set<Integer> READS = new HashSet<>(Arrays.asList(MessageType.MSG_REQ_HEARTBEAT.getNumber(),
			MessageType.MSG_REQ_USER_DATA_SYN.getNumber(), MessageType.MSG_REQ_STATIC_USER_DATA_QUERY.getNumber()));

	final KeyPair rsa;
	final byte[] aesKey = new byte[16], aesIv = new byte[16];
	final SecureRandom random = new SecureRandom();
	final int port;
	final Map<Integer, Route> routes = new HashMap<>();

	/** A request type: its body's proto class (null reads the raw wire) and the reply's. */
	static final class Route {
		final Class<?> request, reply;
		final Handler handler;
		Route(Class<?> request, Class<?> reply, Handler handler) {
			this.request = request;
			this.reply = reply;
			this.handler = handler;
		}
	}

	interface Handler {
		/** The reply: a proto message, raw bytes, or null for the reply class filled from the state. */
		Object on(Q q, Conn c) throws Exception;
	}

	static final class Refusal extends Exception {
		final short code;
		Refusal(int code) {
			super("error " + code);
			this.code = (short) code;
		}
	}

	/** A socket: the session key once a login succeeds on it. */
	static final class Conn {
		byte[] key;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7701;
		int webPort = args.length > 1 ? Integer.parseInt(args[1]) : 7702;
		GameServer server = new GameServer(port);
		new WebSide(server, webPort).start();
		server.listen();
	}

	/** The keys come from a fixed seed, so segments a client stored stay valid after a restart. */
	public GameServer(int port) throws Exception {
		this.port = port;
		SecureRandom seed = SecureRandom.getInstance("SHA1PRNG");
		seed.setSeed("kingdoms2 stand-in".getBytes("UTF-8"));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024, seed);
		rsa = generator.generateKeyPair();
		seed.nextBytes(aesKey);
		seed.nextBytes(aesIv);
		state = new State();
		routes();
	}

	public void listen() throws IOException {
		ServerSocket socket = new ServerSocket(port);
		System.out.println("game server on port " + port);
		while (true) {
			Socket s = socket.accept();
			Thread t = new Thread(() -> serve(s));
			t.setDaemon(true);
			t.start();
		}
	}

	void serve(Socket s) {
		Conn c = new Conn();
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				byte[] head = new byte[4];
				in.readFully(head);
				ByteBuffer frame = ByteBuffer.wrap(new byte[le(head).getInt()]).order(ByteOrder.LITTLE_ENDIAN);
				in.readFully(frame.array());
				short type = frame.getShort();
				int sequence = frame.getInt(), extra = frame.getInt();
				byte[] body = Arrays.copyOfRange(frame.array(), 10, frame.capacity()), reply = new byte[0];
				short error = 0;
				try {
					reply = handle(c, type, body);
				} catch (Refusal e) {
					error = e.code;
				} catch (Exception e) {
					System.err.println("type " + type + ": " + e);
					error = 1;
				}
				ByteBuffer r = ByteBuffer.allocate(12 + reply.length).order(ByteOrder.LITTLE_ENDIAN);
				r.putInt(8 + reply.length).putShort(type).putInt(sequence).putShort(error).put(reply);
				out.write(r.array());
				out.flush();
			}
		} catch (EOFException e) {
		} catch (IOException e) {
			System.err.println("socket: " + e);
		}
	}

	static ByteBuffer le(byte[] b) {
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
	}

	synchronized byte[] handle(Conn c, int type, byte[] body) throws Exception {
		boolean login = LOGIN_TYPES.contains(type);
		if (type == MessageType.MSG_REQ_SERVER_WHERE.getNumber()) {
			return aes(Cipher.ENCRYPT_MODE, c.key != null ? c.key : aesKey, new byte[] {(byte) port, (byte) (port >> 8)});
		}
		if (login) {
			body = rsa(body);
		} else if (c.key == null) {
			if (type == MessageType.MSG_REQ_CHANNEL_ACTIVATE.getNumber() || type == MessageType.MSG_REQ_LOGOUT.getNumber()) {
				return new byte[0];
			}
			throw new Refusal(149);
		} else {
			body = aes(Cipher.DECRYPT_MODE, c.key, body);
		}
		Route route = routes.get(type);
		if (route == null) {
			throw new Refusal(2);
		}
		fightSieges();
		things.clear();
		deltas.clear();
		Object reply = route.handler.on(route.request == null ? Q.raw(body) : Q.read(body, route.request), c);
		if (!READS.contains(type)) {
			state.version++;
		}
		if (reply == null && route.reply != null) {
			reply = fill(route.reply);
		}
		byte[] out = reply == null ? new byte[0] : reply instanceof byte[] ? (byte[]) reply : bytes(reply);
		return login || c.key == null ? out : aes(Cipher.ENCRYPT_MODE, c.key, out);
	}

	byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(aesIv));
		return cipher.doFinal(data);
	}

	byte[] rsa(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += 128) {
			out.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
		}
		return out.toByteArray();
	}

	/** A fresh session key whose first two keystream bytes match the segment key's (see the class comment). */
	byte[] sessionKey() throws Exception {
		byte[] want = aes(Cipher.ENCRYPT_MODE, aesKey, new byte[2]), key = new byte[16];
		Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
		do {
			random.nextBytes(key);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(aesIv));
		} while (!Arrays.equals(cipher.doFinal(new byte[2]), want));
		return key;
	}

	// ---- proto messages through the client's own schemas ----

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, InvocationHandler h) {
		return (T) Proxy.newProxyInstance(GameServer.class.getClassLoader(), new Class[] {type}, h);
	}

	@SuppressWarnings("unchecked")
	static Schema<Object> schema(Object message) {
		return ((Message<Object>) message).cachedSchema();
	}

	static byte[] bytes(Object message) {
		return ProtobufIOUtil.toByteArray(message, schema(message), LinkedBuffer.allocate(1024));
	}

	/**
	 * A message of class c built by its own mergeFrom from pairs of field number and value; a List
	 * value repeats the field and a null value leaves it out. A wrong number or value type throws.
	 */
	static <T> T m(Class<T> c, Object... fields) {
		try {
			T message = c.getDeclaredConstructor().newInstance();
			Deque<Object[]> queue = new ArrayDeque<>();
			for (int i = 0; i < fields.length; i += 2) {
				for (Object v : fields[i + 1] instanceof List ? (List<?>) fields[i + 1] : Collections.singletonList(fields[i + 1])) {
					if (v != null) {
						queue.add(new Object[] {fields[i], v});
					}
				}
			}
			Object[][] current = {null};
			Input input = proxy(Input.class, (p, method, a) -> {
				switch (method.getName()) {
				case "readFieldNumber":
					current[0] = queue.poll();
					return current[0] == null ? 0 : current[0][0];
				case "handleUnknownField":
					throw new IllegalArgumentException(c.getSimpleName() + " has no field " + a[0]);
				default:
					return convert(current[0][1], method.getReturnType());
				}
			});
			schema(message).mergeFrom(input, message);
			return message;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Object convert(Object v, Class<?> t) throws Exception {
		if (v instanceof Enum) {
			v = v.getClass().getMethod("getNumber").invoke(v);
		}
		if (t == int.class) {
			return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue();
		} else if (t == long.class) {
			return ((Number) v).longValue();
		} else if (t == boolean.class) {
			return v instanceof Boolean ? v : ((Number) v).intValue() != 0;
		} else if (t == float.class || t == double.class) {
			return t == float.class ? (Object) ((Number) v).floatValue() : (Object) ((Number) v).doubleValue();
		} else if (t == String.class) {
			return String.valueOf(v);
		} else if (t == ByteString.class) {
			return ByteString.copyFrom(v instanceof byte[] ? (byte[]) v : String.valueOf(v).getBytes("UTF-8"));
		} else if (t == byte[].class) {
			return v instanceof byte[] ? v : String.valueOf(v).getBytes("UTF-8");
		}
		return v;
	}

	/** Field number to nested message class of c's non-repeated message fields, found by probing its mergeFrom. */
	static final Map<Class<?>, Map<Integer, Class<?>>> NESTED = new HashMap<>();

	static synchronized Map<Integer, Class<?>> nested(Class<?> c) throws Exception {
		Map<Integer, Class<?>> found = NESTED.get(c);
		if (found == null) {
			found = new TreeMap<>();
			for (int n = 1; n <= 300; n++) {
				int number = n;
				Object message = c.getDeclaredConstructor().newInstance();
				Class<?>[] type = {null};
				int[] step = {0};
				Input input = proxy(Input.class, (p, method, a) -> {
					switch (method.getName()) {
					case "readFieldNumber":
						return step[0]++ == 0 ? number : 0;
					case "handleUnknownField":
						throw new EOFException();
					case "mergeObject":
						type[0] = ((Schema<?>) a[1]).typeClass();
						return ((Schema<?>) a[1]).newMessage();
					default:
						return convert(0, method.getReturnType());
					}
				});
				try {
					schema(message).mergeFrom(input, message);
				} catch (Exception e) {
					continue;
				}
				if (type[0] != null && !hasList(message)) {
					found.put(n, type[0]);
				}
			}
			NESTED.put(c, found);
		}
		return found;
	}

	static boolean hasList(Object message) throws IllegalAccessException {
		for (Field f : message.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && List.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				if (f.get(message) != null) {
					return true;
				}
			}
		}
		return false;
	}

	/** The reply class with each single message field that the state has a block for. */
	Object fill(Class<?> c) throws Exception {
		List<Object> fields = new ArrayList<>();
		for (Map.Entry<Integer, Class<?>> e : nested(c).entrySet()) {
			fields.add(e.getKey());
			fields.add(block(e.getValue()));
		}
		return m(c, fields.toArray());
	}

	/** A request body read back through its class's own mergeFrom and writeTo, or from the raw wire. */
	static final class Q {
		final Map<Integer, List<Object>> f = new HashMap<>();

		static Q read(byte[] body, Class<?> c) throws Exception {
			Object message = c.getDeclaredConstructor().newInstance();
			try {
				ProtobufIOUtil.mergeFrom(body, message, schema(message));
				return of(message, schema(message));
			} catch (RuntimeException | IOException e) {
				return raw(body);
			}
		}

		@SuppressWarnings("unchecked")
		static Q of(Object message, Schema<Object> schema) throws IOException {
			Q q = new Q();
			schema.writeTo(proxy(Output.class, (p, method, a) -> {
				if (method.getName().equals("writeObject")) {
					q.add(a[0], of(a[1], (Schema<Object>) a[2]));
				} else if (method.getName().equals("writeByteRange")) {
					q.add(a[1], Arrays.copyOfRange((byte[]) a[2], (int) a[3], (int) a[3] + (int) a[4]));
				} else {
					q.add(a[0], a[1] instanceof ByteString ? ((ByteString) a[1]).toByteArray() : a[1]);
				}
				return null;
			}), message);
			return q;
		}

		/** Varints as Long, length-delimited fields as byte[]; for bodies whose class cannot read them. */
		static Q raw(byte[] b) {
			Q q = new Q();
			ByteBuffer in = ByteBuffer.wrap(b);
			while (in.hasRemaining()) {
				long tag = varint(in);
				switch ((int) tag & 7) {
				case 0:
					q.add((int) (tag >>> 3), varint(in));
					break;
				case 2:
					byte[] v = new byte[(int) varint(in)];
					in.get(v);
					q.add((int) (tag >>> 3), v);
					break;
				case 5:
					q.add((int) (tag >>> 3), (long) in.order(ByteOrder.LITTLE_ENDIAN).getInt());
					break;
				default:
					q.add((int) (tag >>> 3), in.order(ByteOrder.LITTLE_ENDIAN).getLong());
				}
			}
			return q;
		}

		static long varint(ByteBuffer in) {
			long v = 0;
			for (int shift = 0;; shift += 7) {
				byte b = in.get();
				v |= (long) (b & 0x7f) << shift;
				if (b >= 0) {
					return v;
				}
			}
		}

		void add(Object number, Object value) {
			f.computeIfAbsent((Integer) number, k -> new ArrayList<>()).add(value);
		}

		Object v(int n) {
			List<Object> l = f.get(n);
			return l == null ? null : l.get(0);
		}

		long l(int n) {
			Object v = v(n);
			return v instanceof Number ? ((Number) v).longValue() : v instanceof Boolean && (Boolean) v ? 1 : 0;
		}

		int i(int n) {
			return (int) l(n);
		}

		String s(int n) {
			Object v = v(n);
			return v == null ? "" : v instanceof byte[] ? new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8) : String.valueOf(v);
		}

		Q m(int n) {
			Object v = v(n);
			return v instanceof Q ? (Q) v : v instanceof byte[] ? raw((byte[]) v) : new Q();
		}

		List<Q> ms(int n) {
			List<Q> r = new ArrayList<>();
			for (Object v : f.getOrDefault(n, Collections.emptyList())) {
				r.add(v instanceof Q ? (Q) v : raw((byte[]) v));
			}
			return r;
		}

		/** Numbers of a repeated field, packed or not. */
		List<Long> longs(int n) {
			List<Long> r = new ArrayList<>();
			for (Object v : f.getOrDefault(n, Collections.emptyList())) {
				if (v instanceof byte[]) {
					ByteBuffer in = ByteBuffer.wrap((byte[]) v);
					while (in.hasRemaining()) {
						r.add(varint(in));
					}
				} else {
					r.add(((Number) v).longValue());
				}
			}
			return r;
		}
	}

	/** A packed repeated uint64 field 10 (IdList, whose own writer does not pack). */
	static byte[] packedIds(Collection<Long> ids) {
		ByteArrayOutputStream values = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		for (long id : ids) {
			putVarint(values, id);
		}
		out.write(82);
		putVarint(out, values.size());
		out.write(values.toByteArray(), 0, values.size());
		return out.toByteArray();
	}

	static void putVarint(ByteArrayOutputStream out, long v) {
		while ((v & ~0x7fL) != 0) {
			out.write((int) (v & 0x7f) | 0x80);
			v >>>= 7;
		}
		out.write((int) v);
	}

	// ---- the game state ----

	static final int MONEY = 20, FOOD = 21, WOOD = 22, EXP = 2, EXPLOIT = 3, LEVEL = 6, CURRENCY = 7, STONE = 23;
	static final int THING_ITEM = 2, THING_BUILDING = 3, THING_HERO = 4, THING_ARM = 5;
	/** The castle's 民居 (ConfigTables.CASTLE), whose level grows the city's population. */
	static final int HOUSE = 5700;
	/** The item types of prop_item.csv. */
	static final List<Integer> ITEM_TYPES = Arrays.asList(1001, 1002, 1003, 1004, 2001);

	static final class Hero {
		/** at: the fief the hero stands in, 0 for the city; status 1 guards it. */
		long id, at;
		int type, level = 1, exp, star = 1, stamina = 100, status;
		/** The skill slots' prop_skill.csv rows (0: none): the hero's own skill, which stays, then a free slot. */
		List<Integer> skills = new ArrayList<>();
		/** The proficiencies with arm types 1-3 (hero_troop_name.csv), up to 100 a star; saved: before the strengthens not yet kept. */
		int[] props, saved;
		Hero(long id, int type, int level) {
			this.id = id;
			this.type = type;
			this.level = level;
			skills.add(type);
			skills.add(0);
			int prop = Math.min(100, 10 * level);
			props = new int[] {prop, prop, prop};
		}
	}

	static final class Goods {
		final long id;
		final int type;
		int count;
		Goods(long id, int type, int count) {
			this.id = id;
			this.type = type;
			this.count = count;
		}
	}

	/** Another player: a friend, a guild mate, a neighbour on the map. */
	static final class Player {
		/** Another player's gender (1 female, 2 male) and birthday (seconds); the account's own gender is State's. */
		final int id, level, gender, birthday;
		final String name;
		final long fief;
		Player(int id, String name, int level, long fief, int gender, int birthday) {
			this.id = id;
			this.name = name;
			this.level = level;
			this.fief = fief;
			this.gender = gender;
			this.birthday = birthday;
		}
	}

	/**
	 * A march on another player's city (the player's, or another's through WebSide), held as a
	 * siege until its end (server seconds), then fought; attacker: whose march it is, aid: the
	 * troops the player sends to defend the city, assist: those he sends to the attack of a guild
	 * mate; cards: those his side bought (购买神兵) in it, as model.Reward reads them: the card, its
	 * kind (poker_config.csv) and the soldiers.
	 */
	static final class Siege {
		final long id, target;
		final int end, attacker;
		final Map<Integer, Integer> troops, aid = new TreeMap<>(), assist = new TreeMap<>();
		final List<int[]> cards = new ArrayList<>();
		/** The player's general leading the attack, 0 for none. */
		long hero;
		Siege(long id, long target, int end, int attacker, Map<Integer, Integer> troops) {
			this.id = id;
			this.target = target;
			this.end = end;
			this.attacker = attacker;
			this.troops = troops;
		}
	}

	/** How long a siege lasts, in seconds. */
	static final int SIEGE = 30;

	/**
	 * One account with its city: the city hall (building_prop id type * 100 + level) and the
	 * castle's buildings (ConfigTables.CASTLE ids); pop is the city's population at popSince, which
	 * its 民居 grows (GameServer.pop). The city stands among the fiefs once the castle lays it down.
	 */
	static final class State {
		int userId = 100001, nextId = 1000, cityX = 100, cityY = 102, guildId = 1, guildLeader = 100001, guildLevel = 1;
		int checkinDays, lastCheckin, vip, guildVersion = 1, pop = 1000, popSince;
		/** The guild that invites the player (0: none): the guild the player left keeps its other members and asks the player back. */
		int guildInvite;
		/** When that guild asked the player back: the real log's event (kind 18), which the heartbeat's time tells. */
		long invitedAt;
		/**
		 * How many of the mails the logged-in client holds (none after a login, its store may be new): the
		 * heartbeat tells of the others, the message query brings them.
		 */
		int mailsDelivered;
		long guideFlags;
		/** The player's city (prop_country's index), which a location in another zone moves. */
		int city = 1;
		/** The version of the user data: the heartbeat's code, the sync's; a client whose sync is older syncs again. */
		int version = 1;
		String name = "", imsi, token, password = "", guildName = "星火盟", guildNotice = "同心协力";
		/** The profile the player edits (gender 1 female, 2 male; an avatar above 1000 is an uploaded picture) and binds. */
		int gender, image = 1;
		String sign = "", phone = "", email = "", idCard = "";
		/** The last code sent (by SMS or mail) and where; how many find-backs were asked (five at most). */
		int code, restores;
		String codeTo = "";
		boolean registered;
		final Map<Integer, Integer> attrs = new TreeMap<>(), troops = new TreeMap<>(), techs = new TreeMap<>();
		/** Each arm's enhanced stats by arm * 100 + stat type: level and steps into it. */
		final Map<Integer, int[]> armSkills = new TreeMap<>();
		/** Each quest's progress on its condition (quest_condition.csv level 1, cost 0). */
		final Map<Integer, Integer> questProgress = new TreeMap<>(Map.of(1, 2, 2, 100, 3, 1));
		final List<Integer> buildings = new ArrayList<>(Arrays.asList(101, 5410, 5420, 5600, 5990, 5480, 5500));
		/** The castle's producing buildings by group: since when they grow, and what they hold already. */
		final Map<Integer, int[]> production = new TreeMap<>(Map.of(5500, new int[] {(int) now(), 0}));
		final List<Hero> heroes = new ArrayList<>();
		final List<Goods> items = new ArrayList<>();
		final List<Integer> quests = new ArrayList<>(Arrays.asList(1, 2, 3)), questsDone = new ArrayList<>();
		final List<Integer> friends = new ArrayList<>(Arrays.asList(100002)), blacklist = new ArrayList<>();
		final List<Integer> members = new ArrayList<>(Arrays.asList(100001, 100003)), invites = new ArrayList<>();
		final List<Player> players = new ArrayList<>();
		/** lost: the fiefs the player gave up, which the sync reports as removed. */
		final List<Long> favorites = new ArrayList<>(), fiefs = new ArrayList<>(), lost = new ArrayList<>();
		/** The troops on each fief but the city (whose troops are troops); when each fief's food was last received. */
		final Map<Long, Map<Integer, Integer>> garrisons = new HashMap<>();
		final Map<Long, Long> received = new HashMap<>();
		/** The building on each fief but the city that was built up from its 农田 (301). */
		final Map<Long, Integer> fiefBuildings = new HashMap<>();
		/**
		 * The sieges the player's marches hold and the other sieges he sees, by the city besieged; the
		 * ids of those fought since the login, which the sync reports as removed.
		 */
		final Map<Long, Siege> sieges = new HashMap<>();
		final List<Long> fought = new ArrayList<>();
		final List<Object[]> log = new ArrayList<>();
		/** The troop log (部队日志): a line (id, time, text) for each change to the player's troops. */
		final List<Object[]> troopLog = new ArrayList<>();
		final List<Object[]> mails = new ArrayList<>();
		/** Battle reports by id; the campaign's clears and best stars by stage * 10 + mode; the chapters whose reward was claimed. */
		final Map<Long, PlayerInfo> reports = new HashMap<>();
		final Map<Integer, int[]> campaign = new TreeMap<>();
		/** The guild's announcement (guildNotice is its description). */
		String guildAnnouncement = "";
		/** The guild the player left (0: none): its name, its detail as he left it and the members who stay in it. */
		int formerGuild;
		String formerGuildName;
		GuildDetailWrapper formerDetail;
		List<Integer> formerMembers = new ArrayList<>();
		/** When each pending invite of the guild was sent. */
		final Map<Integer, Long> inviteTimes = new HashMap<>();
		/** The guilds' logs: id, guild, GuildLogEvent number, source, target (the source when none); the guild's members have joined it. */
		final List<long[]> guildLog = new ArrayList<>(members.stream().map(u -> new long[] {members.indexOf(u) + 1, guildId, 1, u, u}).toList());

		final Set<Integer> chapterRewards = new TreeSet<>();

		State() {
			int[][] a = {{EXP, 120}, {LEVEL, 10}, {CURRENCY, 2000}, {MONEY, 10000}, {FOOD, 8000}, {WOOD, 6000}, {EXPLOIT, 0}, {STONE, 4}};
			for (int[] e : a) {
				attrs.put(e[0], e[1]);
			}
			troops.put(101, 500);
			troops.put(102, 300);
			troops.put(103, 100);
			heroes.add(new Hero(1, 1, 10));
			heroes.add(new Hero(2, 2, 3));
			heroes.add(new Hero(3, 3, 1));
			items.add(new Goods(11, 1001, 5));
			items.add(new Goods(12, 1002, 3));
			items.add(new Goods(13, 1003, 2));
			items.add(new Goods(14, 1004, 1));
			players.add(new Player(100002, "林远", 6, tile(102, 101), 2, 700617600));
			players.add(new Player(100003, "石烈", 4, tile(98, 103), 2, 591753600));
			// far off the neighbours, in no guild and no friend
			players.add(new Player(100004, "陈默", 3, tile(130, 130), 1, 806284800));
			// the 重镇 涿郡 (holy_fief.csv)
			fiefs.add(tile(101, 99));
			mails.add(new Object[] {1L, 100002, "林远", "欢迎来到本服，有事随时找我。", false});
		}

		long city() {
			return tile(cityX, cityY);
		}

		int level() {
			return attrs.get(LEVEL);
		}

		Player player(long id) {
			for (Player p : players) {
				if (p.id == id) {
					return p;
				}
			}
			return id == userId ? new Player(userId, name, level(), city(), 0, 0) : null;
		}

		Hero hero(long id) throws Refusal {
			for (Hero h : heroes) {
				if (h.id == id) {
					return h;
				}
			}
			throw new Refusal(301);
		}

		/** The item of that id, else the first of that type (a new item's id may be another's type). */
		Goods item(long id) throws Refusal {
			for (Goods i : items) {
				if (i.id == id) {
					return i;
				}
			}
			for (Goods i : items) {
				if (i.type == id) {
					return i;
				}
			}
			throw new Refusal(401);
		}
	}

	static long tile(int x, int y) {
		return (long) x << 32 | y;
	}

	final State state;
	/** The changes of the request being answered, for its reward bundle. */
	final List<Object> things = new ArrayList<>();
	final Map<Integer, Integer> deltas = new TreeMap<>();

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Adds to an attribute (money, food, ...); a cost larger than the stock is refused with 10. Exp
	 * past 100 * level * level (prop_user.csv) raises the level.
	 */
	void gain(int attr, int delta) throws Refusal {
		int have = state.attrs.getOrDefault(attr, 0);
		if (have + delta < 0) {
			throw new Refusal(10);
		}
		state.attrs.put(attr, have + delta);
		deltas.merge(attr, delta, Integer::sum);
		if (attr == EXP && have + delta >= 100 * state.level() * state.level()) {
			gain(LEVEL, 1);
		}
	}

	void thing(int kind, long id, int type, int count) {
		things.add(m(ValueRecordMessage.class, 10, kind, 20, id, 30, type, 40, count, 50, 0));
	}

	void addItem(int type, int count) throws Refusal {
		if (!ITEM_TYPES.contains(type)) {
			throw new Refusal(401);
		}
		for (Goods i : state.items) {
			if (i.type == type) {
				i.count += count;
				thing(THING_ITEM, i.id, type, count);
				return;
			}
		}
		Goods i = new Goods(++state.nextId, type, count);
		state.items.add(i);
		thing(THING_ITEM, i.id, type, count);
	}

	/** An item's price in currency: the duration column of prop_item.csv, the shop's 元宝 price. */
	static int price(int type) throws Refusal {
		for (String row : ConfigTables.texts().get("prop_item.csv").split("\n")) {
			String[] column = row.split(",");
			if (column[0].equals(String.valueOf(type))) {
				return Integer.parseInt(column[6]);
			}
		}
		throw new Refusal(401);
	}

	void useItem(long id, int count) throws Refusal {
		Goods i = state.item(id);
		if (i.count < count) {
			throw new Refusal(402);
		}
		i.count -= count;
		if (i.count == 0) {
			state.items.remove(i);
		}
		thing(THING_ITEM, i.id, i.type, -count);
	}

	/** Adds percent % of each count of a GroupMessage of unit id and count to the city's troops. */
	void moveTroops(Q group, int percent) throws Refusal {
		for (Q e : group.ms(10)) {
			int type = e.i(10), count = e.i(20) * percent / 100;
			if (state.troops.getOrDefault(type, 0) + count < 0) {
				throw new Refusal(501);
			}
			state.troops.merge(type, count, Integer::sum);
			thing(THING_ARM, type, type, count);
		}
	}

	/**
	 * Moves a GroupMessage of unit id and count from the city to a fief's garrison (sign 1) or back
	 * (-1); a troop none are left of leaves the garrison.
	 */
	void station(long fief, Q group, int sign) throws Refusal {
		Map<Integer, Integer> garrison = state.garrisons.computeIfAbsent(fief, k -> new TreeMap<>());
		for (Q e : group.ms(10)) {
			if (garrison.getOrDefault(e.i(10), 0) + sign * e.i(20) < 0) {
				throw new Refusal(501);
			}
		}
		moveTroops(group, -100 * sign);
		for (Q e : group.ms(10)) {
			garrison.merge(e.i(10), sign * e.i(20), (a, b) -> a + b == 0 ? null : a + b);
		}
	}

	void log(int type, String title, String desc) {
		log(type, title, desc, 0);
	}

	/** A log line; a battle's is the id of its report (BattleLogInfo 70). */
	void log(int type, String title, String desc, long report) {
		state.log.add(new Object[] {type, now(), title, desc, report});
	}

	void troopLog(String text) {
		state.troopLog.add(new Object[] {state.troopLog.size() + 1L, now(), text});
	}

	/** The troop log's line for the soldiers of a unit lost in a battle, if any were. */
	void troopLost(int unit, int count) {
		if (count > 0) {
			troopLog("战斗损失" + row("prop_troop.csv", unit + ",")[1] + count + "名");
		}
	}

	/** A line of a guild's log: who did it, to whom (himself when to nobody). */
	void guildLog(int guild, GuildLogEvent event, int source, int target) {
		state.guildLog.add(new long[] {state.guildLog.size() + 1, guild, event.getNumber(), source, target});
	}

	// ---- blocks: the state as the proto messages the replies are made of ----

	Object block(Class<?> c) {
		if (c == ListPairMessage.class) {
			return bundle();
		} else if (c == ProfileEnvelope.class) {
			return cityEnvelope();
		} else if (c == OwnerInfo.class) {
			return fief();
		} else if (c == PositionUpdate.class) {
			return position(state.city());
		} else if (c == DetailResponse.class) {
			return state.heroes.isEmpty() ? null : hero(state.heroes.get(0));
		} else if (c == PlayerInfo.class) {
			return player();
		} else if (c == GuildDetailWrapper.class) {
			return guild();
		} else if (c == UserStats.class) {
			return m(UserStats.class, 10, state.level(), 20, 1, 40, state.attrs.get(EXPLOIT));
		}
		return null;
	}

	ListPairMessage bundle() {
		List<Object> attrs = new ArrayList<>();
		deltas.forEach((k, v) -> attrs.add(m(IntPairMessage2.class, 10, k, 20, v)));
		return m(ListPairMessage.class, 10, state.userId, 20, new ArrayList<>(things), 30, attrs);
	}

	static CoordPair coord(long x, int op) {
		return m(CoordPair.class, 10, x, 20, op);
	}

	GroupMessage troopGroup() {
		return group(state.troops);
	}

	static GroupMessage group(Map<Integer, Integer> troops) {
		List<Object> l = new ArrayList<>();
		troops.forEach((k, v) -> l.add(m(IntPairMessage.class, 10, k, 20, v)));
		return m(GroupMessage.class, 10, l);
	}

	// ---- battles: a report (proto PlayerInfo as model.BattleData reads it) from both sides' troops ----

	/** The sent troops (a GroupMessage of unit id and count); more than the city has is refused with 501. */
	Map<Integer, Integer> sent(Q group) throws Refusal {
		Map<Integer, Integer> troops = new TreeMap<>();
		for (Q e : group.ms(10)) {
			troops.merge(e.i(10), e.i(20), Integer::sum);
		}
		for (int unit : troops.keySet()) {
			if (state.troops.getOrDefault(unit, 0) < troops.get(unit)) {
				throw new Refusal(501);
			}
		}
		return troops;
	}

	/** Takes the losses of the sent troops (what went less what came back) out of the city's troops. */
	void lose(Map<Integer, Integer> sent, Map<Integer, Integer> back) {
		sent.forEach((unit, count) -> {
			state.troops.merge(unit, back.get(unit) - count, Integer::sum);
			thing(THING_ARM, unit, unit, back.get(unit) - count);
			troopLost(unit, count - back.get(unit));
		});
	}

	static int sum(Map<Integer, Integer> troops) {
		int n = 0;
		for (int v : troops.values()) {
			n += v;
		}
		return n;
	}

	static Integer first(Map<Integer, Integer> troops) {
		for (Map.Entry<Integer, Integer> e : troops.entrySet()) {
			if (e.getValue() > 0) {
				return e.getKey();
			}
		}
		return null;
	}

	/** A replay event (model.BattleEvent's fields). */
	static BattleSide event(BattleEventType type, boolean attacker, int actor, int target, int index, Object effects, Object deaths) {
		return m(BattleSide.class, 10, type.getNumber(), 20, attacker, 30, effects, 40, deaths, 50, actor, 60, target, 70, index, 80, 0);
	}

	/** A side's troop report: the user, the side (1 attack, 2 defence) and the troops. */
	static DetailEnvelope troopReport(int user, int side, Map<Integer, Integer> troops) {
		return m(DetailEnvelope.class, 10, m(StatusInfo.class, 20, user, 40, side, 50, 1, 100, group(troops)));
	}

	static List<Object> stats(Map<Integer, Integer> troops) {
		List<Object> l = new ArrayList<>();
		troops.forEach((unit, count) -> l.add(m(BattleStats.class, 10, unit, 20, 1, 30, count, 40, 0)));
		return l;
	}

	/**
	 * The first troop with men of one side hits the first of the other, killing half its own count
	 * (at least one): the act, target, damage, death, new count and bout of the replay.
	 */
	static void hit(List<Object> events, boolean attacker, Map<Integer, Integer> from, Map<Integer, Integer> to) {
		Integer actor = first(from), target = first(to);
		if (actor == null || target == null) {
			return;
		}
		int dead = Math.min(to.get(target), Math.max(1, from.get(actor) / 2));
		to.merge(target, -dead, Integer::sum);
		events.add(event(BattleEventType.BATTLE_EVENT_ACT, attacker, actor, 0, 0, null, null));
		events.add(event(BattleEventType.BATTLE_EVENT_TARGET, attacker, actor, target, 0, null, null));
		events.add(event(BattleEventType.BATTLE_EVENT_DEMAGE, attacker, actor, target, 0, m(BattleEffect.class, 10, target, 20, dead, 30, 0), null));
		events.add(event(BattleEventType.BATTLE_EVENT_DEATH, attacker, actor, target, 0, null, m(BattleEffect.class, 10, target, 20, dead, 30, 0)));
		events.add(event(BattleEventType.BATTLE_EVENT_NUM, !attacker, target, 0, 0, m(BattleEffect.class, 10, target, 20, to.get(target), 30, 0), null));
		events.add(event(BattleEventType.BATTLE_EVENT_BOUT, attacker, actor, 0, 0, null, null));
	}

	interface Spoils {
		/** Applies the winner's gains to the state; the report's spoil record (proto StatusInfo2) or null. */
		Object of(boolean won, int stars) throws Refusal;
	}

	/**
	 * Fights the attacker's troops (unit id to count) against the defender's, both left with what
	 * survives: up to three rounds, in each the attacker hits, then the defender. The attacker wins
	 * (status 1) when the defender has no men left, with 3 stars less one per round after the first;
	 * otherwise the defender wins (status 2). The attacker's general (none: null) leads his side
	 * (header: his card, arms and skills as they were) and gains the experience the player's win
	 * gave, 100 a level (hero_levelup_exp.csv), as the report's group of him says (armies: his
	 * id, level after, template, levels, experience now less before, to which the client adds the
	 * levels' experience, owner). The report is kept under its id.
	 */
	PlayerInfo battle(int attacker, int defender, long attackFief, long defendFief, Map<Integer, Integer> attack,
			Map<Integer, Integer> defend, Hero general, Spoils spoils) throws Refusal {
		long id = ++state.nextId;
		Object card = null, gained = null;
		if (general != null) {
			List<Object> arms = new ArrayList<>(), skills = new ArrayList<>();
			for (int i = 0; i < general.props.length; i++) {
				arms.add(m(Army.class, 10, i + 1, 20, 100 * general.star, 30, general.props[i]));
			}
			for (int skill : general.skills) {
				String[] row = skillRow(skill);
				skills.add(m(RoundStats.class, 10, skill, 20, row == null ? 0 : Integer.parseInt(row[4]), 30, general.type, 40, skills.size() > 0));
			}
			card = m(ProfileMessage.class, 10, general.id, 20, general.level, 30, general.exp, 40, general.type, 200, arms, 210, skills);
		}
		int exp = state.attrs.get(EXP);
		DetailEnvelope attackBefore = troopReport(attacker, 1, attack), defendBefore = troopReport(defender, 2, defend);
		List<Object> attackStats = stats(attack), defendStats = stats(defend), events = new ArrayList<>();
		int attackTotal = sum(attack), defendTotal = sum(defend), round = 0;
		for (; round < 3 && sum(attack) > 0 && sum(defend) > 0; round++) {
			events.add(event(BattleEventType.BATTLE_EVENT_ROUND, true, 0, 0, round, null, null));
			hit(events, true, attack, defend);
			hit(events, false, defend, attack);
		}
		boolean won = sum(defend) == 0;
		Object spoil = spoils.of(won, won ? 4 - round : 0);
		if (general != null) {
			int level = general.level, before = general.exp;
			general.exp += state.attrs.get(EXP) - exp;
			for (; general.level < 30 && general.exp >= 100 * general.level; general.level++) {
				general.exp -= 100 * general.level;
			}
			gained = m(StatusMessage.class, 10, general.id, 20, general.level, 30, general.type, 40, general.level - level,
					60, general.exp - before, 80, attacker);
		}
		String line = "进攻方损失" + (attackTotal - sum(attack)) + "，防守方损失" + (defendTotal - sum(defend));
		PlayerInfo report = m(PlayerInfo.class, 10, id, 20, defender, 30, attacker, 40, attackTotal - sum(attack), 50, 0,
				60, defendTotal - sum(defend), 70, attackFief, 80, defendFief, 90, 0, 100, won ? 4 - round : 0, 110, won ? 1 : 2,
				120, 0, 130, 0, 150, attackStats, 160, defendStats, 170, spoil, 180, gained, 200, events, 210, attackBefore,
				220, troopReport(attacker, 1, attack), 230, defendBefore, 240, troopReport(defender, 2, defend), 250, card, 290, line);
		state.reports.put(id, report);
		return report;
	}

	/**
	 * The lucky wheel's cells of a play type, in the client's order (LuckyWheelScreen): the
	 * prop_campaign_cost.csv rows (count, kind, id, type 2 = item) whose kind is the type.
	 */
	static List<String[]> wheelCells(int type) {
		List<String[]> cells = new ArrayList<>();
		for (String row : ConfigTables.texts().get("prop_campaign_cost.csv").split("\n")) {
			String[] f = row.split(",");
			if (f[1].equals(String.valueOf(type))) {
				cells.add(f);
			}
		}
		return cells;
	}

	/** A skill's row of prop_skill.csv (id, name, icons, level, attack, health, rate, star, hero level), or null. */
	static String[] skillRow(int id) {
		for (String row : ConfigTables.texts().get("prop_skill.csv").split("\n")) {
			if (row.startsWith(id + ",")) {
				return row.split(",");
			}
		}
		return null;
	}

	/** The troops of a campaign stage (prop_campaign_troop.csv: stage, unit id, count). */
	static Map<Integer, Integer> stageTroops(int stage) {
		Map<Integer, Integer> troops = new TreeMap<>();
		for (String row : ConfigTables.texts().get("prop_campaign_troop.csv").split("\n")) {
			String[] f = row.split(",");
			if (f[0].equals(String.valueOf(stage))) {
				troops.merge(Integer.valueOf(f[1]), Integer.valueOf(f[2]), Integer::sum);
			}
		}
		return troops;
	}

	/** A stage's progress (model.CampaignStage's): per mode played, the best stars and the clears. */
	EntryInfo stageProgress(int stage) {
		List<Object> l = new ArrayList<>();
		state.campaign.forEach((k, v) -> {
			if (k / 10 == stage) {
				l.add(m(ProgressRecord.class, 10, k % 10, 20, v[1], 30, v[0]));
			}
		});
		return m(EntryInfo.class, 10, stage, 20, l);
	}

	/**
	 * The campaign progress of the sync (cache.BuildingCache's): per chapter, the progress of its
	 * stages played (prop_campaign.csv: stage, chapter) and its flags (2: the reward was claimed).
	 */
	ItemListMessage3 campaignProgress() {
		Map<Integer, List<Object>> chapters = new TreeMap<>();
		for (String row : ConfigTables.texts().get("prop_campaign.csv").split("\n")) {
			String[] f = row.split(",");
			EntryInfo progress = f[0].matches("\\d+") ? stageProgress(Integer.parseInt(f[0])) : null;
			if (progress != null && !progress.getEntries().isEmpty()) {
				chapters.computeIfAbsent(Integer.valueOf(f[1]), k -> new ArrayList<>()).add(progress);
			}
		}
		List<Object> l = new ArrayList<>();
		chapters.forEach((chapter, stages) -> l.add(m(OriginBoundsHolder.class, 10, coord(chapter, 0),
				20, m(PageResponse.class, 20, state.chapterRewards.contains(chapter) ? 2 : 0, 30, stages))));
		return m(ItemListMessage3.class, 10, coord(0, 0), 20, l);
	}

	/**
	 * A building: its id, and a producing one (State.production) its growth status (type 21, food,
	 * the amount held, an hour's growth: 360 a level, since when); the 民居 its population status
	 * (type 501: the people a refill step restores and that grow in an hour, 360 a level, since when).
	 */
	PlayerSettings building(int id) {
		int[] grows = state.production.get(ConfigTables.group(id));
		return m(PlayerSettings.class, 10, id, 70, grows == null ? null : m(UnitStats.class, 10, BuildingStatus.BUILDING_STATUS_FOOD_ADD_SPEED,
				20, grows[1], 30, hourly(id), 40, grows[0]), 70, ConfigTables.group(id) != HOUSE ? null : m(UnitStats.class,
				10, BuildingStatus.BUILDING_STATUS_POP_ADD, 20, hourly(id), 30, hourly(id), 40, state.popSince));
	}

	/** The city's 民居 (its level id), or 0 while none stands. */
	int residence() {
		for (int b : state.buildings) {
			if (ConfigTables.group(b) == HOUSE) {
				return b;
			}
		}
		return 0;
	}

	/** The population now: pop, and what the 民居 grew since popSince, up to the city's 5000. */
	int pop() {
		int house = residence();
		return Math.min(5000, state.pop + (house == 0 ? 0 : (int) ((now() - state.popSince) * hourly(house) / 3600)));
	}

	/** Adds to the population now, which grows on from now. */
	void addPop(int delta) {
		state.pop = pop() + delta;
		state.popSince = (int) now();
	}

	static int hourly(int id) {
		return 360 * (id - ConfigTables.group(id) + 1);
	}

	/** The producing building of that id: what it grew, which it now hands over; null for another building. */
	Integer harvest(int id) {
		int[] grows = state.production.get(ConfigTables.group(id));
		if (grows == null || !state.buildings.contains(id)) {
			return null;
		}
		int amount = grows[1] + (int) ((now() - grows[0]) * hourly(id) / 3600);
		grows[0] = (int) now();
		grows[1] = 0;
		return amount;
	}

	ProfileEnvelope cityEnvelope() {
		List<Object> l = new ArrayList<>();
		for (int b : state.buildings) {
			l.add(building(b));
		}
		// effects: the troop cap and the troop types the city can train
		List<Object> effects = new ArrayList<>(Arrays.asList(m(ItemEntry.class, 10, 53, 20, 5000)));
		for (int troop = 101; troop <= 103; troop++) {
			effects.add(m(ItemEntry.class, 10, 102, 20, troop));
		}
		// the level-10 city holds ten fiefs and ten sites
		effects.addAll(effects(1000, 10, 10));
		// the city's tile once the castle laid it down (0 before, LayDownTask)
		// the population grows by the 民居's hourly rate from popSince (status 501: since when, rate, base 0)
		return m(ProfileEnvelope.class, 10, m(BulkData.class, 20, state.fiefs.contains(state.city()) ? state.city() : 0, 30, state.level(), 80, state.pop, 90, 5000,
				100, now(), 110, 1, 120, state.name + "城", 140, troopGroup(), 200, l, 210, effects, 220, residence() == 0 ? null
						: m(BuildingStat.class, 10, BuildingStatus.BUILDING_STATUS_POP_ADD, 20, state.popSince, 30, hourly(residence()), 40, 0)));
	}

	/** A city's effects (BuildingEffectType): the troops sent against it or from it, its fiefs and its sites. */
	static List<Object> effects(int arms, int fiefs, int sites) {
		return Arrays.asList(m(ItemEntry.class, 10, BuildingEffectType.BUILDING_EFFECT_ARM_TOTAL.getNumber(), 20, arms),
				m(ItemEntry.class, 10, BuildingEffectType.BUILDING_EFFECT_FIEF_TOTAL.getNumber(), 20, fiefs),
				m(ItemEntry.class, 10, BuildingEffectType.BUILDING_EFFECT_SITE_TOTAL.getNumber(), 20, sites));
	}

	OwnerInfo fief() {
		return fief(state.city());
	}

	/** A fief of the player (model.ClanSummary): its id, level, the troops on it and its building. */
	OwnerInfo fief(long tile) {
		return m(OwnerInfo.class, 10, m(PlayerProfile2.class, 10, tile, 20, state.level(), 100, group(garrison(tile)),
				200, fiefBuilding(tile)), 20, m(BoolMessage2.class, 10, true));
	}

	/**
	 * The building of a fief of the player: the city's hall, or a 农田 (building 301, or the level
	 * it was built up to) that makes food (status 21) at 3600 an hour since the fief's food was
	 * last received.
	 */
	PlayerSettings fiefBuilding(long tile) {
		return tile == state.city() ? building(state.buildings.get(0)) : m(PlayerSettings.class, 10, state.fiefBuildings.getOrDefault(tile, 301),
				70, m(UnitStats.class, 10, 21, 20, 0, 30, 3600, 40, state.received.getOrDefault(tile, now())));
	}

	/**
	 * model.MissionState's record of a fief of the player: owner, kind, building, battle state (2
	 * while besieged, else 0), its end and attacker.
	 */
	PositionUpdate position(long fief) {
		Siege siege = state.sieges.get(fief);
		return m(PositionUpdate.class, 10, m(PositionRecord.class, 10, fief, 20, state.userId, 30, fief == state.city() ? 1001 : 2,
				40, fiefBuilding(fief), 100, siege == null ? 0 : 2, 110, siege == null ? 0 : siege.end, 120, siege == null ? null : siege.attacker,
				160, fiefHeroes(fief)), 20, m(TextMessage2.class, 10, state.name));
	}

	/** The generals in a fief of the player (model.Loadout): its guard, then the others there. */
	SummaryList fiefHeroes(long fief) {
		Object guard = null;
		List<Object> others = new ArrayList<>();
		for (Hero h : state.heroes) {
			if (h.at == (fief == state.city() ? 0 : fief)) {
				Object general = m(ProgressResponse.class, 10, h.id, 20, h.type, 30, h.level);
				if (h.status == 1) {
					guard = general;
				} else {
					others.add(general);
				}
			}
		}
		return m(SummaryList.class, 10, guard, 20, others);
	}

	DetailResponse hero(Hero h) {
		List<Object> skills = new ArrayList<>();
		// a slot: its skill row, the row's level, the arm type whose skills it takes, whether it is free
		for (int i = 0; i < h.skills.size(); i++) {
			String[] skill = skillRow(h.skills.get(i));
			skills.add(m(RoundStats.class, 10, h.skills.get(i), 20, skill == null ? 0 : Integer.parseInt(skill[4]), 30, h.type, 40, i > 0));
		}
		List<Object> props = new ArrayList<>();
		for (int i = 0; i < h.props.length; i++) {
			props.add(m(ScoreResponse.class, 10, i + 1, 20, h.props[i], 30, 100 * h.star));
		}
		return m(DetailResponse.class, 10, m(DetailInfo2.class, 10, h.id, 20, h.type, 30, h.level, 40, h.exp, 50, h.star,
				60, h.stamina, 90, h.at == 0 ? state.city() : h.at, 100, 0, 110, h.status, 120, state.city(), 200, props, 210, skills));
	}

	PlayerInfo player() {
		return m(PlayerInfo.class, 10, state.userId, 20, state.level(), 30, state.attrs.get(MONEY), 40, state.attrs.get(FOOD),
				50, state.attrs.get(WOOD), 70, state.attrs.get(EXPLOIT), 80, state.attrs.get(EXP), 90, state.vip);
	}

	/** The player's guild's detail (none when he is in none). */
	GuildDetailWrapper guild() {
		return state.guildId == 0 ? null : m(GuildDetailWrapper.class, 10, m(GuildDetail.class, 10, state.guildId,
				20, state.guildName, 30, state.guildLeader, 50, state.members.size(), 60, 30, 90, state.guildAnnouncement, 100, state.guildNotice, 110, state.guildLevel));
	}

	CityInfo cityInfo(Player p) {
		boolean own = p.id == state.userId;
		return m(CityInfo.class, 10, own ? state.image : 1, 20, p.name, 30, p.level, 40, own ? state.gender : 0, 50, 100 * p.level, 60, 10, 70, 10, 80, 10,
				90, own ? state.phone : "", 100, own ? state.email : "", 130, 1, 140, own ? state.sign : "", 180, own ? state.idCard : "");
	}

	/**
	 * A user brief (model.ArmyRecord's Slot): id, name, level (60 and 80, which the lists show), and
	 * for the guild's members its id (100 set: in a guild, 120: which); the guild is the player's, or
	 * the one he left for those who stay in it; his country (110,
	 * prop_country): the player's city, 魏 for the others.
	 */
	Slot slot(Player p) {
		return m(Slot.class, 10, p.id, 20, p.id == state.userId ? state.image : 1, 30, p.name, 60, p.level, 80, p.level, 100, guildOf(p.id),
				110, p.id == state.userId ? state.city : 1, 120, guildOf(p.id), 130, 0);
	}

	int guildOf(int player) {
		return state.guildId != 0 && state.members.contains(player) ? state.guildId : state.formerMembers.contains(player) ? state.formerGuild : 0;
	}

	List<Object> slots(Collection<? extends Number> ids) {
		List<Object> l = new ArrayList<>();
		for (Number id : ids) {
			Player p = state.player(id.longValue());
			if (p != null) {
				l.add(slot(p));
			}
		}
		return l;
	}

	/** The user data sync (UserDetailResponse): account, friends, enemies, quests, items, city, troops, fiefs, guild, heroes. */
	DetailWrapper sync(long userId) {
		Player p = state.player(userId);
		if (p == null) {
			p = new Player((int) userId, "", 1, 0, 0, 0);
		}
		List<Object> attrs = new ArrayList<>();
		if (userId == state.userId) {
			state.attrs.forEach((k, v) -> attrs.add(m(BuildingItem.class, 10, k, 20, v)));
		}
		List<Object> fields = new ArrayList<>(Arrays.asList(10, coord(state.version, 0), 20, p.id,
				30, m(OriginDetailHolder.class, 10, coord(p.id, 0), 20, m(Envelope.class, 10, 1,
						30, m(TextData.class, 20, userId == state.userId ? state.token : ""), 50, cityInfo(p))),
				40, m(RewardReceipt.class, 10, coord(p.id, 0), 20, m(BuildingStatusData.class, 10, 1,
						30, m(BuildingSpeedInfo.class, 10, 1, 20, state.heroes.size(), 30, 0, 100, p.name),
						50, m(BuildingDetail.class, 30, userId == state.userId ? state.city : 1, 100, attrs, 150, userId == state.userId ? state.guideFlags : 0, 200, state.lastCheckin, 210, state.checkinDays,
								220, state.vip, 230, 0, 240, 0)))));
		if (userId == state.userId) {
			List<Object> friends = new ArrayList<>(), enemies = new ArrayList<>(), quests = new ArrayList<>(), items = new ArrayList<>(), heroes = new ArrayList<>();
			List<Object> fiefs = new ArrayList<>();
			for (long f : state.fiefs) {
				fiefs.add(m(InfoMessage.class, 10, coord(1, 0), 20, fief(f)));
			}
			for (long f : state.lost) {
				fiefs.add(m(InfoMessage.class, 10, coord(1, 2), 20, fief(f)));
			}
			// the player's battles by id: the sieges, and those fought as removed
			List<Object> battles = new ArrayList<>();
			for (Siege siege : state.sieges.values()) {
				battles.add(m(InventoryEnvelope.class, 10, coord(siege.id, 0), 20, m(DetailMessage.class, 10, m(Counter.class, 30, siege.id))));
			}
			for (long id : state.fought) {
				battles.add(m(InventoryEnvelope.class, 10, coord(id, 2), 20, m(DetailMessage.class, 10, m(Counter.class, 30, id))));
			}
			for (int f : state.friends) {
				friends.add(m(QuestEnvelope.class, 10, coord(f, 0), 20, m(PlayerDetailWrapper.class, 10, m(PlayerDetail.class, 10, f))));
			}
			for (int e : state.blacklist) {
				enemies.add(m(CastleEnvelope.class, 10, coord(e, 0), 20, m(AccountInfo.class, 10, m(Range.class, 10, e))));
			}
			List<Integer> held = new ArrayList<>(state.quests);
			// the day's check-in (quest 4, type 10, which lists prop_bonus_client's 登录奖励) until the player checks in
			if (state.lastCheckin / 86400 != now() / 86400) {
				held.add(4);
			}
			for (int q : held) {
				// status 2: the quest is done and its reward can be claimed
				quests.add(m(ResourceSnapshot.class, 10, coord(q, 0), 20, m(SingleObjectMessage.class, 10,
						m(BattleRecord.class, 10, 0L, 20, q, 30, 0, 40, 0, 50, 2,
								70, Arrays.asList(m(IntTriple.class, 10, 1, 20, 0, 30, state.questProgress.get(q)))))));
			}
			for (Goods i : state.items) {
				items.add(m(OriginTargetHolder.class, 10, coord(i.id, 0), 20, m(Overview.class,
						10, m(Stats.class, 10, i.id, 20, i.count, 30, i.type))));
			}
			for (Hero h : state.heroes) {
				heroes.add(m(DetailMessage2.class, 10, coord(h.id, 0), 20, hero(h)));
			}
			fields.addAll(Arrays.asList(50, m(ItemListMessage2.class, 10, coord(0, 0), 20, friends, 30, friends.size()),
					60, m(SubmitInfo.class, 10, coord(0, 0), 20, enemies, 30, enemies.size()),
					70, m(Batch.class, 10, coord(0, 0), 20, items, 30, items.size()),
					90, m(ScoreMessage.class, 10, coord(1, 1), 20, cityEnvelope()),
					130, m(ObjectListMessage.class, 10, coord(0, 0), 20, quests),
					160, m(DataMessage.class, 10, coord(1, 1), 20, m(HeaderInfo.class, 10, m(Payload.class, 70, now(), 100, troopGroup()))),
					170, m(TaskGroup.class, 10, coord(0, 0), 20, fiefs, 30, fiefs.size()),
					180, m(HeaderListMessage.class, 10, coord(1, 0), 20, battles),
					190, m(QuestProgress.class, 10, coord(1, 0), 20, m(InfoWrapper.class, 10, m(BattleCount.class, 10, state.guildId))),
					140, m(AnchorListMessage.class, 10, coord(0, 0), 20, armSkills()),
					200, m(ArmyListResponse.class, 10, coord(0, 0), 20, heroes, 30, heroes.size()),
					210, campaignProgress()));
		}
		return m(DetailWrapper.class, 10, m(FiefInfoSource.class, fields.toArray()));
	}

	/** The arms' enhanced stats (cache.NoticeStore): per arm, its stats' levels (silver) and steps (copper). */
	List<Object> armSkills() {
		Map<Integer, List<Object>> arms = new TreeMap<>();
		state.armSkills.forEach((k, v) -> arms.computeIfAbsent(k / 100, a -> new ArrayList<>())
				.add(m(PropHeroKind.class, 10, k % 100, 20, v[0], 30, v[1])));
		List<Object> l = new ArrayList<>();
		arms.forEach((arm, stats) -> l.add(m(OriginAnchorHolder.class, 10, coord(arm, 0), 20, m(ItemList2.class, 10, arm, 20, stats))));
		return l;
	}

	/** The map around a tile: the city, the neighbours' fiefs and free NPC fiefs, as army/fief infos. */
	MultiListPayload map(long center, int radius) {
		int cx = (int) (center >> 32), cy = (int) center;
		List<Object> infos = new ArrayList<>();
		for (long fief : state.fiefs) {
			infos.add(fiefInfo(fief, state.userId));
		}
		for (Player p : state.players) {
			if (Math.abs((int) (p.fief >> 32) - cx) <= radius && Math.abs((int) p.fief - cy) <= radius) {
				infos.add(fiefInfo(p.fief, p.id));
			}
		}
		for (int x = cx - radius; x <= cx + radius; x++) {
			for (int y = cy - radius; y <= cy + radius; y++) {
				if (npc(tile(x, y))) {
					infos.add(fiefInfo(tile(x, y), 1));
				}
			}
		}
		return m(MultiListPayload.class, 10, infos, 20, cities(infos), 30, m(StatusReply.class, 10, 0, 20, 1, 30, true));
	}

	/** The owner of a tile: the player, a neighbour, or 0 for a free tile. */
	int owner(long tile) {
		for (Player p : state.players) {
			if (p.fief == tile) {
				return p.id;
			}
		}
		return state.fiefs.contains(tile) ? state.userId : 0;
	}

	/** The rows of holy_fief.csv, whose ids are their tiles. */
	static final String HOLY = ConfigTables.texts().get("holy_fief.csv");

	/** Free tiles on every third row and column hold NPC camps, and free holy fiefs NPC troops. */
	boolean npc(long tile) {
		return ((tile >> 32) % 3 == 0 && (int) tile % 3 == 0 || HOLY.contains("\n" + tile + ",")) && owner(tile) == 0;
	}

	/**
	 * model.Army2's Info: battleId is the fief id, round its prop_fief kind (1001 a player's city, 2
	 * another fief of a player, 1 a camp), turn the owner (npc_client_prop 1 for a camp), damage the
	 * troops, hp and armor the battle state (2 while besieged) and its end, flags the attacker.
	 */
	Info fiefInfo(long fief, int owner) {
		Player p = state.player(owner);
		Siege siege = state.sieges.get(fief);
		return m(Info.class, 10, fief, 20, p == null ? 1 : p.fief == fief ? 1001 : 2, 30, owner,
				40, p == null ? null : owner == state.userId ? fiefBuilding(fief) : building(101), 70, sum(garrison(fief)),
				80, siege == null ? 0 : 2, 90, siege == null ? 0 : siege.end, 140, siege == null ? owner : siege.attacker);
	}

	/**
	 * Fights the sieges whose time is up, as their march would: the city's garrison defends, with
	 * the troops sent to its aid, against the march and the player's assist. The player's survivors
	 * come back (those of his aid and assist by their share of their side), his own city's garrison
	 * loses its share of the defence's losses, a won attack pays the spoils, and the attack log
	 * holds the report (the beaten log, type 2, when the city is the player's).
	 */
	void fightSieges() throws Refusal {
		for (Iterator<Siege> i = state.sieges.values().iterator(); i.hasNext();) {
			Siege siege = i.next();
			if (siege.end > now()) {
				continue;
			}
			i.remove();
			state.fought.add(siege.id);
			Player attacker = state.player(siege.attacker), owner = state.player(owner(siege.target));
			boolean ours = attacker.id == state.userId;
			Map<Integer, Integer> back = new TreeMap<>(siege.troops), held = garrison(siege.target);
			Map<Integer, Integer> city = owner.id == state.userId ? new TreeMap<>(held) : new TreeMap<>();
			siege.assist.forEach((unit, count) -> back.merge(unit, count, Integer::sum));
			siege.aid.forEach((unit, count) -> held.merge(unit, count, Integer::sum));
			Map<Integer, Integer> before = new TreeMap<>(held), sent = new TreeMap<>(back);
			PlayerInfo report = battle(attacker.id, owner.id, attacker.fief, siege.target, back, held,
					siege.hero == 0 ? null : state.hero(siege.hero), (won, stars) -> {
				if (!won || !ours) {
					return null;
				}
				gain(MONEY, 200);
				gain(EXP, 30);
				return m(StatusInfo2.class, 10, state.userId, 20, bundle(), 30, 1);
			});
			boolean won = report.getStatus() == 1;
			(ours ? back : siege.aid).forEach((unit, count) -> {
				int left = ours ? count : count * held.getOrDefault(unit, 0) / before.get(unit);
				state.troops.merge(unit, left, Integer::sum);
				troopLost(unit, (ours ? siege.troops.get(unit) : count) - left);
			});
			city.forEach((unit, count) -> {
				int left = count * held.getOrDefault(unit, 0) / before.get(unit);
				state.troops.merge(unit, left - count, Integer::sum);
				troopLost(unit, count - left);
			});
			siege.assist.forEach((unit, count) -> {
				int left = count * back.getOrDefault(unit, 0) / sent.get(unit);
				state.troops.merge(unit, left, Integer::sum);
				troopLost(unit, count - left);
			});
			if (owner.id == state.userId) {
				log(2, "防守" + attacker.name + "的进攻" + (won ? "失败" : "获胜"), report.getLogs().get(0), report.getUserId());
			} else if (ours || !siege.aid.isEmpty()) {
				log(1, (ours ? "攻打" : "援助") + owner.name + "城" + (won == ours ? "获胜" : "失败"), report.getLogs().get(0), report.getUserId());
			}
			state.version++;
		}
	}

	/** A siege as the user query lists it (DetailInfo): kind 1, city, attacker, defender, state 2, end, scale, both sides' troops. */
	DetailInfo siegeDetail(Siege siege) {
		return m(DetailInfo.class, 10, siege.id, 15, 1, 20, siege.target, 40, siege.attacker, 50, owner(siege.target), 60, 2,
				70, siege.end, 80, 1, 100, sum(siege.troops) + sum(siege.assist), 110, sum(garrison(siege.target)) + sum(siege.aid));
	}

	/**
	 * A siege as model.BattleInfo2 reads it: its kind (1, 占领), city, attacker and defender, state
	 * 2 until its end, the city's scale (小城, code 1), and the troops as march records (pending, of
	 * their player): the attack's, the city's and the player's assist and aid, a record for each
	 * arm (the client adds to the first record of tradable troops only the first arm of a later
	 * one), whose players have no skills (an empty task list); a tile no siege holds is in state 0,
	 * with no attacker but its holder (the NPC, 1, on a camp or a free holy fief), whom the client
	 * looks up on both sides.
	 */
	BattleMessage siegeInfo(long fief) {
		Siege siege = state.sieges.get(fief);
		int defender = npc(fief) ? 1 : owner(fief);
		List<PlayerProfile> attack = new ArrayList<>(), defence = new ArrayList<>(List.of(side(fief, defender, garrison(fief))));
		List<Object> cards = new ArrayList<>();
		if (siege != null) {
			attack.add(side(siege.id, siege.attacker, siege.troops));
			siege.assist.forEach((unit, count) -> attack.add(side(fief, state.userId, Map.of(unit, count))));
			siege.aid.forEach((unit, count) -> defence.add(side(fief, state.userId, Map.of(unit, count))));
			siege.cards.forEach(card -> cards.add(m(TimeRange.class, 10, card[0], 20, card[1], 30, card[2])));
		}
		// the cards the player's side bought: the attack's (100, 120) or the defence's (110, 130)
		boolean attacks = siege != null && siege.attacker == state.userId;
		return m(BattleMessage.class, 20, siege == null ? 0 : siege.id, 30, m(ArmyEnvelope.class, 20, m(BaseTaskMessage.class, 10,
				m(Profile.class, 10, 1, 20, fief, 40, siege == null ? defender : siege.attacker, 50, defender, 60, siege == null ? 0 : 2,
						70, siege == null ? 0 : siege.end, 80, 1, 100, attacks ? cards : null, 110, attacks ? null : cards,
						120, attacks ? cards.size() : 0, 130, attacks ? 0 : cards.size()))),
				100, siege == null ? null : m(StatusEntriesReply.class, 20, attack),
				110, m(StatusEntriesReply.class, 20, defence),
				130, m(TaskList.class, 10, coord(0, 0)));
	}

	/** One side's march record in a siege (model.TaskRecord): pending (1), of the player (rank), its troops. */
	static PlayerProfile side(long id, int user, Map<Integer, Integer> troops) {
		return m(PlayerProfile.class, 20, m(DetailEnvelope.class, 10, m(StatusInfo.class, 10, id, 50, 1, 70, user, 100, group(troops))));
	}

	/**
	 * The troops on a tile: the city's own or a fief's garrison, 10 infantry per level in a
	 * neighbour's city (within its scale's limit, scalePower), 100 in a camp.
	 */
	Map<Integer, Integer> garrison(long tile) {
		Player p = state.player(owner(tile));
		Map<Integer, Integer> troops = new TreeMap<>();
		if (p != null && p.id == state.userId) {
			troops.putAll(tile == state.city() ? state.troops : state.garrisons.getOrDefault(tile, Collections.emptyMap()));
		} else if (p != null || npc(tile)) {
			troops.put(101, p == null ? 100 : 10 * p.level);
		}
		return troops;
	}

	/**
	 * The map details (ProfileEnvelope, model.Army2's map object) of the cities among fief infos: the
	 * players' cities and the camps (level 0, the troops that may be sent against it).
	 */
	List<Object> cities(List<Object> infos) {
		List<Object> l = new ArrayList<>();
		for (Object i : infos) {
			long tile = ((Info) i).getBattleId();
			Player p = state.player(((Info) i).getTurn());
			if (p != null && p.id == state.userId && p.fief == tile) {
				l.add(cityEnvelope());
			} else if (p != null && p.fief == tile || npc(tile)) {
				l.add(m(ProfileEnvelope.class, 10, m(BulkData.class, 20, tile, 30, p == null ? 0 : p.level, 120, p == null ? "山寨" : p.name + "城",
						140, group(garrison(tile)), 210, effects(scalePower(p == null ? 0 : p.level), 0, 0))));
			}
		}
		return l;
	}

	/** The most troops a fief of this level can be attacked with: its scale's power (manor_scale.csv). */
	static int scalePower(int level) {
		for (String row : ConfigTables.texts().get("manor_scale.csv").split("\n")) {
			String[] f = row.split(",");
			if (f[4].matches("\\d+") && level >= Integer.parseInt(f[4]) && level <= Integer.parseInt(f[5])) {
				return Integer.parseInt(f[6]);
			}
		}
		return 0;
	}

	SecondaryDataMessage guildInfo(int id) {
		boolean own = id == state.guildId;
		if (!own && id != state.formerGuild || id == 0) {
			return m(SecondaryDataMessage.class);
		}
		List<Object> members = new ArrayList<>(), invited = new ArrayList<>();
		for (int u : own ? state.members : state.formerMembers) {
			members.add(m(ItemListMessage.class, 10, coord(u, 0), 20, m(CityInfoResponse.class, 10, m(CityInfo2.class, 10, u))));
		}
		for (int u : own ? state.invites : Collections.<Integer>emptyList()) {
			invited.add(m(DetailInfo.class, 30, state.inviteTimes.get(u), 50, u));
		}
		return m(SecondaryDataMessage.class, 20, m(SquadInfo.class, 10, id, 20, m(PlayerDetail.class, 10, state.guildVersion),
				30, own ? guild() : state.formerDetail, 40, m(CityListResponse.class, 10, coord(0, 0), 20, members, 30, members.size()),
				60, m(ExtraListPayload.class, 10, invited)));
	}

	ItemListMessage6 ranks(int type) {
		List<Object> l = new ArrayList<>();
		List<Player> all = new ArrayList<>(state.players);
		all.add(state.player(state.userId));
		all.sort((a, b) -> b.level - a.level);
		for (int i = 0; i < all.size(); i++) {
			l.add(m(ListResult.class, 10, i + 1, 20, m(DetailMessage.class, 10, m(Counter.class, 10, all.get(i).id,
					20, all.get(i).level, 30, 100L * all.get(i).level))));
		}
		return m(ItemListMessage6.class, 10, l);
	}

	// ---- what each request type does ----

	void on(MessageType type, Class<?> request, Class<?> reply, Handler h) {
		routes.put(type.getNumber(), new Route(request, reply, h));
	}

	/** The SMS and mail the server sent (WebSide's /sms/): to, text. */
	final List<String[]> sent = new ArrayList<>();

	void sendCode(String to) {
		state.code = 100000 + random.nextInt(900000);
		state.codeTo = to;
		sent.add(new String[] {to, "【国战】您的验证码：" + state.code + ",十分钟内有效"});
	}

	/** The first row of a config table that starts with the prefix, split; null when none does. */
	static String[] row(String table, String prefix) {
		for (String row : ConfigTables.texts().get(table).split("\n")) {
			if (row.startsWith(prefix)) {
				return row.split(",");
			}
		}
		return null;
	}

	Object account(boolean known) {
		return m(NamedValue.class, 10, known ? state.userId : 0, 20, known ? state.token : "");
	}

	Object register(String imsi, String name) {
		if (!state.registered) {
			state.registered = true;
			state.imsi = imsi;
			state.token = Long.toHexString(random.nextLong());
			state.name = name.isEmpty() ? "主公" + state.userId : name;
		}
		return m(ValueText.class, 10, state.userId, 20, state.token);
	}

	void routes() {
		State s = state;
		// account and session
		on(MessageType.MSG_REQ_ACCOUNT_QUERY, NamedBlob.class, NamedValue.class, (q, c) -> account(s.registered && q.s(10).equals(s.imsi)));
		on(MessageType.MSG_REQ_ACCOUNT_QUERY_PARTNER, null, NamedValue.class, (q, c) -> account(s.registered && q.s(10).equals(s.imsi)));
		on(MessageType.MSG_REQ_REGISTER, RankMessage.class, ValueText.class, (q, c) -> {
			String nick = "";
			try {
				nick = new org.json.JSONObject(q.s(100)).optString("nick", "");
			} catch (Exception e) {
			}
			return register(q.s(10), nick);
		});
		on(MessageType.MSG_REQ_ACCOUNT_FETCH, NamedEntry.class, ValueText.class, (q, c) -> register(q.s(10), ""));
		on(MessageType.MSG_REQ_LOGIN, TextMessage.class, InfoMessage2.class, (q, c) -> {
			if (!s.registered || !q.s(10).equals(s.token)) {
				throw new Refusal(3);
			}
			c.key = sessionKey();
			s.mailsDelivered = 0;
			s.fought.clear();
			return m(InfoMessage2.class, 10, m(Envelope.class, 10, 1, 30, m(TextData.class, 20, s.token), 50, cityInfo(s.player(s.userId))),
					20, c.key.clone(), 30, System.currentTimeMillis());
		});
		on(MessageType.MSG_REQ_LOGOUT, null, null, (q, c) -> {
			c.key = null;
			return null;
		});
		on(MessageType.MSG_REQ_CHANNEL_ACTIVATE, null, null, (q, c) -> null);
		// with a binding type: send a code to that phone or e-mail (the binding that follows takes it)
		on(MessageType.MSG_REQ_ACCOUNT_BIND, TypedText.class, null, (q, c) -> {
			if (q.i(10) == 0) {
				s.password = q.s(20);
			} else {
				sendCode(q.s(20));
			}
			return null;
		});
		// binds the phone (10), e-mail (20) or id card (30) number; the first two with the code sent to it
		on(MessageType.MSG_REQ_ACCOUNT_BIND2, TypedCountText.class, ProgressInfo.class, (q, c) -> {
			if (q.s(20).isEmpty() || q.i(10) != 30 && (!q.s(20).equals(s.codeTo) || q.i(30) != s.code)) {
				throw new Refusal(q.s(20).isEmpty() ? 1101 : 1102);
			}
			s.code = 0;
			if (q.i(10) == 10) {
				s.phone = q.s(20);
			} else if (q.i(10) == 20) {
				s.email = q.s(20);
			} else {
				s.idCard = q.s(20);
			}
			return m(ProgressInfo.class, 10, 0, 20, bundle());
		});
		// finds the account bound to a phone (count 1) or e-mail (2): sends a code there, answers the
		// account's id and the find-backs left of five
		on(MessageType.MSG_REQ_ACCOUNT_RESTORE, TitledPayload.class, LowHighPair.class, (q, c) -> {
			if (!s.registered || q.s(20).isEmpty() || !q.s(20).equals(q.i(10) == 2 ? s.email : s.phone)) {
				throw new Refusal(1103);
			}
			if (s.restores >= 5) {
				throw new Refusal(1104);
			}
			sendCode(q.s(20));
			return m(LowHighPair.class, 10, s.userId, 20, 5 - ++s.restores);
		});
		on(MessageType.MSG_REQ_ACCOUNT_RESTORE2, PairPayload.class, NamedValue.class, (q, c) -> {
			if (q.i(10) != s.userId || s.code == 0 || q.i(20) != s.code) {
				throw new Refusal(1102);
			}
			s.code = 0;
			return account(true);
		});
		on(MessageType.MSG_REQ_GAME_ENTER, FirstMessage.class, DetailMessage3.class,
				(q, c) -> m(DetailMessage3.class, 10, now(), 20, q.i(20), 30, s.log.isEmpty() ? 0 : s.log.get(s.log.size() - 1)[1], 40, s.log.size(), 50, bundle()));
		on(MessageType.MSG_REQ_HEARTBEAT, UIntListMessage.class, ItemList3.class, (q, c) -> m(ItemList3.class, 10, s.version, 20, WebSide.notices.isEmpty() ? 0 : WebSide.notices.get(WebSide.notices.size() - 1)[3],
				30, s.guildInvite != 0 ? s.invitedAt : 0, 40, s.mails.size() > s.mailsDelivered ? now() : 0, 50, now(), 60, m(ListEntry.class, 10, s.guildId, 20, WebSide.chat.size())));
		on(MessageType.MSG_REQ_USER_DATA_SYN, RangeInfo.class, DetailWrapper.class, (q, c) -> sync(s.userId));
		on(MessageType.MSG_REQ_USER_DETAIL, ULongMessage.class, DetailWrapper.class, (q, c) -> sync(q.l(10)));
		on(MessageType.MSG_REQ_FIEF_DATA_SYN, null, null, (q, c) -> null);
		on(MessageType.MSG_REQ_BATCH_UPDATE, ListPairMessage.class, null, (q, c) -> null);
		on(MessageType.MSG_REQ_USER_STAT_DATA2, null, null, (q, c) -> null);
		on(MessageType.MSG_REQ_MACHINE_PLAY_STAT_DATA, null, null, (q, c) -> null);
		on(MessageType.MSG_REQ_FEEDBACK, FeedbackMessage.class, null, (q, c) -> null);
		// the profile: a new name costs dict 1404's 元宝
		on(MessageType.MSG_REQ_PLAYER_UPDATE, Building.class, SingleItem.class, (q, c) -> {
			if (!q.s(30).isEmpty() && !q.s(30).equals(s.name)) {
				gain(CURRENCY, -Integer.parseInt(row("dict.csv", "1404,1,")[2]));
				s.name = q.s(30);
			}
			s.gender = q.i(50);
			s.sign = q.s(140);
			s.image = q.i(20) == 0 ? s.image : q.i(20);
			// a located player's province (the zone the client found) is his city where prop_country indexes it
			for (String row : ConfigTables.texts().get("prop_country.csv").split("\n")) {
				s.city = row.endsWith("," + q.i(60)) ? q.i(60) : s.city;
			}
			return null;
		});
		// once a day: a day more in a row after yesterday's check-in (else day 1), paying the row of
		// checkin_rewards.csv (vip level, day, type 1 attr or 2 item, id, count) of that day or the last before
		on(MessageType.MSG_REQ_USER_CHECKIN, null, ObjectWrapper.class, (q, c) -> {
			if (s.lastCheckin / 86400 == now() / 86400) {
				throw new Refusal(601);
			}
			s.checkinDays = s.lastCheckin / 86400 == now() / 86400 - 1 ? s.checkinDays + 1 : 1;
			s.lastCheckin = (int) now();
			String[] pay = null;
			for (String row : ConfigTables.texts().get("checkin_rewards.csv").split("\n")) {
				String[] f = row.split(",");
				pay = f[0].equals(String.valueOf(s.vip)) && Integer.parseInt(f[1]) <= s.checkinDays ? f : pay;
			}
			if (pay[2].equals("2")) {
				addItem(Integer.parseInt(pay[3]), Integer.parseInt(pay[4]));
			} else {
				gain(Integer.parseInt(pay[3]), Integer.parseInt(pay[4]));
			}
			return null;
		});
		// the city and its buildings
		on(MessageType.MSG_REQ_BUILDING_UPGRADE, QuadUIntMessage.class, EntryPairMessage.class, (q, c) -> {
			int id = q.i(10), at = s.buildings.indexOf(id);
			if (at < 0) {
				for (int i = 0; i < s.buildings.size(); i++) {
					at = s.buildings.get(i) / 100 == q.i(20) ? i : at;
				}
			}
			if (at < 0) {
				throw new Refusal(201);
			}
			gain(MONEY, -Math.max(q.i(40), 0));
			int next = s.buildings.get(at) + 1;
			s.buildings.set(at, next);
			thing(THING_BUILDING, next, next, 1);
			return m(EntryPairMessage.class, 10, bundle(), 20, m(EntryInfo.class, 10, next % 100));
		});
		// upgrades the building of a fief of the player (30) to its next level (20, a building level
		// id), paid by category (10: 1 money, 2 currency); the reply holds the fief
		on(MessageType.MSG_REQ_FIEF_BUILDING_BUY, LevelRankTimeMessage.class, ListPairOwnerMessage.class, (q, c) -> {
			long fief = q.l(30);
			int id = q.i(20), have = s.fiefBuildings.getOrDefault(fief, 301);
			if (!s.fiefs.contains(fief) || fief == s.city() || ConfigTables.group(id) != ConfigTables.group(have) || id != have + 1) {
				throw new Refusal(202);
			}
			gain(q.i(10) == 2 ? CURRENCY : MONEY, -ConfigTables.cost(id, q.i(10)));
			s.fiefBuildings.put(fief, id);
			thing(THING_BUILDING, id, id, 1);
			return m(ListPairOwnerMessage.class, 10, bundle(), 20, fief(fief));
		});
		on(MessageType.MSG_REQ_BUILDING_RESET, ValuePair.class, SettingsPairMessage.class,
				(q, c) -> m(SettingsPairMessage.class, 10, bundle(), 20, building(s.buildings.contains(q.i(10)) ? q.i(10) : s.buildings.get(0))));
		// speeds up a producing building with a 加速令 (1003): it holds an hour's growth more at once
		on(MessageType.MSG_REQ_CASTLE_UPDATE, CountMessage.class, ListPairProfileOwnerMessage.class, (q, c) -> {
			int[] grows = s.production.get(ConfigTables.group(q.i(10)));
			if (grows == null || !s.buildings.contains(q.i(10))) {
				throw new Refusal(201);
			}
			useItem(1003, 1);
			grows[1] += hourly(q.i(10));
			return null;
		});
		// buys (level 1) or upgrades (the next level of one owned) a building: min is the category
		// (1 money, 2 currency), max the building level id
		on(MessageType.MSG_REQ_MANOR_BUILDING_BUY, RangeMessage.class, PairMessageA.class, (q, c) -> {
			int id = q.i(20), group = ConfigTables.group(id), at = -1;
			for (int i = 0; i < s.buildings.size(); i++) {
				at = ConfigTables.group(s.buildings.get(i)) == group ? i : at;
			}
			if (group == 0 || (at < 0 ? id != group : s.buildings.get(at) != id - 1)) {
				throw new Refusal(at < 0 ? 201 : 202);
			}
			gain(q.i(10) == 2 ? CURRENCY : MONEY, -ConfigTables.cost(id, q.i(10)));
			// what the 民居 grew so far stays as its rate changes
			addPop(0);
			if (at < 0) {
				s.buildings.add(id);
			} else {
				s.buildings.set(at, id);
			}
			thing(THING_BUILDING, id, id, 1);
			return null;
		});
		on(MessageType.MSG_REQ_TECH_STUDY, CountMessage.class, ListPairHolderMessage.class, (q, c) -> {
			int level = s.techs.merge(q.i(10), 1, Integer::sum);
			gain(MONEY, -100 * level);
			return null;
		});
		// one step on an arm's stat (first the arm, second the stat): paid at the level's price
		// (soldier_enhance_reward); the level's steps (soldier_enhance's progress) done, it goes up one
		on(MessageType.MSG_REQ_ARM_ENHANCE, IntPair.class, DetailCountMessage.class, (q, c) -> {
			int[] skill = s.armSkills.computeIfAbsent(q.i(10) * 100 + q.i(20), k -> new int[2]);
			String[] level = row("soldier_enhance.csv", q.i(10) + "," + skill[0] + "," + q.i(20) + ",");
			if (level == null || level[4].equals("0")) {
				throw new Refusal(1105);
			}
			String[] price = row("soldier_enhance_reward.csv", q.i(10) + "," + skill[0] + "," + q.i(20) + ",");
			if (price != null) {
				gain(Integer.parseInt(price[4]), -Integer.parseInt(price[5]));
			}
			if (++skill[1] == Integer.parseInt(level[4])) {
				skill[0]++;
				skill[1] = 0;
			}
			return m(DetailCountMessage.class, 10, bundle(), 30, skill[0]);
		});
		// a fief's 农田 pays the food it made since it was last received (3600 an hour, up to its
		// store's 5000, building_store 301); a fief that makes nothing pays nothing, and a tile that
		// isn't the player's has no building of his (201)
		on(MessageType.MSG_REQ_FIEF_RECEIVE, CountMessage3.class, ListPairHolderMessage.class, (q, c) -> {
			if (!s.fiefs.contains(q.l(10))) {
				throw new Refusal(201);
			}
			gain(FOOD, (int) Math.min(5000, now() - s.received.getOrDefault(q.l(10), now())));
			s.received.replace(q.l(10), now());
			return null;
		});
		// a producing castle building hands over what it grew; another building 200 food
		on(MessageType.MSG_REQ_MANOR_RECEIVE, ValueRequest.class, PairMessageC.class, (q, c) -> {
			Integer grown = harvest(q.i(10));
			gain(FOOD, grown == null ? 200 : grown);
			return null;
		});
		on(MessageType.MSG_REQ_MANOR_RECEIVE_ALL, BoolMessage2.class, CompoundData.class, (q, c) -> {
			gain(FOOD, 200);
			gain(WOOD, 200);
			return m(CompoundData.class, 10, bundle(), 20, cityEnvelope(), 40, fief());
		});
		on(MessageType.MSG_REQ_MANOR_DRAFT, QuadUIntMessage.class, PairMessageB.class, (q, c) -> {
			// building, troop type, 1 (resources: one food a soldier) or 2 (currency: manor_draft's
			// speed 10 per 100 soldiers, rounded up), count; each soldier takes one of the population
			int type = q.i(20), count = q.i(40);
			if (type < 101 || type > 103 || !s.buildings.contains(q.i(10)) || count > pop()) {
				throw new Refusal(501);
			}
			if (q.i(30) == 2) {
				gain(CURRENCY, -(count * 10 + 99) / 100);
			} else {
				gain(FOOD, -count);
			}
			addPop(-count);
			s.troops.merge(type, count, Integer::sum);
			thing(THING_ARM, type, type, count);
			troopLog((q.i(30) == 2 ? "元宝" : "金币") + "训练" + row("prop_troop.csv", type + ",")[1] + count + "名");
			return null;
		});
		// the novice guide's flags (user id, flags), sent back with the account
		on(MessageType.MSG_REQ_TRAINING_COMPLETE2, ValuePair.class, SummaryOnlyHolder.class, (q, c) -> {
			s.guideFlags = q.l(20);
			return null;
		});
		on(MessageType.MSG_REQ_MANOR_INFO, SingleValueMessage.class, QuadMessageB.class, (q, c) -> null);
		on(MessageType.MSG_REQ_MANOR_DETAIL, ValueRequest.class, SummaryDetailHolder.class, (q, c) -> null);
		// lays the city down, once, on the empty zone's tile: it stands there from now on, among the
		// fiefs; the reply holds the account's reward, the city, its fief and its state
		on(MessageType.MSG_REQ_MANOR_LAY_DOWN, SingleLongMessage.class, QuadMessageA.class, (q, c) -> {
			if (s.fiefs.contains(s.city()) || q.l(10) != s.city()) {
				throw new Refusal(202);
			}
			s.fiefs.add(0, s.city());
			return null;
		});
		on(MessageType.MSG_REQ_MANOR_LIST, SingleValueMessage.class, RecordListHolder.class, (q, c) -> null);
		// fills the population to its 5000 for 30 元宝 a 民居's refill step (an hour's growth) of the
		// people missing, rounded up; the reply holds the city
		on(MessageType.MSG_REQ_MANOR_POP_RECOVER, null, CompoundData.class, (q, c) -> {
			int house = residence();
			if (house == 0) {
				throw new Refusal(201);
			}
			gain(CURRENCY, -(5000 - pop() + hourly(house) - 1) / hourly(house) * 30);
			addPop(5000 - pop());
			return null;
		});
		on(MessageType.MSG_REQ_MANOR_RANDOM_MOVE, null, null, (q, c) -> {
			s.fiefs.remove(s.city());
			s.cityX += 1 + random.nextInt(5);
			s.fiefs.add(s.city());
			return null;
		});
		// heroes
		on(MessageType.MSG_REQ_HERO_DETAIL, ULongMessage.class, ItemPlayerPair.class, (q, c) -> m(ItemPlayerPair.class, 10, bundle(), 20, hero(s.hero(q.l(10)))));
		on(MessageType.MSG_REQ_HERO_INFO_QUERY, LongList.class, ItemList4.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			for (long id : q.longs(10)) {
				l.add(hero(s.hero(id)));
			}
			return m(ItemList4.class, 30, l);
		});
		on(MessageType.MSG_REQ_HERO_REFRESH, UIntPairMessage.class, ItemList4.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			// pool 1 is paid in exploit, pool 2 in currency, at hero_refresh.csv's price of one
			// or ten draws (pool 1: 10 and 90, pool 2: 20 and 180)
			int count = Math.max(q.i(20), 1);
			gain(q.i(10) == 2 ? CURRENCY : EXPLOIT, -(count == 1 ? 10 : 90) * (q.i(10) == 2 ? 2 : 1));
			for (int i = 0; i < count; i++) {
				Hero h = new Hero(++s.nextId, 1 + s.nextId % 3, 1);
				s.heroes.add(h);
				thing(THING_HERO, h.id, h.type, 1);
				l.add(hero(h));
			}
			return m(ItemList4.class, 20, bundle(), 30, l);
		});
		// pays the items of the hero's rows of hero_abandon_item_by_heroid.csv (id, type 2 = item, item, amount, ..., hero)
		on(MessageType.MSG_REQ_HERO_ABANDON, ULongMessage.class, ItemRef.class, (q, c) -> {
			Hero h = s.hero(q.l(10));
			s.heroes.remove(h);
			thing(THING_HERO, h.id, h.type, 0);
			for (String row : ConfigTables.texts().get("hero_abandon_item_by_heroid.csv").split("\n")) {
				String[] f = row.split(",");
				if (f[6].equals(String.valueOf(h.type)) && f[1].equals("2")) {
					addItem(Integer.parseInt(f[2]), Integer.parseInt(f[3]));
				}
			}
			return null;
		});
		// the host gains, for each hero devoured, hero_devour_exp.csv's exp of its level and its own exp, for
		// hero_common_config's bonus (100) money a host level and hero; 100 exp a level (hero_levelup_exp.csv)
		// raise it a level
		on(MessageType.MSG_REQ_HERO_DEVOUR, LongListAndIntMessage.class, PlayerItemPair.class, (q, c) -> {
			Hero host = s.hero(q.l(10));
			gain(MONEY, -100 * host.level * q.longs(20).size());
			for (long id : q.longs(20)) {
				Hero h = s.hero(id);
				s.heroes.remove(h);
				host.exp += h.exp;
				for (String row : ConfigTables.texts().get("hero_devour_exp.csv").split("\n")) {
					host.exp += row.startsWith(h.level + ",") ? Integer.parseInt(row.split(",")[1]) : 0;
				}
			}
			for (; host.level < 30 && host.exp >= 100 * host.level; host.level++) {
				host.exp -= 100 * host.level;
			}
			return m(PlayerItemPair.class, 10, bundle(), 20, hero(host));
		});
		// a strengthen of hero_enhance_price.csv's type (level, name, description, price, attr, type) pays
		// the price in the attr and raises each proficiency by 1 to price, up to 100 a star; mode 1 of
		// the start keeps the strengthens since the last keep, mode 2 takes them back
		on(MessageType.MSG_REQ_HERO_ENHANCE_START, LongIntRecordTwo.class, PlayerRef.class, (q, c) -> {
			Hero h = s.hero(q.l(10));
			if (q.i(20) != 1 && h.saved != null) {
				h.props = h.saved;
			}
			h.saved = null;
			return m(PlayerRef.class, 10, hero(h));
		});
		on(MessageType.MSG_REQ_HERO_ENHANCE_FINISH, LongIntRecordOne.class, ItemPlayerPair.class, (q, c) -> {
			Hero h = s.hero(q.l(10));
			for (String row : ConfigTables.texts().get("hero_enhance_price.csv").split("\n")) {
				String[] f = row.split(",");
				if (f[5].equals(String.valueOf(q.i(20)))) {
					gain(Integer.parseInt(f[4]), -Integer.parseInt(f[3]));
					h.saved = h.saved == null ? h.props.clone() : h.saved;
					for (int i = 0; i < h.props.length; i++) {
						h.props[i] = Math.min(100 * h.star, h.props[i] + 1 + random.nextInt(Integer.parseInt(f[3])));
					}
					return m(ItemPlayerPair.class, 10, bundle(), 20, hero(h));
				}
			}
			throw new Refusal(2);
		});
		on(MessageType.MSG_REQ_HERO_EVOLVE, LongIntRecordThree.class, ResultPair.class, (q, c) -> {
			// needs the level of hero_type.csv's evolve_level (10 a star); mode 1 uses the evolve stone
			// of hero_evolve_cost.csv, mode 2 buys it for its shop price; the hero starts again at 1
			Hero h = s.hero(q.l(10));
			if (h.level < 10 * h.star) {
				throw new Refusal(302);
			}
			if (q.i(20) == 2) {
				gain(CURRENCY, -50);
			} else {
				useItem(1004, 1);
			}
			h.star++;
			h.level = 1;
			return m(ResultPair.class, 10, bundle(), 20, hero(h));
		});
		// learns (into the free slot, skill 0) or upgrades (the slot of the skill 20) the skill row 30: the
		// hero needs the row's level and star, pays hero_skill_upgrade.csv's items for the row, and gets
		// it at the row's rate (count 1; 0 when it failed)
		on(MessageType.MSG_REQ_HERO_SKILL_STUDY, ResourceSnapshot2.class, CountDetail.class, (q, c) -> {
			Hero h = s.hero(q.l(10));
			int at = h.skills.lastIndexOf(q.i(20));
			String[] row = skillRow(q.i(30));
			if (at < 0 || row == null) {
				throw new Refusal(2);
			}
			if (h.star < Integer.parseInt(row[8]) || h.level < Integer.parseInt(row[9])) {
				throw new Refusal(302);
			}
			for (String cost : ConfigTables.texts().get("hero_skill_upgrade.csv").split("\n")) {
				String[] f = cost.split(",");
				if (f[0].equals(row[0])) {
					useItem(Integer.parseInt(f[2]), Integer.parseInt(f[3]));
				}
			}
			boolean learned = random.nextInt(100) < Integer.parseInt(row[7]);
			if (learned) {
				h.skills.set(at, q.i(30));
			}
			return m(CountDetail.class, 10, learned ? 1 : 0, 20, bundle());
		});
		// forgets a skill of a free slot
		on(MessageType.MSG_REQ_HERO_SKILL_ABANDON, LongIntRecordFour.class, null, (q, c) -> {
			Hero h = s.hero(q.l(10));
			int at = h.skills.lastIndexOf(q.i(20));
			if (at < 1) {
				throw new Refusal(2);
			}
			h.skills.set(at, 0);
			return null;
		});
		on(MessageType.MSG_REQ_HERO_STAMINA_RECOVERY, ResourceDelta.class, null, (q, c) -> {
			Hero h = s.hero(q.l(10));
			h.stamina = Math.min(100, h.stamina + 10 * Math.max(q.i(20), 1));
			return null;
		});
		// a fief (10) gets its guard general (20, flag 1: set, 2: dismiss), one at a time
		on(MessageType.MSG_REQ_FIEF_HERO_SELECT, UserTargetFlagsMessage.class, null, (q, c) -> {
			for (Hero h : s.heroes) {
				h.status = h.at == s.hero(q.l(20)).at && h.status == 1 ? 0 : h.status;
			}
			s.hero(q.l(20)).status = q.i(30) == 1 ? 1 : 0;
			return null;
		});
		on(MessageType.MSG_REQ_REINFORCE, LongListAndIntMessage.class, null, (q, c) -> {
			for (long id : q.longs(20)) {
				s.hero(id).status = 2;
			}
			return null;
		});
		// a campaign fight: chapter 10, stage 20, mode 30, hero 40, troops 50; the chapter's NPC
		// (npc_client_prop id = chapter) holds the stage's troops; the hero pays the stage's stamina,
		// the 武将体力 (kind 1, attr 101) of prop_campaign_cost.csv's rows under the key of its mode's
		// row (prop_campaign_mode.csv, column 19), as the setoff page lists it
		on(MessageType.MSG_REQ_FORMATION, ProfileUpdate.class, FourPartOptionalMessage.class, (q, c) -> {
			Map<Integer, Integer> attack = sent(q.m(50)), back = new TreeMap<>(attack), defend = stageTroops(q.i(20));
			if (defend.isEmpty()) {
				throw new Refusal(2);
			}
			Hero general = q.l(40) == 0 ? null : s.hero(q.l(40));
			String[] mode = row("prop_campaign_mode.csv", q.i(20) + "," + q.i(30) + ",");
			for (String row : ConfigTables.texts().get("prop_campaign_cost.csv").split("\n")) {
				String[] f = row.split(",");
				if (general != null && mode != null && f[0].equals(mode[18]) && f[1].equals("1") && f[2].equals("101")) {
					general.stamina -= Integer.parseInt(f[3]);
				}
			}
			PlayerInfo report = battle(s.userId, q.i(10), s.city(), 0, back, defend, general, (won, stars) -> {
				if (!won) {
					return null;
				}
				int[] p = s.campaign.computeIfAbsent(q.i(20) * 10 + q.i(30), k -> new int[2]);
				p[0]++;
				p[1] = Math.max(p[1], stars);
				gain(EXP, 20);
				gain(MONEY, 100);
				return m(StatusInfo2.class, 10, s.userId, 20, bundle(), 30, 2);
			});
			lose(attack, back);
			return m(FourPartOptionalMessage.class, 10, report, 20, bundle(), 30, stageProgress(q.i(20)));
		});
		on(MessageType.MSG_REQ_OTHER_USER_HERO_INFO_QUERY, SequenceValues.class, RecordListHolder.class, (q, c) -> null);
		// items and the shop
		on(MessageType.MSG_REQ_ITEM_USE, ProgressMessage.class, UnitReport.class, (q, c) -> {
			Goods i = s.item(q.l(20));
			int count = Math.max(q.i(30), 1);
			useItem(i.id, count);
			// 招募令 recruits a hero each, as a draw does
			for (int k = 0; i.type == 2001 && k < count; k++) {
				Hero h = new Hero(++s.nextId, 1 + s.nextId % 3, 1);
				s.heroes.add(h);
				thing(THING_HERO, h.id, h.type, 1);
			}
			if (i.type != 2001) {
				gain(i.type == 1002 ? FOOD : MONEY, 1000 * count);
			}
			return m(UnitReport.class, 10, bundle(), 30, cityEnvelope());
		});
		on(MessageType.MSG_REQ_ITEM_SELL, TimedCountMessage.class, DetailRequest.class, (q, c) -> {
			useItem(q.l(10), Math.max(q.i(20), 1));
			gain(MONEY, 50 * Math.max(q.i(20), 1));
			return null;
		});
		on(MessageType.MSG_REQ_ITEM_BUY, SizeMessage.class, PairMessageA.class, (q, c) -> {
			int count = Math.max(q.i(20), 1);
			gain(CURRENCY, -price(q.i(10)) * count);
			addItem(q.i(10), count);
			return null;
		});
		// a chapter's reward, once, when every stage of it (prop_campaign.csv: stage, chapter) was won: its
		// drops (prop_act_drop.csv: chapter, type 2 = item, id, count)
		on(MessageType.MSG_REQ_DUNGEON_REWARD, CountMessage2.class, DetailResponse2.class, (q, c) -> {
			for (String row : ConfigTables.texts().get("prop_campaign.csv").split("\n")) {
				String[] f = row.split(",");
				if (f[1].equals(String.valueOf(q.i(10))) && stageProgress(Integer.parseInt(f[0])).getEntries().isEmpty()) {
					throw new Refusal(1106);
				}
			}
			if (!s.chapterRewards.add(q.i(10))) {
				throw new Refusal(1107);
			}
			for (String row : ConfigTables.texts().get("prop_act_drop.csv").split("\n")) {
				String[] f = row.split(",");
				if (f[0].equals(String.valueOf(q.i(10))) && f[1].equals("2")) {
					addItem(Integer.parseInt(f[2]), Integer.parseInt(f[3]));
				}
			}
			return null;
		});
		// the lucky wheel: a play costs the type's 元宝 (dict 1418), its three wheels stop on random cells
		// (1-based); the cell two or three of them show (else the first's) pays its count 6, 36 (or 1) times
		on(MessageType.MSG_REQ_MACHINE_PLAY, TypedMessage.class, IdListMessage.class, (q, c) -> {
			List<String[]> cells = wheelCells(q.i(10));
			for (String row : ConfigTables.texts().get("dict.csv").split("\n")) {
				if (row.startsWith("1418," + q.i(10) + ",")) {
					gain(CURRENCY, -Integer.parseInt(row.split(",")[2]));
				}
			}
			List<Integer> stops = new ArrayList<>();
			for (int i = 0; i < 3; i++) {
				stops.add(1 + random.nextInt(cells.size()));
			}
			int kinds = new HashSet<>(stops).size();
			String[] cell = cells.get((stops.get(1).equals(stops.get(2)) ? stops.get(1) : stops.get(0)) - 1);
			if (cell[3].equals("2")) {
				addItem(Integer.parseInt(cell[2]), Integer.parseInt(cell[0]) * (kinds == 1 ? 36 : kinds == 2 ? 6 : 1));
			}
			return m(IdListMessage.class, 10, stops, 20, bundle(), 50, 0);
		});
		// 购买神兵 in the player's siege (10): the card (20) draws its own kind of poker_config.csv, that
		// kind's troop (max) at rate soldiers per 1000 of the power (the siege's troops, at least 1000),
		// who join the player's side; it costs in 元宝 the max of poker_price.csv's tier for the side's
		// next card, times the power over 20000 when above it, as RecruitAdapter prices it
		on(MessageType.MSG_REQ_BATTLE_BUY_UNIT, LevelStamp.class, DetailCountMessage.class, (q, c) -> {
			Siege siege = s.sieges.values().stream().filter(e -> e.id == q.l(10)).findFirst().orElseThrow(() -> new Refusal(1038));
			int power = sum(siege.troops) + sum(siege.assist) + sum(garrison(siege.target)) + sum(siege.aid);
			String[] kind = row("poker_config.csv", q.i(20) + ","), tier = row("poker_price.csv",
					Math.min(siege.cards.size() + 1, ConfigTables.texts().get("poker_price.csv").split("\n").length - 1) + ",");
			int count = Integer.parseInt(kind[5]) * Math.max(power, 1000) / 1000;
			gain(CURRENCY, -Integer.parseInt(tier[1]) * Math.max(power, 20000) / 20000);
			(siege.attacker == s.userId ? siege.troops : siege.aid).merge(Integer.valueOf(kind[4]), count, Integer::sum);
			siege.cards.add(new int[] {q.i(20), q.i(20), count});
			return m(DetailCountMessage.class, 10, bundle(), 20, side(siege.id, s.userId, Map.of(Integer.valueOf(kind[4]), count)).getDetail(),
					30, q.i(20));
		});
		on(MessageType.MSG_REQ_BATTLE_CONFIRM_BUY_UNIT, TimestampMessage.class, null, (q, c) -> null);
		// quests and the campaign
		on(MessageType.MSG_REQ_QUEST_FINISH, IndexRequest.class, WrappedDataMessage.class, (q, c) -> {
			if (!s.quests.remove((Integer) q.i(10))) {
				throw new Refusal(701);
			}
			s.questsDone.add(q.i(10));
			gain(MONEY, 300);
			gain(EXP, 50);
			return null;
		});
		on(MessageType.MSG_REQ_QUEST_INFO, IndexRequest.class, SummaryHolder.class, (q, c) -> null);
		on(MessageType.MSG_REQ_DUNGEON_RESET, CounterBundle.class, EntryPairMessage.class,
				(q, c) -> m(EntryPairMessage.class, 10, bundle(), 20, m(EntryInfo.class, 10, q.i(20))));
		// troops, marches and battles
		// a march: target 20, mode 50 (1 occupy, 2 plunder, ...), troops 100, general 110; against a camp the battle
		// is fought at once, the survivors come back and the attack log holds its report, and a camp
		// won by occupying becomes the player's (a holy fief's battle is a great battle too, type 4: the
		// player, his country, his troops against its NPC troops, npc_client_prop 1); another player's
		// city is besieged (SIEGE seconds, fightSieges) and stays its owner's
		on(MessageType.MSG_REQ_MARCH, ActivityReward.class, WrappedDataMessage.class, (q, c) -> {
			long target = q.l(20);
			Player owner = s.player(owner(target));
			if ((q.i(50) == 1 || q.i(50) == 2) && owner != null && owner.id != s.userId) {
				Map<Integer, Integer> sent = sent(q.m(100));
				moveTroops(q.m(100), -100);
				s.sieges.put(target, new Siege(++s.nextId, target, (int) now() + SIEGE, s.userId, sent));
				s.sieges.get(target).hero = q.l(110);
				return null;
			}
			if ((q.i(50) == 1 || q.i(50) == 2) && npc(target)) {
				Map<Integer, Integer> sent = sent(q.m(100)), back = new TreeMap<>(sent);
				String name = owner == null ? "山寨" : owner.name + "城";
				int held = sum(garrison(target));
				PlayerInfo report = battle(s.userId, owner == null ? 1 : owner.id, s.city(), target, back, garrison(target),
						q.l(110) == 0 ? null : s.hero(q.l(110)), (won, stars) -> {
					if (!won) {
						return null;
					}
					if (q.i(50) == 1 && owner == null) {
						s.fiefs.add(target);
						s.lost.remove(target);
						s.received.put(target, now());
					}
					gain(MONEY, 200);
					gain(EXP, 30);
					return m(StatusInfo2.class, 10, s.userId, 20, bundle(), 30, 1);
				});
				lose(sent, back);
				log(1, "攻打" + name + (report.getStatus() == 1 ? "获胜" : "失败"), report.getLogs().get(0), report.getUserId());
				if (HOLY.contains("\n" + target + ",")) {
					String country = Arrays.stream(ConfigTables.texts().get("prop_country.csv").split("\n")).filter(r -> r.endsWith("," + s.city)).findFirst().get();
					s.log.add(new Object[] {4, now(), null, null, report.getUserId(), s.userId, 1, country.split(",")[0], null, sum(sent), held,
							report.getStatus(), target});
				}
				return null;
			}
			moveTroops(q.m(100), -100);
			log(1, "出征", "部队出发");
			return null;
		});
		// an attack on a fief (20) under siege joins the player's siege with its troops (100), the
		// attack of a guild mate's, or the defence of another's
		on(MessageType.MSG_REQ_ATTACK, ActivityInfo.class, NestedDataMessage.class, (q, c) -> {
			Siege siege = s.sieges.get(q.l(20));
			if (siege != null) {
				sent(q.m(100)).forEach((unit, count) -> (siege.attacker == s.userId ? siege.troops : s.guildId != 0
						&& s.members.contains(siege.attacker) ? siege.assist : siege.aid).merge(unit, count, Integer::sum));
				moveTroops(q.m(100), -100);
				return null;
			}
			moveTroops(q.m(100), -10);
			gain(EXP, 30);
			gain(MONEY, 200);
			log(1, "战斗胜利", "攻打" + q.l(20) + "获胜");
			return null;
		});
		// troops and a general (110) the city sends to a fief (20) stay there; a fief (10) sends them
		// back to the city
		on(MessageType.MSG_REQ_MANOR_MOVE_TROOP, ActivityReward.class, QuintMessage.class, (q, c) -> {
			if (q.l(20) != s.city()) {
				station(q.l(20), q.m(100), 1);
				if (q.l(110) != 0) {
					s.hero(q.l(110)).at = q.l(20);
				}
			}
			return null;
		});
		on(MessageType.MSG_REQ_FIEF_MOVE_TROOP, IdTypeInfoMessage.class, PairPayload2.class, (q, c) -> {
			station(q.l(10), q.m(100), -1);
			if (q.l(110) != 0) {
				s.hero(q.l(110)).at = 0;
				s.hero(q.l(110)).status = 0;
			}
			return null;
		});
		on(MessageType.MSG_REQ_TROOP_MOVE, UserTargetFlagsMessage.class, null, (q, c) -> null);
		on(MessageType.MSG_REQ_FIEF_FIGHT_NPC, AmountMessage.class, DetailOwnerPositionMessage.class, (q, c) -> {
			gain(EXP, 20);
			log(1, "讨伐", "讨伐" + q.l(20));
			return m(DetailOwnerPositionMessage.class, 20, block(DetailResponse.class), 30, fief(), 40, position(s.city()), 50, s.log.size());
		});
		on(MessageType.MSG_REQ_FIEF_TROOP_INFO, CountMessage.class, DetailOwnerPositionMessage.class,
				(q, c) -> m(DetailOwnerPositionMessage.class, 20, block(DetailResponse.class), 30, fief(), 40, position(s.city()), 50, s.log.size()));
		on(MessageType.MSG_REQ_SKILL_LEARN, ScoreRange.class, DetailedPacket.class, (q, c) -> {
			s.techs.merge(2000 + q.i(10), 1, Integer::sum);
			gain(MONEY, -100);
			return null;
		});
		on(MessageType.MSG_REQ_TRADE_OFFER, ScoreRange.class, FourPartMessage.class, (q, c) -> {
			gain(WOOD, -100);
			gain(FOOD, 100);
			return null;
		});
		on(MessageType.MSG_REQ_USER_BATTLE_INFO_QUERY, IdListResponse.class, NestedDataMessage.class, (q, c) -> null);
		on(MessageType.MSG_REQ_BRIEF_BATTLE_INFO_QUERY_BY_FIEFID, ScoreRange.class, AwardListPayload.class, (q, c) -> null);
		on(MessageType.MSG_REQ_RICH_BATTLE_INFO_QUERY, StampFlag.class, ListedDataMessage.class, (q, c) -> m(ListedDataMessage.class, 10, siegeInfo(q.l(10))));
		// the fat sheep: from the page's position (20) on, the neighbours' cities (their scale 小城, code
		// 1) with the money and food they hold, 1000 a level
		on(MessageType.MSG_REQ_HOT_USER_SCORE_INFO_QUERY, PositionMessage.class, ResultSummary.class, (q, c) -> {
			List<Object> cities = new ArrayList<>(), holdings = new ArrayList<>();
			for (Player p : s.players.subList(Math.min(q.i(20), s.players.size()), s.players.size())) {
				cities.add(fiefInfo(p.fief, p.id));
				holdings.add(m(ItemList.class, 10, (int) p.fief, 20, 1, 100, Arrays.asList(m(BuildingItem.class, 10, MONEY, 20, 1000 * p.level),
						m(BuildingItem.class, 10, FOOD, 20, 1000 * p.level))));
			}
			return m(ResultSummary.class, 10, cities, 20, holdings, 30, s.players.size());
		});
		on(MessageType.MSG_REQ_BATTLE_LOG_LIST, null, BattleLogListMessage.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			// a great battle's line (type 4) names its sides, their factions and troops, the result and the tile
			for (Object[] e : s.log) {
				Object[] f = Arrays.copyOf(e, 13);
				l.add(m(BattleLogInfo.class, 10, f[0], 20, f[1], 30, f[2], 50, f[3], 70, f[4], 80, f[5], 90, f[6], 100, f[7], 110, f[8],
						120, f[9], 130, f[10], 140, f[11], 150, f[12]));
			}
			return m(BattleLogListMessage.class, 10, l);
		});
		// the map and fiefs
		on(MessageType.MSG_REQ_FIEF_QUERY, Resource.class, MultiListPayload.class, (q, c) -> map(q.l(30) != 0 ? q.l(30) : s.city(), Math.max(q.i(20), 5)));
		on(MessageType.MSG_REQ_FIEF_QUERY_BRIEF, null, MultiListPayload.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			for (long id : q.longs(10)) {
				if (owner(id) != 0 || npc(id)) {
					l.add(fiefInfo(id, npc(id) ? 1 : owner(id)));
				}
			}
			return m(MultiListPayload.class, 10, l, 20, cities(l));
		});
		on(MessageType.MSG_REQ_OTHER_FIEF_INFO_QUERY, SingleLongMessage.class, RecordHolder.class, (q, c) -> m(RecordHolder.class,
				10, m(HeroStatusInfo.class, 10, q.l(10), 20, 1, 30, s.fiefs.contains(q.l(10)) ? 1 : 0, 40, building(101), 90, 1, 100, 100,
						200, group(garrison(q.l(10))))));
		on(MessageType.MSG_REQ_FIEF_DATA, AmountMessage.class, ItemTaskGroupMessage.class, (q, c) -> m(ItemTaskGroupMessage.class,
				10, m(Item.class, 10, coord(1, 0), 20, q.l(20), 30, m(AllianceEnvelope.class, 10, coord(q.l(20), 0), 20, position(q.l(20)))), 20, m(TaskGroup.class, 10, coord(0, 0), 20, m(InfoMessage.class, 10, coord(1, 0), 20, fief(q.l(20))), 30, 1)));
		on(MessageType.MSG_REQ_FIEF_ABANDON, SingleLongMessage.class, null, (q, c) -> {
			if (q.l(10) == s.city()) {
				throw new Refusal(801);
			}
			s.fiefs.remove(q.l(10));
			s.lost.add(q.l(10));
			s.garrisons.remove(q.l(10));
			s.received.remove(q.l(10));
			s.fiefBuildings.remove(q.l(10));
			for (Hero h : s.heroes) {
				h.at = h.at == q.l(10) ? 0 : h.at;
			}
			return null;
		});
		on(MessageType.MSG_REQ_QUERY_EMPTY_ZONE, UidLevelRankMessage.class, UInt64Message2.class, (q, c) -> m(UInt64Message2.class, 10, s.city()));
		on(MessageType.MSG_REQ_FAVORITE_FIEF_ADD, TimeMessage.class, null, (q, c) -> {
			if (!s.favorites.contains(q.l(10))) {
				s.favorites.add(q.l(10));
			}
			return null;
		});
		on(MessageType.MSG_REQ_FAVORITE_FIEF_DEL, TimeValue.class, null, (q, c) -> {
			s.favorites.remove(q.l(10));
			return null;
		});
		on(MessageType.MSG_REQ_FAVORITE_FIEF_QUERY, null, null, (q, c) -> packedIds(s.favorites));
		on(MessageType.MSG_REQ_LORD_FIEFID_QUERY, SingleValueMessage.class, null, (q, c) -> {
			Player p = s.player(q.l(10));
			return packedIds(p == null ? Collections.emptyList() : q.l(10) == s.userId ? s.fiefs : Collections.singletonList(p.fief));
		});
		// players, friends, mail
		on(MessageType.MSG_REQ_FRIEND_LIST, null, UInt32ListMessage.class, (q, c) -> m(UInt32ListMessage.class, 10, new ArrayList<>(s.friends)));
		on(MessageType.MSG_REQ_FRIEND_ADD, ValueListMessage.class, UInt64ListMessage.class, (q, c) -> {
			List<Object> failed = new ArrayList<>();
			for (long id : q.longs(10)) {
				if (s.player(id) == null || id == s.userId) {
					failed.add(id);
				} else if (!s.friends.contains((int) id)) {
					s.friends.add((int) id);
				}
			}
			return m(UInt64ListMessage.class, 10, failed);
		});
		on(MessageType.MSG_REQ_FRIEND_DEL, LongList.class, null, (q, c) -> {
			for (long id : q.longs(10)) {
				s.friends.remove((Integer) (int) id);
			}
			return null;
		});
		on(MessageType.MSG_REQ_BLACKLIST, null, SlotListMessage.class, (q, c) -> m(SlotListMessage.class, 10, slots(s.blacklist)));
		on(MessageType.MSG_REQ_BLACKLIST_DEL, SingleValueMessage.class, null, (q, c) -> {
			s.blacklist.remove((Integer) q.i(10));
			return null;
		});
		on(MessageType.MSG_REQ_BLACKLIST_ADD, SingleValueMessage.class, null, (q, c) -> {
			if (!s.blacklist.contains(q.i(10))) {
				s.blacklist.add(q.i(10));
			}
			s.friends.remove((Integer) q.i(10));
			return null;
		});
		Handler users = (q, c) -> m(SlotListMessage.class, 10, slots(q.longs(10)));
		on(MessageType.MSG_REQ_BRIEF_USER_INFO_QUERY, null, SlotListMessage.class, users);
		on(MessageType.MSG_REQ_USER_INFO_QUERY, null, SlotListMessage.class, users);
		on(MessageType.MSG_REQ_USER_NAME_QUERY, TextData.class, SlotListMessage.class, (q, c) -> {
			List<Integer> ids = new ArrayList<>();
			for (Player p : s.players) {
				if (!q.s(20).isEmpty() && p.name.contains(q.s(20))) {
					ids.add(p.id);
				}
			}
			return m(SlotListMessage.class, 10, slots(ids));
		});
		on(MessageType.MSG_REQ_USER_SEARCH, BattleReport2.class, SlotListMessage.class, (q, c) -> {
			List<Integer> ids = new ArrayList<>();
			for (Player p : s.players) {
				ids.add(p.id);
			}
			return m(SlotListMessage.class, 10, slots(ids));
		});
		on(MessageType.MSG_REQ_FIEF_DETAIL, CountMessage.class, SlotListMessage.class, (q, c) -> {
			List<Integer> ids = new ArrayList<>();
			for (Player p : s.players) {
				if (p.fief == q.l(20)) {
					ids.add(p.id);
				}
			}
			if (s.fiefs.contains(q.l(20))) {
				ids.add(s.userId);
			}
			return m(SlotListMessage.class, 10, slots(ids));
		});
		// the battles of these ids (model.SavedArmy): kind 1 (占领), the fief, attacker and defender,
		// state 2 until the end, the fief's scale (小城, code 1), each side's troops
		on(MessageType.MSG_REQ_USER_QUERY, null, ExtraListPayload.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			for (Siege siege : s.sieges.values()) {
				if (q.longs(10).contains(siege.id)) {
					l.add(siegeDetail(siege));
				}
			}
			return m(ExtraListPayload.class, 10, l);
		});
		// a battle report by its id
		on(MessageType.MSG_REQ_PLAYER_INFO, StampFlag.class, RewardPayload.class, (q, c) -> {
			if (!s.reports.containsKey(q.l(10))) {
				throw new Refusal(2);
			}
			return m(RewardPayload.class, 10, s.reports.get(q.l(10)));
		});
		on(MessageType.MSG_REQ_LEVEL_QUERY, SingleLongMessage.class, ValueMessage.class, (q, c) -> {
			Player p = s.player(q.l(10));
			return m(ValueMessage.class, 10, p == null ? 0 : p.level);
		});
		on(MessageType.MSG_REQ_USER_STAT, CountMessage.class, UserStats.class, (q, c) -> m(UserStats.class, 10, q.i(10), 20, 1, 30, s.heroes.size(),
				40, s.attrs.get(EXPLOIT), 50, 0));
		on(MessageType.MSG_REQ_LORD_INFO, SingleLongMessage.class, ProfileHolder.class, (q, c) -> {
			Player p = s.player(q.l(10));
			if (p == null) {
				throw new Refusal(901);
			}
			return m(ProfileHolder.class, 10, m(PositionState.class, 10, m(Position.class, 10, 1, 20, p.name, 30, p.level, 40, 100 * p.level,
					50, 10 * p.level, 70, p.id, 90, "", 110, 1)));
		});
		// a player's profile (model.LevelCache): id, birthday, avatar, gender, name, signature, level, guild (280, 300: its members'
		// or the one inviting him), an empty squad
		on(MessageType.MSG_REQ_RICH_OTHER_USER_INFO_QUERY, CountMessage.class, ProfileMessage2.class, (q, c) -> {
			Player p = s.player(q.i(10));
			if (p == null) {
				throw new Refusal(901);
			}
			boolean own = p.id == s.userId;
			int guild = own ? s.guildId : guildOf(p.id);
			return m(ProfileMessage2.class, 10, m(PlayerInfo2.class, 10, p.id, 20, p.birthday, 40, own ? s.image : 1, 60, own ? s.gender : p.gender, 90, p.name,
					130, own ? s.sign : "", 140, m(BuildingItem.class, 10, LEVEL, 20, p.level), 280, guild, 300, guild),
					20, m(UserStats.class, 10, p.level, 20, 1), 40, block(ProfileEnvelope.class), 50, m(SquadList.class, 10, p.id));
		});
		on(MessageType.MSG_REQ_OTHER_LORD_TROOP_INFO_QUERY, ValueRequest.class, ConfigHolder.class, (q, c) -> {
			// a lord's troops, those in his city
			Player p = s.player(q.l(10));
			return m(ConfigHolder.class, 10, group(p == null ? new TreeMap<>() : garrison(p.fief)));
		});
		on(MessageType.MSG_REQ_RANK, ProgressMessage.class, ItemListMessage6.class, (q, c) -> ranks(q.i(10)));
		on(MessageType.MSG_REQ_RANK_LIST, SingleValueMessage.class, ItemListMessage6.class, (q, c) -> ranks(q.i(10)));
		on(MessageType.MSG_REQ_MESSAGE_POST, PairPayload.class, ObjectWrapper.class, (q, c) -> {
			if (q.i(10) == 0) {
				WebSide.chat.add(new Object[] {WebSide.chat.size() + 1, s.userId, s.name, q.s(30), now()});
			}
			return null;
		});
		on(MessageType.MSG_REQ_MAIL_READ, ULongMessage.class, null, (q, c) -> {
			for (Object[] mail : s.mails) {
				mail[4] = (Long) mail[0] == q.l(10) || (Boolean) mail[4];
			}
			return null;
		});
		on(MessageType.MSG_REQ_STATIC_USER_DATA_QUERY, ItemGrant.class, CompositeStateMessage.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			if (q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_TRAY.getNumber()) {
				// the unread mails as tray messages (UserStatusMessage: type, "sender||text", time in 50)
				for (Object[] mail : s.mails) {
					if (!(Boolean) mail[4]) {
						l.add(m(UserStatusMessage.class, 10, TrayNotifyType.TRAY_NOTIFY_MESSAGE, 20, mail[2] + "||" + mail[3], 50, now()));
					}
				}
				// each siege by another player of a city the player holds, from its start, with its battle
				// as the user query gives it (the player its defender)
				for (Siege siege : s.sieges.values()) {
					if (siege.attacker != s.userId && owner(siege.target) == s.userId) {
						l.add(m(UserStatusMessage.class, 10, TrayNotifyType.TRAY_NOTIFY_BATTLE_INFO, 50, siege.end - SIEGE, 60, siegeDetail(siege)));
					}
				}
				return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 70, l);
			}
			if (q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_NOTIFY.getNumber()) {
				// the announcements not yet over (ItemRecord: start, seconds shown, text)
				for (Object[] notice : WebSide.notices) {
					if ((Long) notice[0] + (Integer) notice[1] >= now()) {
						l.add(m(ItemRecord.class, 10, notice[0], 20, notice[1], 40, notice[2]));
					}
				}
				return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 80, l);
			}
			if (q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_GUILD.getNumber() || q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_REAL_LOG.getNumber()) {
				// the guild notices and the real log: the invite (kind 18, power 1) of the guild's leader, a minute old
				if (s.guildInvite != 0) {
					l.add(m(BattleReport.class, 10, 1, 20, 18, 30, 60, 50, s.guildLeader, 70, 1, 71, s.guildInvite));
				}
				return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 40, l);
			}
			if (q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_TROOP_LOG.getNumber()) {
				// the troop log, newest first, before the page's cursor (the last row's id; 0: the first page), as
				// lines of kind 2 (BattleReport: id, kind, seconds since, text)
				for (int i = s.troopLog.size() - 1; i >= 0 && l.size() < q.i(30); i--) {
					if (q.l(20) == 0 || (Long) s.troopLog.get(i)[0] < q.l(20)) {
						l.add(m(BattleReport.class, 10, s.troopLog.get(i)[0], 20, 2, 30, now() - (Long) s.troopLog.get(i)[1], 80, s.troopLog.get(i)[2]));
					}
				}
				return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 40, l);
			}
			if (q.i(10) == UserDataType.STATIC_USER_DATA_TYPE_MESSAGE.getNumber()) {
				// the mails the client does not hold yet, as messages (StatusInfo3: id, count 1, time, sender, text)
				for (Object[] mail : s.mails.subList(s.mailsDelivered, s.mails.size())) {
					l.add(m(StatusInfo3.class, 10, mail[0], 20, 1, 30, now(), 40, mail[1], 60, mail[3]));
				}
				s.mailsDelivered = s.mails.size();
				return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 50, l);
			}
			for (Object[] mail : s.mails) {
				l.add(m(BattleReport.class, 10, mail[0], 20, q.i(10), 50, mail[1], 80, mail[3], 120, (Boolean) mail[4] ? 1 : 0));
			}
			return m(CompositeStateMessage.class, 10, q.i(10), 20, l.size(), 40, l);
		});
		// the guild
		on(MessageType.MSG_REQ_GUILD_BUILD, NameValue.class, CountedItem.class, (q, c) -> {
			if (s.guildId != 0) {
				throw new Refusal(1001);
			}
			gain(MONEY, -1000);
			s.guildId = 2;
			s.guildInvite = 0;
			s.guildName = q.s(10);
			s.guildNotice = s.guildAnnouncement = "";
			s.guildLeader = s.userId;
			s.members.clear();
			s.members.add(s.userId);
			s.guildVersion++;
			guildLog(s.guildId, GuildLogEvent.GUILD_LOG_EVENT_JOIN, s.userId, s.userId);
			return m(CountedItem.class, 10, bundle(), 20, s.guildId);
		});
		on(MessageType.MSG_REQ_GUILD_ACTION, NamedEntry.class, CountedItem.class, (q, c) -> {
			gain(CURRENCY, -50);
			s.guildName = q.s(10);
			s.guildVersion++;
			return m(CountedItem.class, 10, bundle(), 20, 0);
		});
		on(MessageType.MSG_REQ_GUILD_INFO_UPDATE, StatRecord.class, ItemReward.class, (q, c) -> {
			// as SaveGuildTask sends it: the description, the icon (kept), the announcement; the leader's only
			if (s.guildLeader != s.userId) {
				throw new Refusal(2);
			}
			s.guildNotice = q.s(20);
			s.guildAnnouncement = q.s(40);
			s.guildVersion++;
			return null;
		});
		// an invite costs dict 1409/7's 元宝, as its confirm tells
		on(MessageType.MSG_REQ_GUILD_INVITE_ASK, Entry3.class, null, (q, c) -> {
			gain(CURRENCY, -Integer.parseInt(row("dict.csv", "1409,7,")[2]));
			s.invites.add(q.i(20));
			s.inviteTimes.put(q.i(20), now());
			s.guildVersion++;
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_INVITE_APPROVE, UIntPairMessage.class, null, (q, c) -> {
			if (q.i(20) == s.userId && q.i(10) == s.guildInvite) {
				// the player accepts the guild's invite
				s.guildId = s.guildInvite;
				s.guildInvite = s.formerGuild = 0;
				s.guildVersion++;
			}
			s.invites.remove((Integer) q.i(20));
			if (!s.members.contains(q.i(20))) {
				s.members.add(q.i(20));
				guildLog(q.i(10), GuildLogEvent.GUILD_LOG_EVENT_JOIN, q.i(20), q.i(20));
			}
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_INVITE_REMOVE, UIntPairMessage.class, null, (q, c) -> {
			if (q.i(20) == s.userId && q.i(10) == s.guildInvite) {
				s.guildInvite = 0;
			}
			s.invites.remove((Integer) q.i(20));
			s.guildVersion++;
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_LEADER_ASSIGN, UIntPairMessage.class, null, (q, c) -> {
			if (s.guildLeader != s.userId || q.i(20) == s.userId) {
				throw new Refusal(2);
			}
			guildLog(q.i(10), GuildLogEvent.GUILD_LOG_EVENT_ASSIGN, s.guildLeader, q.i(20));
			s.guildLeader = q.i(20);
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_MEMBER_REMOVE, UIntPairMessage.class, null, (q, c) -> {
			if (s.guildLeader != s.userId || q.i(20) == s.userId) {
				throw new Refusal(2);
			}
			s.members.remove((Integer) q.i(20));
			guildLog(q.i(10), GuildLogEvent.GUILD_LOG_EVENT_REMOVE, s.userId, q.i(20));
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_MEMBER_QUIT, ValueRequest.class, null, (q, c) -> {
			if (q.i(10) != s.guildId || s.guildId == 0) {
				throw new Refusal(1002);
			}
			s.members.remove((Integer) s.userId);
			guildLog(s.guildId, GuildLogEvent.GUILD_LOG_EVENT_QUIT, s.userId, s.userId);
			if (s.guildLeader == s.userId && !s.members.isEmpty()) {
				s.guildLeader = s.members.get(0);
			}
			s.guildInvite = s.members.isEmpty() ? 0 : s.guildId;
			if (s.guildInvite != 0) {
				s.invitedAt = now();
				s.formerGuild = s.guildId;
				s.formerGuildName = s.guildName;
				s.formerDetail = guild();
				s.formerMembers = new ArrayList<>(s.members);
			}
			s.guildId = 0;
			s.guildVersion++;
			return null;
		});
		on(MessageType.MSG_REQ_GUILD_MEMBER_QUERY, IntPair.class, SlotListMessage.class,
				(q, c) -> m(SlotListMessage.class, 10, slots(q.i(10) == s.guildId ? s.members : Collections.<Integer>emptyList())));
		on(MessageType.MSG_REQ_RICH_GUILD_INFO_QUERY, SlotRequest.class, SecondaryDataMessage.class, (q, c) -> guildInfo(q.i(10)));
		on(MessageType.MSG_REQ_OTHER_RICH_GUILD_INFO_QUERY, ValueRequest.class, SecondaryDataMessage.class,
				(q, c) -> guildInfo(s.members.contains(q.i(10)) ? s.guildId : 0));
		on(MessageType.MSG_REQ_RICH_GUILD_VERSION_QUERY, PositionRequest.class, ValueMessage.class, (q, c) -> m(ValueMessage.class, 10, s.guildVersion));
		on(MessageType.MSG_REQ_BRIEF_GUILD_INFO_QUERY, IntListReply.class, UnitListMessage.class, (q, c) -> {
			List<Object> l = new ArrayList<>();
			// guild 0 is none
			for (long id : q.longs(10)) {
				if (id != 0 && id == s.guildId) {
					l.add(m(Unit.class, 10, id, 20, s.guildName, 30, s.guildLevel, 40, s.members.size(), 50, 30, 110, 1));
				} else if (id != 0 && id == s.formerGuild) {
					l.add(m(Unit.class, 10, id, 20, s.formerGuildName, 30, s.guildLevel, 40, s.formerMembers.size(), 50, 30, 110, 1));
				}
			}
			return m(UnitListMessage.class, 40, l);
		});
		on(MessageType.MSG_REQ_GUILD_RANK, IntPairMessage.class, ItemListMessage6.class, (q, c) -> ranks(q.i(10)));
		Handler guildLog = (q, c) -> {
			// the guild's (20) lines, newest first, older than the last one the client holds (30), count (40) of them
			List<Object> l = new ArrayList<>();
			for (int i = s.guildLog.size() - 1; i >= 0 && (q.i(40) == 0 || l.size() < q.i(40)); i--) {
				long[] e = s.guildLog.get(i);
				if (e[1] == q.i(20) && (q.l(30) == 0 || e[0] < q.l(30))) {
					l.add(m(GuildLogEntry.class, 10, e[0], 20, s.guildLevel, 30, e[3], 35, e[4], 40, e[2]));
				}
			}
			return m(EnumListMessage.class, 10, GuildLogDataType.STATIC_GUILD_DATA_TYPE_GUILD_LOG.getNumber(), 20, l);
		};
		on(MessageType.MSG_REQ_STATIC_GUILD_DATA_QUERY, UnitStatus.class, EnumListMessage.class, guildLog);
		on(MessageType.MSG_REQ_GUILD_LOG, CountMessage.class, EnumListMessage.class, guildLog);
	}
}
