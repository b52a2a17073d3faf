/*
 * Builds a registration request. The constructor reads device, SIM, Wi-Fi, memory, screen and
 * cell-tower details from Android system services and GameContext, then packs them with nick and
 * sex into a JSON string through toJson. It stores that string with the IMSI, register type,
 * channel config value and rank in a RankMessage, which writeBody later serializes. Each lookup
 * that can throw sits in its own try block, so a failure leaves that field at its empty-string or
 * zero default.
 */
package com.branelia.kingdoms2.net;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.io.OutputStream;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.RankMessage;

public class RegisterRequest extends Request {

	String imei = "" ;//手机的IMEI
	String imsi = "" ;//SIM卡的IMSI
	String phone = "" ;//SIM卡的手机号码
	String mac = "" ;//WiFi接入点的BSSID
	String ssid = "" ;//WiFi的SSID
	int cellId = 0 ;//Cell ID
	int lac = 0 ;//Lac
	int mcc = 0 ;//Mcc 移动国家代码
	int mnc = 0 ;//Mnc 移动网络号码
	String phoneType = "";//手机机型
	long memory = 0 ;//可用的内存
	int screenW = 0 ;//屏幕的宽
	int screenH = 0 ;//屏幕的高
	String os = "";//安装的Os版本
	
	private String nick="";//用户昵称
	private int sex ;//用户性别
	
	
	int clientVer;// 客户端版本
	private RankMessage request;
	
	/**
	 * Every field is filled before toJson is called at the end, because the JSON is a snapshot of
	 * their values at that moment.
	 */
	public RegisterRequest(String nick, int sex,int rank) {
		this.nick=nick;
		this.sex=sex;
		TelephonyManager tm = (TelephonyManager)GameContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifi=(WifiManager)GameContext.getContext().getSystemService(Context.WIFI_SERVICE);
		
		  ActivityManager am = (ActivityManager)GameContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);   
        MemoryInfo mi = new MemoryInfo();   
        am.getMemoryInfo(mi); 
		// availMem is the available memory in bytes, as reported by Android's MemoryInfo.
		memory = mi.availMem;
		
		clientVer=GameContext.getClientVersion();
		
		// Each telephony read has its own try block, so a refused or missing identifier does not
		// skip the others; a null return replaces the empty default with null.
		try {
			imei = tm.getDeviceId();
		} catch (Exception e) {
			
		}
		
		 //Get the IMSI (International Mobile Subscriber Identity) of the SIM
        try {
        	imsi = tm.getSubscriberId();
		}catch(Exception e){
			
		}
        
        try {
        	phone = tm.getLine1Number();
		}catch(Exception e){
			
		}
		
		// BSSID and SSID are read only while Wi-Fi is enabled, and otherwise stay empty.
		if(wifi!= null && wifi.isWifiEnabled()){
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			mac = wifiInfo.getBSSID();
			ssid = wifiInfo.getSSID();
		}
		
    	phoneType = Build.MODEL;
		os = Build.VERSION.RELEASE;
		screenH=GameContext.screenHeight;
		screenW=GameContext.screenWidth;
		try{
			
			// The operator string is MCC followed by MNC: 46001 gives mcc 460 and mnc 1, and
			// 310260 gives 310 and 260. A network value that is null or not 5 to 6 characters
			// falls back to the SIM operator, and both fields stay zero if that also fails the
			// check.
			String operator = tm.getNetworkOperator();
	        if (operator == null || (operator.length() != 5 && operator.length() != 6)) {
	            operator = tm.getSimOperator();
	        }
	        operator = operator.trim();
	        
	        if (operator.length() != 5 && operator.length() != 6) {
	        	this.mcc = 0;
	        	this.mnc = 0;
	        }else{
	        	this.mcc = Integer.parseInt(operator.substring(0, 3));
	        	this.mnc = Integer.parseInt(operator.substring(3, operator.length()));
	        }
				
		}catch(Exception e){
			
		}
		
		// LAC 和 Cell ID
        try{
	        int type = tm.getPhoneType();
	        CellLocation cl = tm.getCellLocation();
			if(cl != null){
				// Phone type 1 is GSM and 2 is CDMA, matching TelephonyManager's PHONE_TYPE
				// constants; GSM gives the cell ID and LAC directly.
				if(type == 1 && cl instanceof GsmCellLocation){
					GsmCellLocation gcl = (GsmCellLocation)cl;
					this.cellId = gcl.getCid();
					this.lac = gcl.getLac();
				}else if(type == 2){
					// CDMA: 通过反射读取基站信息
					Class<?> clazz = cl.getClass();
					 
				    Class[] argsClass = new Class[0];
				 
				    try {
				    	// The CDMA location methods are looked up by reflection, so a missing
				    	// method is caught here and the cell fields keep their earlier values.
				    	Method getBaseStationId = clazz.getMethod("getBaseStationId", argsClass);
				    	Method getSystemId = clazz.getMethod("getSystemId", argsClass);
				    	Method getNetworkId = clazz.getMethod("getNetworkId", argsClass);
				        
				        Object[] argsObj = new Object[0];
				        int baseStationId = (Integer) getBaseStationId.invoke(cl, argsObj);
				        int systemid = (Integer) getSystemId.invoke(cl, argsObj);
				        int networkid = (Integer) getNetworkId.invoke(cl, argsObj);
				        
				        
				        // For CDMA, the base station ID goes into cellId and the network ID into
				        // lac, while the system ID overwrites the mnc parsed from the operator
				        // string.
				        this.cellId = baseStationId;
				        this.lac = networkid;
				        this.mnc = systemid;
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
					
				}
			}
        }catch(Exception e){
		}
		
        // name carries the IMSI, level the register type, score the "channle" config value, and
        // title the JSON built from the fields gathered above.
        request = new RankMessage();
        request.setName(imsi).setLevel(GameContext.registerType).
        		setScore(GameContext.getConfigInt("channle")).
        		setRank(rank).setTitle(toJson());

		
		
	}
    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_REGISTER.getNumber();
    }

    @Override
    protected void writeBody(OutputStream ostream) {
    	writeMessage(request, ostream);
    }

    
    /**
     * Nick and sex are added only when nick is non-blank and sex is nonzero, so nick "Ann" with
     * sex 0 sends neither. A JSONException is swallowed and the keys put so far are returned.
     */
    protected final String toJson(){
		JSONObject output = new JSONObject();
		try {
			
			output.put("imsi", imsi);
			output.put("imei", imei);
			output.put("phone", phone);//SIM卡的手机号码
			output.put("mac", mac);//WiFi接入点的BSSID
			output.put("ssid", ssid);//WiFi的SSID
			output.put("cellId", cellId);//Cell ID
			output.put("lac", lac);//Lac
			output.put("mcc", mcc);//Mcc 移动国家代码
			output.put("mnc", mnc);//Mnc 移动网络号码
			output.put("clientVer", clientVer);//客户端版本号
			output.put("phoneType", phoneType);//手机机型
			output.put("memery", memory);//可用内存
			output.put("screenW", screenW);//屏幕宽
			output.put("screenH", screenH);//屏幕高
			output.put("os", os);//安装的Os版本
			
			if(!(nick==null||nick.trim().length()==0)&&sex!=0){
				output.put("nick", nick);
				output.put("sex", sex);
			}
			
		} catch (JSONException e1) {
		}
		return output.toString();
	}
    
    
}
