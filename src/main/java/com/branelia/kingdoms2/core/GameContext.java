/*
 * Holds the app-wide static state that the other classes read and write directly. `init` must run
 * first, with an activity or a service. It stores the context, makes an activity the `ScreenHost`
 * and loads `AppConfig` and `GameSettings`. It also fills the display metrics and the icon sizes
 * in pixels, and copies the saved user and server ids and the configured addresses into fields.
 * Other classes write the keys, the clock offset, the account data and the screen flags. Server
 * time is the device clock plus `timeOffset`, and `selectServer` ties the saved-data key prefix to
 * the chosen server.
 */
package com.branelia.kingdoms2.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.config.GameSettings;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.StatusTier;
import com.branelia.kingdoms2.proto.BindingType;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide state: the Android context and the screen host, the settings of res/raw/config, the
 * file storage, the keys, the display metrics and the server clock.
 */
public final class GameContext {
	/**
	 * The last context passed to `init`, which may be the notification service;
	 * `getClientVersion`, `getDeviceId` and `getNetworkType` all go through it.
	 */
	private static Context context;
	/**
	 * Set only when `init` gets a `ScreenHost`, and cleared only by `release` with that same
	 * object.
	 */
	private static ScreenHost instance;
	/**
	 * Null until `init` runs, so `getConfig` and everything built on it throws a
	 * NullPointerException before then.
	 */
	private static AppConfig fileStorage;
	/**
	 * A single slot: a screen that assigns itself replaces whichever listener was there before.
	 */
	public static GameListener listener;

	/* display metrics, set by init */
	public static float density = 1.0f;
	/**
	 * 160 dpi until `init` replaces it with the device value.
	 */
	public static int screenDensity = DisplayMetrics.DENSITY_DEFAULT;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * In pixels, already scaled to the screen density by `ViewConfiguration`.
	 */
	public static int touchSlop;
	/* icon sizes in pixels: plain icons 81, reward icons 60, item line icons 35, avatars 75 dp */
	public static float iconWidth;
	public static float iconHeight;
	public static float rewardIconWidth;
	public static float rewardIconHeight;
	public static float itemIconWidth;
	public static float itemIconHeight;
	public static float avatarIconWidth;
	public static float avatarIconHeight;

	/* prices in the tables are in hundredths */
	public static final float PRICE_BASE = 100.0F;

	/* map units: a position is 4 arc seconds; zones, territory tiles and address cells group them */
	public static final int gridScale = 2;
	/**
	 * `TileUtil.toCell` divides 4-second units by this, so one territory cell spans 16 × 4 = 64
	 * arc seconds.
	 */
	public static final int TILE_SIZE = 16;
	public static final int GRID_SIZE = 4;

	/* keys: segment 1 of the config tables sets all of them, a login replaces aesKey */
	public static SecretKeySpec aesKey;
	/**
	 * Used together with `aesKey` by `HttpConnection` for every body that is not a login message;
	 * a login replaces only the key, so this stays.
	 */
	public static IvParameterSpec aesIv;
	/**
	 * Encrypts the bodies of login requests and the token built by `TokenGenerator`.
	 */
	public static RSAPublicKey rsaPublicKey;
	public static byte[] extraData;

	/* clock: server time minus device time, in milliseconds */
	public static long timeOffset;
	public static long loginTime;
	/**
	 * Initialised from the device clock when the class loads, not from server time.
	 */
	public static long lastActionTime = System.currentTimeMillis();

	/* account and server */
	public static int userId;
	/**
	 * Read from the saved file in `init`, then changed only through `selectServer`.
	 */
	public static int selectedServerId;
	public static LevelCache2 cachedUser;
	/* an account binding the server is told of again after each login */
	public static BindingType bindingType;
	public static String password;
	public static int registerType;
	public static int channelId;
	public static int cpsDisabled;
	public static final String dataFilePrefix = "data";
	/**
	 * "0" until a server is selected; `selectServer` sets it to the server id as text, e.g. server
	 * 12 gives "12".
	 */
	public static String cacheKeyPrefix = "0";

