/*
 * Receives the result string of an Alipay payment, hides the loading indicator and reports the
 * outcome. For message code 1 it cuts the resultStatus field out of the string and checks the
 * signature with ResultChecker. It then opens a recharge result dialog for status 9000, or shows a
 * dictionary message for any other status. If parsing fails, a dialog shows the raw result string
 * instead.
 */
package com.branelia.kingdoms2.ui.hero;

import android.os.Handler;
import android.os.Message;

import com.alipay.BaseHelper;
import com.alipay.ResultChecker;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;

final class AlipayHandler extends Handler {
    final AlipayPayment payment;

    AlipayHandler(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    payment.page.context.hideLoading();
                    try {
                        String tradeStatus = "resultStatus=";
                        // The field is the text between "resultStatus=" and ";memo="; if either
                        // marker is missing, indexOf gives -1 and substring throws into the inner
                        // catch.
                        int imema = strRet.indexOf(tradeStatus);
                        String imemi = strRet.substring(imema + tradeStatus.length(), strRet.indexOf(";memo="));
                        ResultChecker resultChecker = new ResultChecker(strRet);

                        // Only a checkSign result of 1 counts as a failed signature; it stops here
                        // without reading the status.
                        int retVal = resultChecker.checkSign();
                        if (retVal == 1) {
                            BaseHelper.showDialog(GameContext.getInstance().getActivity(), "提示", GameContext.getContext().getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                        } else {
                            // Drops the first and last character of the field before parsing, e.g.
                            // a field "{9000}" parses to 9000; a field that is not numeric once
                            // unwrapped throws into the catch.
                            int status = Integer.valueOf(imemi.substring(1, imemi.length() - 1));
                            if (9000 == status) {
                                // amount is divided by 100 with integer division, so e.g. 1050
                                // passes 10.
                                new RechargeResultDialog(payment.page.user, payment.amount / 100, (byte) 1).bindDialog();
                            } else {
                                // Any other status is looked up by name in dictionary group 2001,
                                // keyed by the status code.
                                String errMsg = CacheManager.dictCache.getName(2001, status);
                                payment.page.context.showMessage(errMsg);
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        // The raw result string is the fallback message whenever it could not be
                        // parsed.
                        BaseHelper.showDialog(GameContext.getInstance().getActivity(), "提示", strRet, R.drawable.alipay_infoicon);
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
