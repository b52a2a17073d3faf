/*
 * Lists the fixed payment amounts, each with a yuan label and an integer price, and groups them
 * into an SMS list and per-carrier card lists. Static checks say whether a channel accepts a code
 * or an amount, either by scanning a list or by a price range gated on a public on/off flag.
 */
package com.branovex.webfee;

public enum EgameFeeCode {
	
	ONE_YUAN("1元", 1),
	TWO_YUAN("2元", 2),
	FIVE_YUAN("5元", 5),
	TEN_YUAN("10元", 10),
	FIFTEEN_YUAN("15元", 15),
	TWENTY_YUAN("20元", 20),
	THIRTY_YUAN("30元", 30),
	FOURTY_YUAN("40元", 40),
	FIFTY_YUAN("50元", 50),
	SIXTY_YUAN("60元", 60),
	SEVENTY_YUAN("70元", 70),
	EIGHTY_YUAN("80元", 80),
	NINETY_YUAN("90元", 90),
	HUNDRED_YUAN("100元", 100),
	HUNDRED_FIFTY_YUAN("150元", 150),
	TWO_HUNDRED_YUAN("200元", 200),
	TWO_HUNDRED_FIFTY_YUAN("250元", 250),
	THREE_HUNDRED_YUAN("300元", 300),
	THREE_HUNDRED_FIFTY_YUAN("350元", 350),
	FOUR_HUNDRED_YUAN("400元", 400),
	FOUR_HUNDRED_FIFTY_YUAN("450元", 450),
	FIVE_HUNDRED_YUAN("500元", 500);
	
	/**
	 * Amounts payable by SMS; isSmsFeeCode, isSmsFeeMoney and getSmsFeeCodes all read this one
	 * array.
	 */
	private static EgameFeeCode[] mSmsFeeCodes = {
		ONE_YUAN,
		TWO_YUAN,
		FIVE_YUAN,
		TEN_YUAN,
		FIFTEEN_YUAN,
		TWENTY_YUAN
	};
	
	/**
	 * Card denominations per carrier; within this enum these lists are only returned by the
	 * getters, while the card checks below test a price range instead.
	 */
	private static EgameFeeCode[] mChinaMobileCards = {
		TEN_YUAN,
		TWENTY_YUAN,
		THIRTY_YUAN,
		FIFTY_YUAN,
		HUNDRED_YUAN,
		THREE_HUNDRED_YUAN,
		FIVE_HUNDRED_YUAN
	};
	
	private static EgameFeeCode[] mChinaTelecomCards = {
		TWENTY_YUAN,
		THIRTY_YUAN,
		FIFTY_YUAN,
		HUNDRED_YUAN,
	};
	
	private static EgameFeeCode[] mChinaUnicomCards = {
		TWENTY_YUAN,
		THIRTY_YUAN,
		FIFTY_YUAN,
		HUNDRED_YUAN,
		THREE_HUNDRED_YUAN,
		FIVE_HUNDRED_YUAN
	};
	
	private String name;
	private int mPrice;
	EgameFeeCode(String name, int price) {
		this.name = name;
		this.mPrice = price;
	}
	public String getName() {
		return name;
	}
	public int getPrice() {
		return mPrice;
	}
	/**
	 * 判断短信扣费代码是否是计费代码
	 * 
	 * @param feeCode
	 * @return boolean
	 * 
	 */
	public static boolean isSmsFeeCode(EgameFeeCode feeCode) {
		boolean isFeeCode = false;
		for (EgameFeeCode code : mSmsFeeCodes) {
			// Enum constants are singletons, so identity comparison is enough; a null argument
			// matches nothing and yields false.
			if ( code == feeCode ) {
				isFeeCode = true;
				break;
			}
		}
		return isFeeCode;
	}
	
	public static boolean isSmsFeeMoney(int feeMoney) {
		boolean isFeeMoney = false;
		for (EgameFeeCode code : mSmsFeeCodes) {
			// Matches by price, so 30 returns false because THIRTY_YUAN is not in the SMS list.
			if ( code.getPrice() == feeMoney ) {
				isFeeMoney = true;
				break;
			}
		}
		return isFeeMoney;
	}
	public static EgameFeeCode[] getSmsFeeCodes() {
		return mSmsFeeCodes;
	}
	
	public static boolean isChinaMobileCardFeeMoney(int feeMoney){
		// Any whole amount from 1 to 500 passes while CARDPAY is true, e.g. 7 is accepted though
		// no card has that value.
		return EgameFeeCode.CARDPAY && feeMoney >= EgameFeeCode.ONE_YUAN.getPrice()  && feeMoney <= EgameFeeCode.FIVE_HUNDRED_YUAN.getPrice();
	}
	
	public static EgameFeeCode[] getChinaMobileCards(){
		return mChinaMobileCards;
	}
	
	public static boolean isChinaTelecomCardFeeMoney(int feeMoney){
		return EgameFeeCode.CARDPAY && feeMoney >= EgameFeeCode.ONE_YUAN.getPrice()  && feeMoney <= EgameFeeCode.HUNDRED_YUAN.getPrice();
	}
	
	public static EgameFeeCode[] getChinaTelecomCards(){
		return mChinaTelecomCards;
	}
	
	public static boolean isChinaUnicomCardFeeMoney(int feeMoney){
		return EgameFeeCode.CARDPAY && feeMoney >= EgameFeeCode.ONE_YUAN.getPrice()  && feeMoney <= EgameFeeCode.FIVE_HUNDRED_YUAN.getPrice();
	}
	
	public static EgameFeeCode[] getChinaUnicomCards(){
		return mChinaUnicomCards;
	}
	
	/**
	 * Public mutable switches read by the channel checks at call time; clearing one makes its
	 * checks return false for every amount.
	 */
	public static boolean ALIPAY = true;
	
	public static boolean CARDPAY = true;
	
	public static boolean HANDPAY = true;
	
	public static boolean isAlipayFeeMoney(int feeMoney){
		return ALIPAY;
	}
	
	/**
	 *翼支付
	 */
	public static boolean isBestpayFeeMoney(int feeMoney){
		return ALIPAY;
	}
	
	public static boolean isHandPayFeeMoney(int feeMoney){
		return HANDPAY;
	}
	
	/**
	 * Empty, so isAidouFeeCode always returns false and getAidouFeeCodes returns a zero-length
	 * array.
	 */
	private static EgameFeeCode[] mNullFeeCodes = {};
	public static boolean isAidouFeeCode(EgameFeeCode feeCode) {
		boolean isFeeCode = false;
		for (EgameFeeCode code : mNullFeeCodes) {
			if ( code == feeCode ) {
				isFeeCode = true;
				break;
			}
		}
		return isFeeCode;
	}
	public static boolean isAidouFeeMoney(int feeMoney) {
		return false;
	}
	public static EgameFeeCode[] getAidouFeeCodes() {
		return mNullFeeCodes;
	}
}