	/* addresses, read from the settings */
	public static String serverUrl;
	public static String baseUrl;
	public static String imageUrl;
	public static String updateUrl;
	public static String jsonDataUrl;
	public static String logUploadUrl;
	public static String reportUrl;
	public static String fallbackUrl;
	public static String guildIconUrl;
	public static String userIconUrl;
	public static final String NOTICE_SUFFIX = "&client=android";

	/* state shared between screens */
	public static int guideEvent;
	public static int guideEventArg;
	public static int battleFlag;
	public static int warFlag;
	public static int playerTurn;
	public static int smsNumber;
	public static int defaultView;
	public static boolean levelCacheOption;

	/**
	 * Indexed from 1 through `lookupText`: 1 gives 女 and 2 gives 男.
	 */
	public static final String[] genderNames = { "女", "男" };
	public static final int[] avatarIcons = { R.drawable.user_icon_1, R.drawable.user_icon_2 };
	/**
	 * The order must match the rows of `CITY_NAMES`, since `getTierNames` picks a row by position.
	 */
	public static final String[] PROVINCE_NAMES = { "北京", "天津", "河北", "山西", "内蒙古", "辽宁",
			"吉林", "黑龙江", "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北",
			"湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃",
			"青海", "宁夏", "新疆", "台湾" };
	/* cities of each province, in the order of PROVINCE_NAMES */
	private static final String[][] CITY_NAMES = {
			{ "东城", "西城", "朝阳", "海淀", "丰台", "石景山", "通州", "顺义", "昌平", "大兴" },
			{ "和平", "河西", "南开", "河东", "河北", "红桥", "滨海", "东丽", "西青", "津南" },
			{ "石家庄", "唐山", "秦皇岛", "邯郸", "邢台", "保定", "张家口", "承德", "沧州", "廊坊", "衡水" },
			{ "太原", "大同", "阳泉", "长治", "晋城", "朔州", "晋中", "运城", "忻州", "临汾", "吕梁" },
			{ "呼和浩特", "包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布" },
			{ "沈阳", "大连", "鞍山", "抚顺", "本溪", "丹东", "锦州", "营口", "阜新", "辽阳", "盘锦",
					"铁岭", "朝阳", "葫芦岛" },
			{ "长春", "吉林", "四平", "辽源", "通化", "白山", "松原", "白城", "延边" },
			{ "哈尔滨", "齐齐哈尔", "鸡西", "鹤岗", "双鸭山", "大庆", "伊春", "佳木斯", "七台河",
					"牡丹江", "黑河", "绥化" },
			{ "黄浦", "徐汇", "长宁", "静安", "普陀", "虹口", "杨浦", "闵行", "宝山", "浦东" },
			{ "南京", "无锡", "徐州", "常州", "苏州", "南通", "连云港", "淮安", "盐城", "扬州", "镇江",
					"泰州", "宿迁" },
			{ "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华", "衢州", "舟山", "台州", "丽水" },
			{ "合肥", "芜湖", "蚌埠", "淮南", "马鞍山", "淮北", "铜陵", "安庆", "黄山", "滁州", "阜阳",
					"宿州", "六安", "亳州", "池州", "宣城" },
			{ "福州", "厦门", "莆田", "三明", "泉州", "漳州", "南平", "龙岩", "宁德" },
			{ "南昌", "景德镇", "萍乡", "九江", "新余", "鹰潭", "赣州", "吉安", "宜春", "抚州", "上饶" },
			{ "济南", "青岛", "淄博", "枣庄", "东营", "烟台", "潍坊", "济宁", "泰安", "威海", "日照",
					"临沂", "德州", "聊城", "滨州", "菏泽" },
			{ "郑州", "开封", "洛阳", "平顶山", "安阳", "鹤壁", "新乡", "焦作", "濮阳", "许昌", "漯河",
					"三门峡", "南阳", "商丘", "信阳", "周口", "驻马店" },
			{ "武汉", "黄石", "十堰", "宜昌", "襄阳", "鄂州", "荆门", "孝感", "荆州", "黄冈", "咸宁",
					"随州" },
			{ "长沙", "株洲", "湘潭", "衡阳", "邵阳", "岳阳", "常德", "张家界", "益阳", "郴州", "永州",
					"怀化", "娄底" },
			{ "广州", "韶关", "深圳", "珠海", "汕头", "佛山", "江门", "湛江", "茂名", "肇庆", "惠州",
					"梅州", "汕尾", "河源", "阳江", "清远", "东莞", "中山", "潮州", "揭阳", "云浮" },
			{ "南宁", "柳州", "桂林", "梧州", "北海", "防城港", "钦州", "贵港", "玉林", "百色", "贺州",
					"河池", "来宾", "崇左" },
			{ "海口", "三亚", "儋州", "琼海", "文昌", "万宁" },
			{ "渝中", "江北", "沙坪坝", "九龙坡", "南岸", "北碚", "渝北", "巴南", "万州", "涪陵" },
			{ "成都", "自贡", "攀枝花", "泸州", "德阳", "绵阳", "广元", "遂宁", "内江", "乐山", "南充",
					"眉山", "宜宾", "广安", "达州", "雅安", "巴中", "资阳" },
			{ "贵阳", "六盘水", "遵义", "安顺", "毕节", "铜仁" },
			{ "昆明", "曲靖", "玉溪", "保山", "昭通", "丽江", "普洱", "临沧" },
			{ "拉萨", "日喀则", "昌都", "林芝", "山南", "那曲" },
			{ "西安", "铜川", "宝鸡", "咸阳", "渭南", "延安", "汉中", "榆林", "安康", "商洛" },
			{ "兰州", "嘉峪关", "金昌", "白银", "天水", "武威", "张掖", "平凉", "酒泉", "庆阳", "定西",
					"陇南" },
			{ "西宁", "海东" },
			{ "银川", "石嘴山", "吴忠", "固原", "中卫" },
			{ "乌鲁木齐", "克拉玛依", "吐鲁番", "哈密" },
			{ "台北", "新北", "桃园", "台中", "台南", "高雄", "基隆", "新竹", "嘉义" } };

