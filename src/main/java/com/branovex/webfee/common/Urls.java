/*
 * Builds request URLs for the account and payment backend by string concatenation, one static
 * method per endpoint. Account endpoints append the shared tracking query from getLogParams, which
 * reads the app version, telephony identifiers and the stored user; payment endpoints carry their
 * own serial number, amount and validation code instead. Nothing is sent here: each method only
 * returns the URL, some after logging it.
 */
package com.branovex.webfee.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.branovex.utils.EgameDeviceUtils;
import com.branovex.utils.PreferenceUtil;
import com.branovex.webfee.beans.UserInfo;

public class Urls {
	public static final String URL = "http://203.0.113.10:8084";
	/**
	 * Every builder below except grtBestpayRequest starts from this prefix, so changing it moves
	 * all those endpoints.
	 */
	public static final String BASE_URL = URL + "/sns-clientV4/";

	public static String getresultOfSMS(String gameUserId, String requestDay,
			String serialno, String smscontent) {
		// Values are appended exactly as given with no URL encoding, so text containing & or
		// spaces, such as smscontent, must already be query-safe.
		String url = BASE_URL + "BSDK/action/resultOfSMS.json" 
				 + "?gameUserId=" + gameUserId
				 + "&requestDay=" + requestDay
				 + "&serialno=" + serialno
				 + "&smscontent=" + smscontent;
		Log.d("URLS", "getresultOfSMS:" + url);
		return url;
	}
	/**
	 * 找回密码url
	 * @param context 上下文
	 * @param phone 手机号
	 * @return 包含公共请求参数的请求url
	 */
	public static String getFindPasswordUrl(Context context, String phone) {
		// Account endpoints end with getLogParams, which needs a context for package, telephony
		// and preference lookups.
		String url = BASE_URL + "four/user/retrievePassword.json" + "?phone=" + phone + "&" + getLogParams(context);
		Log.d("URLS", "getFindPasswordUrl:" + url);
		return url;
	}
	public static String getUserRegisterUrl(String phone, String gender,
			Context context) {
		String url = BASE_URL + "four/user/userRegister.json"
				+ "?mobilePhone=" + phone + "&gender=" + gender + "&" + getLogParams(context);
		Log.d("URLS", "getUserRegisterUrl:" + url);
		return url;
	}
	public static String getMobilePhone(Context context,String imsi) {
		String url = BASE_URL + "four/basic/getMobilePhone.json"
				+ "?imsi=" + imsi + "&" + getLogParams(context);
		Log.d("URLS", "getMobilePhone:" + url);
		return url;
	}
	/**
	 * @param account 用户名
	 * @param clipher 密码
	 * @param imsi
	 */
	public static String getLoginUrl(Context context,String account, String clipher, String imsi) {
		String url = BASE_URL + "four/user/userLogin.json"
				+ "?account=" + account
				+ "&cipher=" + clipher
				+ "&imsi=" + imsi + "&" + getLogParams(context);
		// 日志中隐藏密码
		Log.d("URLS", "getLoginUrl:" + url.replace("&cipher=" + clipher, "&cipher=***"));
		// Only the logged copy hides the cipher; the caller receives the URL unchanged.
		return url;
	}
	public static String getValidateCodeTask(Context context,
			String phone) {
		String url = BASE_URL + "four/action/getValidateCode.json"
				+ "?phone=" + phone
				+ "&" + getLogParams(context);
		Log.d("URLS", "getValidateCodeTask:" + url);
		return url;
	}
	
	/**
	 * 公共参数
	 */
	public static String getLogParams(Context context) {
		// Stays 0 when the package lookup throws, so LOGVERSION=0 is sent rather than the call
		// failing.
		int appVersion = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					context.getApplicationInfo().packageName, 0);
			appVersion = info.versionCode; // 版本
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String concatenation turns a null subscriber id into the text null; meid is appended by
		// StringBuilder, which also writes null for a null value.
		String imsi = "" + telManager.getSubscriberId();//序列号
		String meid = telManager.getDeviceId();//手机串号
		
		// Defaults used when no user info is stored; a stored user replaces both, even if its
		// phone number is null.
		String userid = "0";//用户id
		String phonenum = "00000000000";//手机号
		
