/*
 * Broadcast receiver for incoming SMS that pulls a numeric code out of any message containing the
 * text of R.string.str_msg and stores it in GameContext.smsNumber. It rebuilds SmsMessage objects
 * from the raw PDUs in the intent's pdus extra, then checks each message body on its own. Because
 * every PDU is parsed as a separate message, a code split across two parts of a long SMS would not
 * match.
 */
package com.branelia.kingdoms2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver{
	@Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
        {                
            // The pdus extra holds one byte array per PDU, and each is cast back to byte[] before
            // parsing.
            Object[] objs = (Object[]) intent.getSerializableExtra("pdus");
            byte[][] pdus = new byte[objs.length][];             
            for (int i = 0; i < objs.length; i++)
            {
                pdus[i] = (byte[]) objs[i];
            }
            byte[][] pdus_Msg = new byte[pdus.length][];
            int pduCount = pdus.length;
     
            SmsMessage[] msgs = new SmsMessage[pduCount];
     
            for (int i = 0; i < pduCount; i++)
            {
                pdus_Msg[i] = pdus[i];
                msgs[i] = SmsMessage.createFromPdu(pdus_Msg[i]);
            }
            for (SmsMessage msg : msgs)
            {
                String msgInfo = msg.getDisplayMessageBody();
                if(msgInfo.indexOf(GameContext.getInstance().getResources().getString(R.string.str_msg))!=-1){
                	//正则表面式，取出验证码
                   Pattern p = Pattern.compile("(：)([0-9]+?)(,)");
                   Matcher m = p.matcher(msgInfo);
                   // With several matches, the last one found wins. A digit run beyond the int
                   // range makes Integer.valueOf throw NumberFormatException.
                   while (m.find()) {
                       GameContext.smsNumber = (Integer.valueOf(m.group(2)));
                   }
                }
            }
        }
    } 

}
