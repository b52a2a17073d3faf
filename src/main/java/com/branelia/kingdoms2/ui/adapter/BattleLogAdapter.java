/*
 * Builds one list row per BattleLog. A holder caches the four text views when a row is first
 * inflated and is read back from the view tag on reuse. Each bind formats the log time and picks
 * the winner from the result code. It then composes an HTML description whose wording depends on
 * whether the attacker's kind id is special. The HTML goes to TileTextLoader with the log's tile
 * id, and a row click starts a TerritoryInfoTask for that tile through BattleLogClickListener.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.TileTextLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.TileUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.AllyLimitConfig;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BattleLog;

import java.util.Date;

/**
 * Renders each great battle log as a time, a winner label and an HTML description. TileTextLoader
 * fills in the description's labels by tile index.
 */
public final class BattleLogAdapter extends ListAdapter {

	@Override
	public int getLayoutId() {
		return R.layout.hot_battle_log_item;
	}

	/**
	 * Empty because this class overrides getView and binds there, so the base getView that calls
	 * bindView never runs for it.
	 */
	@Override
	public void bindView(View v, Object item, int position) {

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		BattleLogHolder holder = null;
		// A new row is inflated and its child views looked up once. A recycled row brings its
		// holder back from the tag, so findViewById is not repeated.
		if (v == null) {
			v = GameContext.getInstance().inflate(getLayoutId());
			holder = new BattleLogHolder(this);
			holder.time = (TextView) v.findViewById(R.id.time);
			holder.name = (TextView) v.findViewById(R.id.name);
			holder.result = (TextView) v.findViewById(R.id.result);
			holder.logDesc = (TextView) v.findViewById(R.id.logDesc);
			v.setTag(holder);
		} else {
			holder = (BattleLogHolder) v.getTag();
		}

		BattleLog log = (BattleLog) getItem(position);
		ArmyRecord attack = log.getAttacker();
		ArmyRecord defend = log.getDefender();

		// The log time is scaled by 1000 to get the milliseconds Date expects, and the long
		// literal keeps the multiplication in long arithmetic; for example, 1,000,000 becomes
		// 1,000,000,000.
		String timeStr = DateUtil.dashMinuteFormat.format(new Date(log.getTime() * 1000L));
		ViewUtils.setViewText(holder.time, timeStr);
		String failDesc = "但惨遭失败。";
		String successDesc = "取得了胜利！";
		// Result 1 chooses the success text and the attacker record; any other value chooses the
		// failure text and the defender.
		String content = log.getResult() == 1 ? successDesc : failDesc;
		ArmyRecord winner = log.getResult() == 1 ? attack : defend;
		// The defender can be null, as the checks below also allow. A null winner blanks the name
		// so a recycled row does not keep the previous log's name.
		if(winner != null){
		    ViewUtils.setBoldObjectText(holder.name, "<font color='blue'>" + winner.getLabel() + "</font>");
		}
		else{
		    ViewUtils.setViewText(holder.name, "");
		}
		ViewUtils.setViewText(holder.result, "胜利");

		StringBuilder sb = new StringBuilder();
		boolean flag;
		// Both lookups use the same tile id. isCity adds the config name in the special branch and
		// the tile marker in the other branch.
		boolean isCity = CacheManager.holyFiefTable.containsFief(Long.valueOf(log.getTileId()));
		String cityName = CacheManager.holyFiefTable.getFiefName(log.getTileId());
		// Special attacker kinds give a sentence built around the defender and its fief. Other
		// kinds name the attacker, the defender and the tile coordinates. In either case the
		// attacker must not be null here.
		if (ArmyRecord.isSpecialId(attack.getKindId())) {
			if (defend != null)
				sb.append("<font color='blue'>" + defend.getLabel() + "</font>");

			String playerName = log.getDefenderFaction();
			// A null or blank faction sets flag, which skips the parenthesised faction text.
			if (playerName == null || playerName.trim().length() == 0) {
				flag = true;
			} else {
				flag = false;
			}

			if (!flag) {
				playerName = "(" + log.getDefenderFaction() + ")";
				sb.append("<font color='blue'>" + playerName + "</font>");
			}

			sb.append("率领").append(log.getDefenderTroops()).append("大军，开启了");
			// Without a non-blank fief name, the sentence ends after the troop count and gets no
			// result text.
			if (cityName == null || cityName.trim().length() == 0) {
				flag = true;
			} else {
				flag = false;
			}

			if (!flag) {
				sb.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color10) + "'>" + cityName + "</font>");
				// Tiles in holyFiefTable get the config name after the city name. A failed lookup is
				// only printed, and the text goes on without that name.
				if (isCity) {
					try {
						AllyLimitConfig data = (AllyLimitConfig) CacheManager.holyFiefTable.get(Long.valueOf(log.getTileId()));
						sb.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color10) + "'> 的 </font>").
						append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color10) + "'>" + data.getName() + "</font>");
					} catch (GameException e) {
						e.printStackTrace();
					}
				}
				sb.append(",").append(log.getResult() == 1 ? failDesc : successDesc);
			}

		} else {
			sb.append("<font color='blue'>" + attack.getLabel() + "</font>");
			String faction = log.getAttackerFaction();
			if (faction != null) {
				faction = "(" + log.getAttackerFaction() + ")";
				sb.append("<font color='blue'>" + faction + "</font>");
			}

			sb.append("率领").append(log.getAttackerTroops()).append("大军，进攻 ");
			if (defend != null)
				sb.append("<font color='blue'>" + defend.getLabel() + "</font>");
			String playerName = log.getDefenderFaction();
			if (playerName == null || playerName.trim().length() == 0) {
				flag = true;
			} else {
				flag = false;
			}

			if (!flag) {
				playerName = "(" + log.getDefenderFaction() + ")";
				sb.append("<font color='blue'>" + playerName + "</font>");
			}

			sb.append("的").append(cityName);

			// Tiles not in holyFiefTable get a <tile> marker before the coordinates.
			if (!isCity) {
				sb.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color10) + "'><tile></font>");
			}

			// the tile id holds x in its high 32 bits and y in its low 32 bits
			long id = log.getTileId();
			// For example, id 0x0000000500000003 gives x = 5 and y = 3. A low half with its top
			// bit set comes out negative, because the shift pair sign-extends it.
			int x = (int) (id >> 32);
			int y = (int) ((id << 32) >> 32);
			String position1 = x + "," + y;
			position1 = "(" + position1 + ")";
			sb.append("<font color='" + GameContext.getInstance().getColorString(R.color.k7_color10) + "'>" + position1 + "</font>").
			append(",");
			sb.append(content);
		}

		// The loader takes an array of ids. This row passes just one, converted through
		// TileUtil.toTileId.
		long[] channelIds = new long[] { TileUtil.toTileId(log.getTileId()) };
		new TileTextLoader(channelIds, holder.logDesc, sb.toString());

		// A new listener is set on every bind, so a recycled row opens the tile of the log it now
		// shows.
		v.setOnClickListener(new BattleLogClickListener(this, log.getTileId()));

		return v;
	}
}
