// Stand-in for the SMS billing SDK's code helper (DecToHex), doing its plain work: a number in
// fixed-width hex, and the text of a fee SMS.
package com.branovex.webfee.common;

public class DecToHex {

	/**
	 * The value in upper-case hex, right-aligned over digits (the fill, normally all "0"), length
	 * characters long; higher hex digits beyond length are cut off.
	 */
	public static String getDecToHexString(String[] digits, int length, int value) {
		String hex = Integer.toHexString(value).toUpperCase();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			int j = hex.length() - length + i;
			sb.append(j >= 0 ? String.valueOf(hex.charAt(j)) : digits[i]);
		}
		return sb.toString();
	}

	/**
	 * The fee SMS text: the price in yuan as two digits (which also end the number the SMS goes
	 * to), the cp code, the service code, the game user and the serial number.
	 */
	public static String getFeeCode(int feeMoney, String cpCode, String serviceCode,
			String gameUserIdHex, String serialnoHex) {
		return (feeMoney < 10 ? "0" : "") + feeMoney + cpCode + serviceCode + gameUserIdHex
				+ serialnoHex;
	}
}