	/**
	 * Called by the activity and by the notification service with themselves. Loads the settings
	 * and the display metrics; an activity becomes the screen host.
	 */
	public static void init(Context ctx) {
		// The context is kept before anything else, because the helpers below (`getClientVersion`
		// and the others) read it.
		context = ctx;
		// A service leaves `instance` as it was, so a running activity stays the host.
		if (ctx instanceof ScreenHost) {
			instance = (ScreenHost) ctx;
		}
		// Must be created before any `getConfig` or `getConfigInt` call below, since they all read
		// this object.
		fileStorage = new AppConfig(ctx);
		GameSettings.load(ctx);
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		density = dm.density;
		screenDensity = dm.densityDpi;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
		// With density 2.0 this gives 162 px plain icons, 120 px reward icons, 70 px item icons
		// and 150 px avatars.
		iconWidth = iconHeight = 81.0F * density;
		rewardIconWidth = rewardIconHeight = 60.0F * density;
		itemIconWidth = itemIconHeight = 35.0F * density;
		avatarIconWidth = avatarIconHeight = 75.0F * density;
		// The user id saved under "last"; 0 when nothing is saved.
		userId = fileStorage.getSettings().optInt("last", 0);
		selectedServerId = fileStorage.readSavedId();
		// The key "channle" is read exactly as spelled. A value that is not a number throws
		// NumberFormatException and stops `init` here.
		channelId = getConfigInt("channle");
		cpsDisabled = getConfigInt("cpsDisabled");
		serverUrl = getConfig("serverUrl");
		baseUrl = getConfig("baseUrl");
		imageUrl = getConfig("imageUrl");
		updateUrl = getConfig("updateUrl");
		jsonDataUrl = getConfig("jsonDataUrl");
		logUploadUrl = getConfig("logUploadUrl");
		reportUrl = getConfig("reportUrl");
		fallbackUrl = getConfig("fallbackUrl");
		guildIconUrl = getConfig("guildIconUrl");
		userIconUrl = getConfig("userIconUrl");
	}