		//获取用户信息
		UserInfo userInfo = PreferenceUtil.getUserInfo(context);
		if(userInfo != null){
			userid = userInfo.getUserID()+"";
			phonenum = userInfo.getPhoneNumber();
		}
		
		String channel = "";//用户渠道
		String subchannel = "";//子渠道
		
		String ua = PreferenceUtil.getUa(context);//user-agent
		// Fixed fromer value, also hard-coded into several payment and query URLs below.
		String fromer = "10030302";
		
		// Emits KEY=value pairs joined by &, with no leading or trailing &, e.g. with no user and
		// a failed version lookup it starts LOGUSERID=0& and ends LOGVERSION=0; callers add the &
		// that joins it on.
		StringBuilder errorString = new StringBuilder();
		errorString.append("LOGUSERID").append("=").append(userid).append("&");
		
		errorString.append("LOGUA").append("=").append(ua).append("&");
		errorString.append("CHANNEL").append("=").append(channel).append("&");
		errorString.append("SUBCHANNEL").append("=").append(subchannel).append("&");
		
		errorString.append("LOGIMSI").append("=").append(imsi).append("&");
		errorString.append("LOGMEID").append("=").append(meid).append("&");
		
		errorString.append("PHONENUM").append("=").append(phonenum).append("&");
		
		errorString.append("FROMER").append("=").append(fromer).append("&");
		errorString.append("LOGVERSION").append("=").append(appVersion);

