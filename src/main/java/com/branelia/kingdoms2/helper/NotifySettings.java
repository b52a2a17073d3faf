/*
 * Decides from app SharedPreferences whether push notifications are switched on for the current
 * time of day, and whether a given time has passed since the last stored login. Missing values
 * fall back to an open 8:00 to 20:00 window and a login time of zero.
 */
package com.branelia.kingdoms2.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * 推送设置
 * 
 */
public final class NotifySettings {

	/**
	 * 是否允许接收推送
	 * @param context
	 */
	public static boolean isNotifyAllowed(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
						"com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);

		String notifySetting = "";
		if (settings != null) {
			notifySetting = settings.getString("NOTIFYSETTING", "OPEN");
		}
		if ("OPEN".equals(notifySetting)) {
			try {
				// Formatting and reparsing with DateUtil.timeFormat reduces now to a time of day
				// comparable with the stored bounds.
				Date curTime = DateUtil.timeFormat.parse(DateUtil.timeFormat.format(new Date(System.currentTimeMillis())));
				
				SharedPreferences timeSetting = context.getSharedPreferences(
						"com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
				String[] cTime = new String[2];
				if (timeSetting != null) {
					cTime[0] = timeSetting.getString("BEGINTIME", "8:00");
					cTime[1] = timeSetting.getString("ENDTIME", "20:00");
				}
				// Equal bounds mean no window limit at all.
				if (cTime[0].equals(cTime[1])) {
					return true;
				}
				
				Date bTime = DateUtil.timeFormat.parse(cTime[0]);
				Date eTime = DateUtil.timeFormat.parse(cTime[1]);
				
				// The comparisons are strict, so a time equal to either bound is outside the
				// window. With the defaults, 12:00 is allowed and 21:00 is not.
				if (bTime.before(eTime)) {
					return curTime.after(bTime) && curTime.before(eTime);
				} else {
					// The window wraps past midnight; with bounds 22:00 and 6:00, both 23:00 and
					// 5:00 fall inside.
					Date bETime = DateUtil.timeFormat.parse("24:00");
					Date eETime = DateUtil.timeFormat.parse("01:00");
					
					return (curTime.after(bTime) && curTime.before(bETime))
							|| (curTime.after(eETime) && curTime.before(eTime));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse or other failure allows notifications.
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断是否经过了时间段
	 * @param context
	 * @param elapsedTime
	 */
	public static boolean hasElapsedSinceLogin(Context context, long elapsedTime) {
		long curTime = System.currentTimeMillis();
		
		SharedPreferences userCfg = context.getSharedPreferences(
						"com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
		long offset = userCfg != null?userCfg.getLong("timeOffset", 0):0;
		
		// Adds the stored timeOffset so "now" matches the clock loginTime was recorded against.
		curTime += offset;
		
		SharedPreferences userlogin = context.getSharedPreferences(
				"com.branelia.kingdoms2.farms", Context.MODE_PRIVATE);
		long lastLoginTime = userlogin != null?userlogin.getLong("loginTime", 0):0;
		
		//当前时间与登录时间差大于设定时间
		if (curTime - lastLoginTime > elapsedTime) {
			return true;
		}
		
		return false;
	}
}