	/**
	 * The screen host, null while no activity runs.
	 */
	public static ScreenHost getInstance() {
		return instance;
	}

	/**
	 * Called by the activity as it is destroyed; a newer activity that is already the host stays.
	 */
	public static void release(ScreenHost host) {
		if (instance == host) {
			instance = null;
		}
	}

	/**
	 * Null before the first `init`.
	 */
	public static Context getContext() {
		return context;
	}

	public static AppConfig getFileStorage() {
		return fileStorage;
	}

	public static String getConfig(String name) {
		return fileStorage.getConfig(name);
	}

	public static int getConfigInt(String name) {
		// The trim lets the config value carry spaces or a line break around the number; an empty
		// or non-numeric value throws NumberFormatException.
		return Integer.parseInt(getConfig(name).trim());
	}

	public static long currentTimeMillis() {
		// `timeOffset` is 0 until something sets it, so before then this is plain device time.
		return System.currentTimeMillis() + timeOffset;
	}

	public static int currentTimeSeconds() {
		// Truncates toward zero, so 1999 ms counts as second 1.
		return (int) (currentTimeMillis() / 1000L);
	}

	/**
	 * Days since the epoch in UTC+8.
	 */
	public static int getCurrentDay() {
		// Adding 8 hours moves the day boundary to midnight in UTC+8. For example, server time
		// 57,600,000 ms (16:00 UTC on day 0) plus 28,800,000 gives 86,400,000, which is day 1.
		return (int) ((currentTimeMillis() + 28800000L) / 86400000L);
	}

	/**
	 * Makes the server the one the next connection and the saved data belong to.
	 */
	public static void selectServer(StatusTier server) {
		// A null server is ignored and the previous selection stays.
		if (server != null) {
			selectedServerId = server.getId();
			// Saved data is keyed by this prefix, so switching servers switches which data is
			// read.
			cacheKeyPrefix = String.valueOf(selectedServerId);
			fileStorage.saveSetting("server", selectedServerId);
		}
	}

	/* pay channels of com.branelia.pay.PayDispatcher */
	public static boolean isUnipay() {
		// `payType` is read and parsed again on every call.
		return getConfigInt("payType") == 1002;
	}

	public static boolean isWap() {
		return getConfigInt("payType") == 1004;
	}

	public static int getClientVersion() {
		try {
			// Returns the versionCode of the installed package; 0 when the package manager cannot
			// find it.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getDeviceId() {
		try {
			// Any failure, such as a SecurityException without phone-state permission, gives "",
			// and so does a null id.
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNetworkType() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// "none" when there is no active network; otherwise the type name, such as "WIFI" or
		// "MOBILE".
		return info == null ? "none" : info.getTypeName();
	}

	/**
	 * Names of the cities of a province; both numbers start at 1.
	 */
	public static String[] getTierNames(byte kind) {
		// For example, kind 1 gives the row of 北京. 0 or anything above 32 throws
		// ArrayIndexOutOfBoundsException.
		return CITY_NAMES[kind - 1];
	}

	/**
	 * Text of a value that counts from 1, such as a gender; "" for a value outside the table.
	 */
	public static String lookupText(int value, String[] texts) {
		// For example, `lookupText(2, genderNames)` gives 男, while 0 or 3 give "".
		return value >= 1 && value <= texts.length ? texts[value - 1] : "";
	}
}