		return errorString.toString();
	}

	/**
	 * @param serialno 交易流水号
	 * @param gameId 游戏号
	 * @param gameUserId 游戏用户ID
	 * @param money 支付金额
	 * @param gameGold 兑换游戏内的游戏币
	 * @param randomCode 支付授权码
	 * @param fromer 商家号
	 * @param validatecode 验证码
	 */
	public static String getXmobo(String serialno, int gameId, int gameUserId, int money,
			int gameGold, String randomCode, String fromer, String validatecode) {
		// Payment URLs neither log themselves nor carry the getLogParams pairs; identity goes only
		// through gameUserId, fromer and validatecode.
		String url = BASE_URL + "BSDK/newPay/xmobo.json" + "?serialno="
				+ serialno + "&money=" + money + "&gameId="
				+ gameId + "&gameGold=" + gameGold + "&gameUserId="
				+ gameUserId + "&randomCode=" + randomCode + "&fromer=" + fromer 
				+ "&validatecode=" + validatecode;
		return url;
	}
	
	/**
	 * 支付宝
	 * @param serialno 交易流水号
	 */
	public static String grtAlipayRequest(String serialno, int gameId, int gameUserId,int money, 
			int gameGold, String fromer, String validatecode){
		
		String url = BASE_URL + "BSDK/newPay/alipayRequest.json" + "?serialno="
				+ serialno + "&money=" + money + "&gameId="
				+ gameId + "&gameGold=" + gameGold + "&gameUserId="
				+ gameUserId + "&fromer=" + fromer 
				+ "&validatecode=" + validatecode;
		return url;
	}
	
	/**
	 * 翼支付
	 * @param serialno 交易流水号
	 * @param gameUserId 游戏用户ID（游戏用户在游戏内的唯一标识）
	 * @param money 支付金额
	 * @param validatecode 验证码
	 * @param phone 手机号
	 * @return 翼支付的支付的地址
	 */
	public static String grtBestpayRequest(String serialno, int gameId, int gameUserId,int money, 
			int gameGold, String fromer, String validatecode, String phone){
		// gameId、gameGold 与 fromer 使用固定值
		String url = "http://203.0.113.20:8083/EOI/interface/sdk/YZFPay"  + "?serialno="
				+ serialno + "&money=" + money +  "&mobilePhone="+phone+"&gameId=222042&gameGold=10"
				+  "&gameUserId=" + gameUserId + "&fromer=90228257"
				+ "&validatecode=" + validatecode ;
		// Unlike the other builders, this one targets a separate host, writes the URL to standard
		// output rather than Log, and adds mobilePhone to the query.
		System.out.println("s = " + url);

		return url;
	}
	
	/**
	 * 获取加密key的url
	 * @param fromer 商家号
	 */
	public static String getEncryptKey(String fromer){
		// Only the fromer value is sent; no serial or user data goes with it.
		String url = BASE_URL + "BSDK/action/getEncryptKey.json?fromer="+ fromer;
		return url;
	}

	/**
	 * 手游充值卡
	 * @param serialno 交易流水号
	 * @param cardTypeNo 卡号类型
	 * @param cardno 卡的序列号
	 * @param cipher 卡的密码
	 * @param denomination 卡的面值
	 * @param gameId 游戏id
	 * @param gameUserId 游戏用户ID
	 * @param money 支付金额
	 * @param gameGlod 游戏兑换值
	 * @param fromer 商家号
	 * @param validatecode 验证码
	 * @return 充值请求url
	 */
	public static String getRequestForSZFUrl(String serialno, int cardTypeNo, String cardno, 
			String cipher, String denomination, int gameId, int gameUserId, int money, int gameGlod, 
			String fromer, String validatecode){
		
		// Card number, card cipher and denomination travel in the query alongside the usual
		// payment fields, with gameGold placed first.
		String url = BASE_URL + "BSDK/pay/requestForSZF.json"  + "?gameGold="+ gameGlod + "&serialno=" + serialno
				+ "&cardType=" + cardTypeNo
				+ "&cardno=" + cardno + "&cipher="
				+ cipher + "&denomination=" + denomination + "&money=" + money + "&gameId="
				+ gameId + "&gameUserId="
				+ gameUserId + "&fromer=" + fromer 
				+ "&validatecode=" + validatecode ;
		return url;
	}
	
	/**
	 * 手游充值卡 充值结果查询
	 * @param transactionId 交易号
	 */
	public static String getResultOfSZFUrl(String transactionId) {
		// Status queries use the uppercase FROMER key with the fixed value, unlike the lowercase
		// fromer argument of payment URLs.
		String url = BASE_URL + "BSDK/pay/resultOfSZF.json" + "?transactionId=" + transactionId + "&FROMER=10030302";
		return url;
	}
	
	/**
	 * 爱豆支付
	 * @param serialno	交易流水号
	 * @param USERID	用户id
	 * @param gameId	游戏id
	 * @param gameUserId	游戏用户ID(游戏用户在游戏内的唯一标识）
	 * @param money	支付金额
	 * @param gameGold	游戏内兑换的金币或其他
	 * @param fromer	商家号
	 * @param validatecode	验证码
	 */
	public static String getNetAidouPayUrl(String serialno, int USERID, int gameId, int gameUserId, int money,
			int gameGold, String fromer, String validatecode){
		String url = BASE_URL + "BSDK/pay/netAidouPay.json" + "?serialno=" + serialno + "&USERID="
				+ USERID + "&money=" + money + "&gameId="
				+ gameId + "&gameGold=" + gameGold + "&gameUserId="
				+ gameUserId + "&fromer=" + fromer 
				+ "&validatecode=" + validatecode ;
		return url;
	}
	
	/**
	 * 爱豆余额
	 * @param USERID	用户id
	 */
	public static String getAiDouBalance(String USERID){
		String url = BASE_URL + "BSDK/action/getAiDouBalance.json" + "?USERID=" + USERID 
				+ "&FROMER=" + "10030302";
		return url;
	}
	
	/**
	 * 支付方式列表
	 * @param gameId
	 */
	public static String getPayWayList(int gameId){
		// The IMSI comes from EgameDeviceUtils.getImis() each time the URL is built, not from the
		// context-based lookup in getLogParams.
		String url = BASE_URL + "BSDK/action/payWayList.json"
				+ "?gameId=" + gameId	+ "&LOGIMSI=" + EgameDeviceUtils.getImis() + "&FROMER=10030302";
		
		return url;
	}
	
	/**
	 * 点击状况统计
	 * @param gameId 游戏id
	 * @param type 行为类型
	 * @param actionId 行为id
	 */
	public static String getChangeClickUrl(int gameId, String type, int actionId){
		// Records one user action; type and actionId are passed through unencoded like every other
		// value here.
		String url = BASE_URL + "BSDK/action/recordActioncode.json"
				+ "?gameId=" + gameId + "&type=" + type + "&actionId=" + actionId + "&IMSI=" + EgameDeviceUtils.getImis() + "&FROMER=10030302";
		return url;
	}
}
