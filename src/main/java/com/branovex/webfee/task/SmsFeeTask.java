/*
 * Charges through the carrier by SMS. The constructor builds a fee code from the amount, cp and
 * service codes, the hex user id and a fresh serial, and registers a receiver for the "sent"
 * action. doInBackground sends the code, waits up to 30 seconds for the static EgameFee.SEND_SMS
 * flag, then polls the server for the charge result. onPostExecute closes the dialog, unregisters
 * the receiver, maps limit keys to feeOut and tells the listener.
 */
package com.branovex.webfee.task;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.branovex.sms.SmsFeeListener;
import com.branovex.sms.SmsUtils;
import com.branovex.webfee.EgameFee;
import com.branovex.webfee.SmsBroadcastReceiver;
import com.branovex.webfee.common.DecToHex;
import com.branovex.webfee.common.HttpConnect;
import com.branovex.webfee.common.Urls;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 运营商计费
 */
public class SmsFeeTask extends AsyncTask<String, Integer, String> {

    /** 计费监听器 **/
    private SmsFeeListener mListener;

    private String mSmsFeeCode;

    private ProgressDialog mProgressDialog;

    private Context mContext;

    private String mGameUserIdHex;

    /** 短代流水号16进制串 **/
    private String mSerialnoHex;

    /** 计费金额 **/
    private int mFeeMoney;

    /** 结果码 **/
    private String mResultKey = "";

    /** 返回信息 **/
    private String mResultMsg;

    /** 接受信息的广播接收者 **/
    private SmsBroadcastReceiver mSmsReceiver;

    /** 是否允许其他的支付方式 **/
    private boolean mCanOtherPay = true;

    /**
     * 支付的构造函数
     * 
     * @param context
     * @param gameuserid
     * @param feemoney
     * @param listener
     * @param canOtherPay
     */
    public SmsFeeTask(Context context, int gameuserid, int feemoney, SmsFeeListener listener, boolean canOtherPay) {
        // The flag is static and shared by all instances; a true value left from earlier would
        // otherwise end this task's wait at once.
        EgameFee.SEND_SMS = false;
        mContext = context;
        mListener = listener;
        mFeeMoney = feemoney;
        mCanOtherPay = canOtherPay;
        // 将计费用户的id转换成16进制
        String[] tempHex = new String[] { "0", "0", "0", "0", "0", "0", "0" };
        mGameUserIdHex = DecToHex.getDecToHexString(tempHex, tempHex.length, gameuserid);
        // 生成流水号
        mSerialnoHex = SmsUtils.createSerialnoHex();
        // 生成计费编码
        mSmsFeeCode = DecToHex.getFeeCode(mFeeMoney, EgameFee.getCpCode(), EgameFee.getServiceCode(), mGameUserIdHex, mSerialnoHex);
        // 注册一个广播接收者，用来接收短信发送成功的广播
        mSmsReceiver = new SmsBroadcastReceiver();
        // The action must match the PendingIntent built in doInBackground; the receiver is removed
        // only in onPostExecute.
        mContext.registerReceiver(mSmsReceiver, new IntentFilter("com.branovex.webfee.sent"));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate dialog; onProgressUpdate changes its text and onPostExecute dismisses it.
        mProgressDialog = ProgressDialog.show(mContext, null, "短信发送中，请稍候...", true);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            SmsManager sm = SmsManager.getDefault();
            PendingIntent sentIntente = PendingIntent.getBroadcast(mContext, 0, new Intent("com.branovex.webfee.sent"), 0);
            // The destination is the fixed prefix plus the first two characters of the fee code,
            // and the whole code is the body; a code shorter than two characters throws here and
            // ends as feeFail.
            sm.sendTextMessage("106598110" + mSmsFeeCode.substring(0, 2), null, mSmsFeeCode, sentIntente, null);
        } catch (Exception e) {
            e.printStackTrace();
            mResultMsg = "短信发送失败";
            return "feeFail";
        }
        // Set before waiting so a timeout reports that the charge could not be verified.
        mResultMsg = "无法验证短信扣费成功";
        // Checks once a second and leaves as soon as the flag turns true; interrupts are ignored.
        for (int i = 0; i < 30 && !EgameFee.SEND_SMS; i++) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
        if (!EgameFee.SEND_SMS) {
            // 未收到短信发送成功的广播
            return "feeFail";
        }
        // Triggers onProgressUpdate on the UI thread to switch the dialog to the verification
        // stage.
        this.publishProgress();
        EgameFee.SEND_SMS = false;// 重置状态
        // 判断状态：最多查询10次，每次间隔3秒
        for (int i = 0; i < 10; i++) {
            // An exception anywhere in an attempt skips its 3-second sleep, so a failing request
            // retries at once and all 10 attempts can pass quickly.
            try {
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar temp = Calendar.getInstance();
                // Uses the device's local date at query time, not at send time.
                String gameDate = dateformat1.format(temp.getTime());
                gameDate += "";
                String tempResult = HttpConnect.getHttpString(Urls.getresultOfSMS(mGameUserIdHex, gameDate, mSerialnoHex, mSmsFeeCode));
                JSONObject jbRoot = new JSONObject(tempResult);
                JSONObject jbResult = jbRoot.getJSONObject("result");
                // A missing resultcode defaults to 1, which is treated as not ready.
                int resultCode = jbResult.optInt("resultcode", 1);
                mResultMsg = jbResult.optString("resultmsg", "");
                System.out.println("resultcode=" + resultCode);
                System.out.println("mResultMsg=" + mResultMsg);
                if (resultCode == 0) {
                    // resultKey is read from the root object; "00" succeeds, the text "null" keeps
                    // polling, and any other key ends with feeFail while staying in mResultKey for
                    // onPostExecute.
                    mResultKey = jbRoot.optString("resultKey", "");
                    System.out.println("mResultKey=" + mResultKey);
                    if (mResultKey.equals("00")) {
                        return "feeOk";
                    } else if (mResultKey.equals("null")) {
                        Thread.sleep(3000);
                    } else {
                        // 其他结果码均为扣费失败（07 超出日限量，08 超月限量）
                        return "feeFail";
                    }
                } else {
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when 10 attempts pass without "00" or another final key.
        return "feeTimeout";
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mProgressDialog.setMessage("支付验证中，请稍候...");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Failures from dismissing or unregistering are ignored so the listener is still
            // called.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        } catch (Exception e) {
        }
        try {
            mContext.unregisterReceiver(mSmsReceiver);
        } catch (Exception e) {
        }

        // 结果返回给游戏方
        if (mListener != null) {

            // Keys 07 and 08 replace the feeFail returned by doInBackground with feeOut; for key
            // "08" the listener gets feeOut and the monthly-limit toast is shown. mCanOtherPay
            // only changes the toast wording.
            if (mResultKey.equals("07")) {
                result = "feeOut";
                if (mCanOtherPay) {
                    Toast.makeText(mContext, "您今日使用短代充值超出限额，请选择其他计费方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "您今日使用短代充值超出限额", Toast.LENGTH_SHORT).show();
                }
                mResultKey = "";
            } else if (mResultKey.equals("08")) {
                result = "feeOut";
                if (mCanOtherPay) {
                    Toast.makeText(mContext, "您当月使用短代充值超出限额，请选择其他计费方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "您当月使用短代充值超出限额 ", Toast.LENGTH_SHORT).show();
                }
                mResultKey = "";
            }
            // Gets the mapped result and the last mResultMsg; with no listener the limit toasts
            // are skipped too.
            mListener.smsResult(result, mResultMsg);
        }
    }
}
