/*
 * Fills a list of heroes for StaminaResetDialog. Each row is inflated once, and its child views
 * are cached in a HeroViewHolder stored as the view tag. On every call the row is refreshed from
 * the hero at that position: card icon, quality, coloured name, level, state, stamina bar and
 * location. Tapping a row picks that hero through SelectHeroListener, and tapping the icon goes to
 * HeroIconClickListener.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.ui.ProgressBar;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.listeners.HeroIconClickListener;

final class HeroListAdapter extends ListAdapter {
    final StaminaResetDialog owner;

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        HeroViewHolder viewHolder;
        // Recycled rows reuse the holder from their tag, so findViewById runs only when a new row
        // is inflated.
        if (view == null) {
            view = GameContext.getInstance().inflate(R.layout.hero_list_item);
            viewHolder = new HeroViewHolder(this, (byte) 0);
            viewHolder.iconLayout = (ViewGroup) view.findViewById(R.id.iconLayout);
            viewHolder.heroName = (TextView) view.findViewById(R.id.heroName);
            viewHolder.qualityName = (TextView) view.findViewById(R.id.qualityName);
            viewHolder.heroLevel = (TextView) view.findViewById(R.id.heroLevel);
            viewHolder.stateText = (TextView) view.findViewById(R.id.state);
            viewHolder.addressText = (TextView) view.findViewById(R.id.address);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            viewHolder.progressDesc = (TextView) view.findViewById(R.id.progressDesc);
            // The address title is hidden once, when the row is first inflated; later binds leave
            // it as it is.
            ViewUtils.hideChild(view, R.id.addressTitle);
            view.setTag(viewHolder);
        } else
            viewHolder = (HeroViewHolder) view.getTag();
        Hero hero = (Hero) getItem(position);
        ItemViewBinder.bindCard(viewHolder.iconLayout, hero);
        ViewUtils.setPlainHtmlText(viewHolder.qualityName, hero.getQualityName());
        // The name stays empty unless both battle info and quality exist; for example, colour
        // #ff0000 and name Ash become <font color='#ff0000'>Ash</font>.
        String text = "";
        BattleInfo battleInfo = hero.getBattleInfo();
        HeroQuality heroQuality = hero.getQuality();
        if (battleInfo != null && heroQuality != null) {
            String heroName1 = battleInfo.getName();
            text = "<font color='" + heroQuality.getColor() + "'>" + heroName1 + "</font>";
        }
        ViewUtils.setPlainHtmlText(viewHolder.heroName, text);
        // Concatenating with "" turns the numeric level into text, so setViewText gets a string.
        ViewUtils.setViewText(viewHolder.heroLevel, hero.getLevel() + "");
        ViewUtils.setPlainHtmlText(viewHolder.stateText, hero.getStateText());
        // The bar and the text both measure stamina against the configured hero limit; for
        // example, stamina 30 with a limit of 120 fills a quarter of the bar and shows 30/120.
        viewHolder.progressBar.set(hero.getStamina(), CacheManager.heroCommonConfigCache.getHeroLimit());
        ViewUtils.setPlainHtmlText(viewHolder.progressDesc, hero.getStamina() + "/" + CacheManager.heroCommonConfigCache.getHeroLimit());
        ViewUtils.setViewText(viewHolder.addressText, CsvReader.formatLocation(hero.getCityId()));
        // Both listeners are replaced on every bind, so a recycled row always acts on the hero it
        // now shows.
        view.setOnClickListener(new SelectHeroListener(owner, hero));
        viewHolder.iconLayout.setOnClickListener(new HeroIconClickListener(hero));
        return view;
    }

    /**
     * Left empty because getView does all the binding itself.
     */
    @Override
    public final void bindView(View view, Object data, int position) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hero_list_item;
    }

    /**
     * Stores the dialog that SelectHeroListener updates when a row is tapped.
     */
    private HeroListAdapter(StaminaResetDialog page) {
        owner = page;
    }

    /**
     * The byte argument is ignored; it only gives the package access to the private constructor.
     */
    HeroListAdapter(StaminaResetDialog page, byte b) {
        this(page);
    }
}
