/*
 * Background invoker that asks the game server for a pay order and passes the returned content to
 * a payment activity. execute gathers device and network details: IMEI, IMSI, line number, Wi-Fi
 * BSSID and SSID, operator codes and cell location. It posts them as JSON, together with the user,
 * the target account and the amount. A nonzero result code raises GameException with the server's
 * error text; otherwise the content string is kept in xml. onSuccess then starts an intent with
 * action UnionPayPlugin that carries xml.
 */
package com.branelia.kingdoms2.ui.hero;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.http.HttpClient;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

final class UnionPayOrderTask extends BaseInvoker {
	private int channelId;
	private int amount;
	String xml;
	final RechargePage page;

	public UnionPayOrderTask(RechargePage page, int channelId, int amount) {
		this.page = page;
		this.channelId = channelId;
		this.amount = amount;
	}

	@Override
	protected void execute() throws GameException {
		// The order endpoint is built from the configured server URL.
		String url = GameContext.serverUrl + "/charge/orderUnionPay";

		//1.设置收集的参数
		String imei = "";
		String imsi= "";
		String phonenum = "";
		String macher="";
		String ssid="";
		int cellid=0;

		try{
			TelephonyManager tm = (TelephonyManager) GameContext.getInstance().getSystemService(Service.TELEPHONY_SERVICE);
			WifiManager wm = (WifiManager) GameContext.getInstance().getSystemService(Service.WIFI_SERVICE);
			int clientVer = GameContext.getClientVersion();
			// Each telephony read catches its own exception, so a failure leaves an empty string
			// instead of aborting the order.
			try{
				imei = tm.getDeviceId();
			}catch(Exception e){
				imei = "";
			}
			try{
				imsi = tm.getSubscriberId();
			}catch(Exception e){
				imsi = "";
			}
			try{
				phonenum = tm.getLine1Number(); 
			}catch(Exception e){
				phonenum = "";
			}
			// BSSID and SSID are read only while Wi-Fi is enabled; otherwise they stay empty.
			if (wm != null && wm.isWifiEnabled()) {
				WifiInfo wifiInfo = wm.getConnectionInfo();
				macher = wifiInfo.getBSSID();
				ssid = wifiInfo.getSSID();
			}

			int mcc = 0, mnc = 0, lac = 0;
			try {
				String operator = tm.getNetworkOperator();//获得运营商编码
				// An operator code is a three-digit MCC followed by a two- or three-digit MNC. The
				// SIM operator is used when the network code is null or not 5 or 6 characters
				// long; for example, 12345 gives mcc 123 and mnc 45.
				if (operator == null || !(operator.length() == 5 || operator.length() == 6)) {
					operator = tm.getSimOperator();
				}
				// If the fallback is also null, trim throws, and the catch leaves mcc and mnc at
				// 0.
				operator = operator.trim();
				if (operator.length() == 5 || operator.length() == 6) {
					mcc = Integer.parseInt(operator.substring(0, 3));
					mnc = Integer.parseInt(operator.substring(3, operator.length()));
				}
			} catch (Exception e) {
			}
			try {
				int type = tm.getPhoneType();

				CellLocation cellLocation = tm.getCellLocation();
				if (cellLocation != null) {
					// On GSM the cell id and location area code are read directly.
					if (type == TelephonyManager.PHONE_TYPE_GSM && cellLocation instanceof GsmCellLocation) {//gsm接口 获取lac cellid
						GsmCellLocation mGsmCellLocation = (GsmCellLocation) cellLocation;
						cellid = mGsmCellLocation.getCid();

						lac = mGsmCellLocation.getLac();
					} else if (type == TelephonyManager.PHONE_TYPE_CDMA) {//cdma接口获取 bs sid  nid
						// On CDMA the values are read by reflection. Base station, system and
						// network ids go into cellid, mnc and lac, and the system id overrides the
						// operator-derived mnc.
						try {
							//通过反射读取CDMA基站信息
							Class clazz = cellLocation.getClass();
							Class[] cls = {};
							Method getBaseStationId = clazz.getMethod("getBaseStationId", cls);
							Method getSystemId = clazz.getMethod("getSystemId", cls);
							Method getNetworkId = clazz.getMethod("getNetworkId", cls);
							Object[] params = {};
							Object o = getBaseStationId.invoke(cellLocation, params);
							int baseStationId = ((Integer) o).intValue();
							o = getSystemId.invoke(cellLocation, params);
							int systemId = ((Integer) o).intValue();
							o = getNetworkId.invoke(cellLocation, params);
							int networkId = ((Integer) o).intValue();

							cellid = baseStationId;
							mnc = systemId;
							lac = networkId;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
			}
			// Null identifiers are sent as empty strings, and numeric fields stay 0 when their
			// lookups failed.
			JSONObject json = new JSONObject();
			json.put("userId", GameState.session.getUserId());
			json.put("targetId", page.account.getKindId());
			json.put("game", GameContext.getConfig("gameId"));
			json.put("amount", amount);
			json.put("", GameContext.getConfig("platformId"));
			json.put("imsi", imsi != null ? imsi : "");
			json.put("imei", imei != null ? imei : "");
			json.put("phone", phonenum != null ? phonenum : "");
			json.put("mac", macher != null ? macher : "");
			json.put("ssid", ssid != null ? ssid : "");
			json.put("cellid", cellid);
			json.put("", lac);
			json.put("", mcc);
			json.put("", mnc);
			json.put("client_type", GameContext.getConfig("clientType"));
			json.put("client_ver", clientVer);

			// This is a blocking POST, and its reply must be a JSON object with a result code and
			// either error or content.
			String response = HttpClient.getInstance().post(url, json);
			JSONObject res = new JSONObject(response);

			if(res.getInt("") != 0) {
				throw new GameException(res.getString("error"));
			}
			xml=res.getString("content");

		}catch(JSONException e){
			// JSON errors from building, parsing or missing keys are logged and rethrown as a
			// GameException with a fixed message.
			android.util.Log.e("UnionpayWindow", e.getMessage(), e);
			throw new GameException("\u54ce\u5440\uff0c\u51fa\u9519\u4e86\uff0c\u7a0d\u540e\u8bf7\u91cd\u8bd5!!");
		}catch(IOException e){
			// I/O failures are logged the same way and also become a GameException.
			android.util.Log.e("UnionpayWindow", e.getMessage(), e);
			throw new GameException("");
		}
	}

	@Override
	protected void onSuccess() {
		// The intent names only an action, so it is resolved to whatever activity declares
		// UnionPayPlugin. The order content travels as the extra "xml".
		Intent mIntent = new Intent("UnionPayPlugin");
		Bundle b1=new Bundle();
		b1.putString("xml", xml);
		mIntent.putExtras(b1);
		GameContext.getInstance().getActivity().startActivity(mIntent);
	}

	@Override
	protected String getFailMessage() {
		return "";
	}

	@Override
	protected String getLoadingMessage() {
		return "";
	}

}
