/*
 * Holds one recharge record and turns it into display text. getRechargeInfo names who paid, using
 * a fallback string, "myself" or the payer's label and kind. getChannelName resolves the channel
 * id through the dictionary cache, and getTimeText formats the stored time.
 */
package com.branelia.kingdoms2.model;

import android.text.Html;
import android.text.Spanned;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.DateUtil;

public final class RechargeLogEntry
{
    private int amount;
    private int channelId;
    private long time;
    private ArmyRecord source;
    private int coins;
    
    public final int getAmount()
    {
        return this.amount;
    }
    
    public final void setChannelId(final int channelId)
    {
        this.channelId = channelId;
    }
    
    public final void setTime(final long time)
    {
        this.time = time;
    }
    
    public final void setSource(final ArmyRecord source)
    {
        this.source = source;
    }
    
    public final int getCoins()
    {
        return this.coins;
    }
    
    public final void setAmount(final int amount)
    {
        this.amount = amount;
    }
    
    public final Spanned getRechargeInfo()
    {
        String sourceText;
        if (source == null)
        {
            // With no source recorded, the first recharge-info string resource stands in for the
            // payer.
            sourceText = GameContext.getContext().getString(R.string.RechargeLog_getRechargeInfo_1);
        }
        else if (GameState.session.equals( this.source))
        {
            sourceText = GameContext.getContext().getString(R.string.myself);
        }
        else
        {
            // Any other payer shows as label plus kind id, e.g. label "Lord" with kind 7 gives
            // "Lord(7)".
            sourceText = this.source.getLabel() + "(" + this.source.getKindId() + ")";
        }
        
        // The payer text fills the single slot of the second resource string. The result is parsed
        // as HTML, so markup in a label is rendered.
        return Html.fromHtml(CsvReader.format(GameContext.getContext().getString(R.string.RechargeLog_getRechargeInfo_2), new String[] { sourceText }));
    }
    
    public final void setCoins(final int coins)
    {
        this.coins = coins;
    }
    
    public final String getChannelName()
    {
        String name;
        // Category 2003 of the dictionary is searched by channel id. A null, empty or blank name
        // falls back to fixed text.
        if ((name = CacheManager.dictCache.getName(2003, this.channelId)) == null || name.trim().length() == 0)
        {
            name = "未知渠道";
        }
        return name;
    }
    
    public final String getTimeText()
    {
        return DateUtil.dashMinuteFormat.format(Long.valueOf(this.time));
    }
}
