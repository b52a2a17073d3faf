/*
 * Holds shared string constants for SMS sending and fee result codes, plus a helper that turns the
 * current time of day into an integer and passes it, with a five-slot template of zeros, to
 * DecToHex.getDecToHexString.
 */
package com.branovex.sms;

import com.branovex.webfee.common.DecToHex;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SmsUtils {
	
	public static final String SENT = "com.branovex.webfee.sent";
	public static final String DEST_NUMBER = "106598110";
	
	public static final String SEND_SMS_OK = "sendOk";
	public static final String SEND_SMS_FAIL = "sendFail";
	
	public static final String SMS_FEE_OK = "feeOk";
	public static final String SMS_FEE_TIMEOUT = "feeTimeout";
	public static final String SMS_FEE_FAIL = "feeFail";
	public static final String SMS_FEE_OUT = "feeOut";
	
	public static String createSerialnoHex(){
		SimpleDateFormat sdf   =   new   SimpleDateFormat("HHmmss"); 
		Calendar calendar = Calendar.getInstance();
		// HHmmss parses to a value from 0 to 235959 with leading zeros lost, e.g. 00:05:09 gives
		// 509 and 14:03:07 gives 140307.
		Integer timeNo = Integer.parseInt(new StringBuilder(sdf.format(calendar.getTime())).toString());
		String[] serialTemp = { "0", "0", "0", "0", "0" };
		return DecToHex.getDecToHexString(serialTemp, serialTemp.length, timeNo);
	}
	
}
