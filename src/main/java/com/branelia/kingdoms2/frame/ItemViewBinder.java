/*
 * Static helpers that fill reusable item views: an icon loaded at a fixed size, text, a quality
 * badge and a star row, plus click handlers that open a detail dialog for an army entry. Most of
 * them return early on null input so that empty slots can be passed in.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.IconViewRequest;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroQuality;
import com.branelia.kingdoms2.proto.SquadList;

public final class ItemViewBinder {

	public static void bindScale(View parentView, Army2 s) {
		if(parentView==null ||s==null) {
			return;
		}
		// The loader is created only for its effect; the instance is not kept.
		new FixedSizeIconLoader(s.getName(), parentView.findViewById(R.id.icon),GameContext.iconWidth, GameContext.iconHeight);
		ViewUtils.setChildText(parentView, R.id.scaleName, (Object) s.getDescription());
	}

	public static void bindCard(View v, CityState r) {
		// A null record, or one whose id and typeId are both 0, is drawn as an empty card: the
		// icon and stars are hidden and the rank slot gets the icon_bg2 background.
		if (null == r || (0 == r.getId() && r.getTypeId() == 0)) {
			ViewUtils.hideChild(v, R.id.icon);
			ViewUtils.setChildBackground(v, R.id.rank, Integer.valueOf(R.drawable.icon_bg2));
			ViewUtils.hideChild(v, R.id.starLayout);
		}
		else {
			bindRankedItem(v, r.getBattleInfo(), r.getQuality(), r.getStar());
		}
	}

	public static void bindRankedItem(View v, BattleInfo battleInfo,
			HeroQuality heroQuality, int star) {
		// The icon is loaded at 81 dp square, which is 162 px at density 2. A null battleInfo
		// leaves the icon view in whatever state it already had.
		if (null != battleInfo) {
			ViewUtils.showChild(v, R.id.icon);
			new FixedSizeIconLoader(battleInfo.getIcon(), v.findViewById(R.id.icon),81 * GameContext.density, 81 * GameContext.density);
		}
		
		if (null != heroQuality) {
			ViewUtils.showChild(v, R.id.rank);
			// Rank text is cleared so that only the quality icon shows.
			ViewUtils.setChildText(v, R.id.rank, (Object) "");
			new IconViewRequest(heroQuality.getIcon(), v.findViewById(R.id.rank));
		}
		
		// The star row is always shown, even for a star count of zero.
		ViewUtils.showChild(v, R.id.starLayout);
		ViewUtils.setStarCount((ViewGroup) v.findViewById(R.id.starLayout), star);
	}
	
	public static void bindItemClick(View v, ArmyEntry s, SquadList callback){
		if(null ==s || null == s.getUnit() ||null ==v){
			return;
		}
		// The icon is loaded into v itself, the same view that receives the click.
		new FixedSizeIconLoader(s.getUnit().getIconName(), v,GameContext.iconWidth, GameContext.iconHeight);
		v.setOnClickListener(new DetailClickListener(s,callback));
	}
	
	public static void bindItemClickWithHero(View v, ArmyEntry s, SquadList callback, Hero argument){
		if(null ==s || null == s.getUnit() ||null ==v){
			return;
		}
		new FixedSizeIconLoader(s.getUnit().getIconName(), v,GameContext.iconWidth, GameContext.iconHeight);
		v.setOnClickListener(new DetailWithHeroClickListener(s,callback,argument));
	}
	
	public static void bindItemClickWithGarrison(View v, ArmyEntry s, SquadList callback, Garrison argument){
		if(null ==s || null == s.getUnit() ||null ==v){
			return;
		}
		new FixedSizeIconLoader(s.getUnit().getIconName(), v,GameContext.iconWidth, GameContext.iconHeight);
		v.setOnClickListener(new DetailWithGarrisonClickListener(s,callback,argument));
	}
}
