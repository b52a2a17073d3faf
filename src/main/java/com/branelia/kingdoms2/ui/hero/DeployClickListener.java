/*
 * Checks a troop dispatch from TroopDispatchPanel and only then shows DispatchConfirmTip. The
 * checks run in order: an empty, invalid troop in modes 3 and 4; low stamina, which offers a paid
 * recovery through TroopCostConfirm; and then, for modes 1 and 2, a nonzero soldier count, the
 * target's capacity, the mode-1 fief cap and a minimum force set by the target's defence. A failed
 * check shows a message or dialog and leaves confirm false. DeployRetryCallback lets the player go
 * ahead after the strong-enemy warning.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ItemTemplate;
import com.branelia.kingdoms2.ui.alert.CustomConfirmDialog;
import com.branelia.kingdoms2.ui.alert.DispatchConfirmTip;
import com.branelia.kingdoms2.util.TroopUtil;

import java.util.List;

final class DeployClickListener implements View.OnClickListener {
	
	final TroopDispatchPanel dialog;
	
	DeployClickListener(TroopDispatchPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Set true only when every check on the path taken passes, since the dispatch tip at the
		// end opens only then.
		boolean confirm = false;
		List troopList = dialog.getTroopList();
		int soldierCount = TroopUtil.countSoldiers(troopList);
		// Modes 3 and 4 stop here when there are no soldiers and the troops object is invalid.
		if ((dialog.mode == 3 || dialog.mode == 4) && soldierCount == 0 && !dialog.troops.isValid()) {
			dialog.context.showMessage(""
					);
		} else {
			// When the troops object is valid and its stamina is below the configured start value,
			// a cost prompt replaces the dispatch, except in mode 4. The reserve cost is shown in
			// red, and TroopCostConfirm charges it if the player accepts.
			if (dialog.troops.isValid() && dialog.troops.getStamina() < CacheManager.heroCommonConfigCache.getHeroStart() && 
					dialog.mode != 4) {				
				int cost = CacheManager.heroCommonConfigCache.getHeroReserve();
				String text = String.valueOf(
						"<font color='red'>"+cost+"</font>");	
				text = "\u5c06\u9886\u4f53\u529b\u4e0d\u8db3,\u662f\u5426\u82b1\u8d39"+text+"";
				CustomConfirmDialog cc = new CustomConfirmDialog("");
				cc.setButton(1, "", null);
				cc.confirm(text, new TroopCostConfirm(this,cost));			
			} else if (dialog.mode == 2 
					|| dialog.mode == 1) {
				if (soldierCount == 0) {
					dialog.context.showMessage("\u51fa\u5f81\u58eb\u5175\u6570\u76ee\u4e3a0,\u8bf7\u5148\u90e8\u7f72\u51fa\u5f81\u58eb\u5175"
							);
				} else {
					// TroopUtil decides whether the troop list fits the target's template. On
					// failure, error 1071 is filled in with the template's name and power.
					ItemTemplate info = dialog.targetCity.getItemTemplate();
					if (!TroopUtil.isWithinLimit(info, 
							troopList)) {	
						String text=CacheManager.errCodeCache.getErrorMessage((short) 1071).replace("<fiefscale>", info.getName()).replace("<number>", info.getPower()+"");
						dialog.context.showMessage(text);
					} else {
						if(dialog.mode == 1){
							// For mode 1 only, the pending fief count is capped by the site total
							// when the target is debuffed and by the fief total otherwise.
							// Reaching the cap returns without dispatching.
							if (dialog.targetCity.isDebuff()) {
								if (GameState.fiefs.pendingCount() >= GameState.cityInfo.getSiteTotal()) {							
									dialog.context.showMessage(CacheManager.errCodeCache.getErrorMessage((short) 1097));
									return;
								}
							} else if (GameState.fiefs.pendingCount() >= GameState.cityInfo.getFiefTotal()) {
								dialog.context.showMessage("\u60a8\u53ef\u4ee5\u5360\u9886\u7684\u9886\u5730\u6570\u91cf\u5df2\u7ecf\u8fbe\u5230\u4e0a\u9650,\u8bf7\u63d0\u5347\u4e3b\u57ce\u91cc\u79d1\u6280\u5efa\u7b51\u7b49\u7ea7\u6216\u8005\u653e\u5f03\u4e00\u4e9b\u9886\u5730"
										);
								return;
							}
						}
						// The minimum force for a special side is the defence's troop power times
						// the percent under dict keys 1409 and 10. For any other side it is the
						// defence's soldier count times the percent under keys 1409 and 8.
						if (ArmyRecord.isSpecialId(dialog.targetCity.getSide())) {
							float val = TroopUtil.countTroopPower(dialog.defenseInfo.getItems());
							val = val * (CacheManager.dictCache.getInt(1409, 10) / 100f);
							// The cast plus increment rounds up. For example, power 250 at 33
							// percent gives 82.5, which casts to 82 and is bumped to 83.
							long tval = (long) val;
							if (val > tval) {
								tval++;
							}
							// On this branch too few soldiers only raises a warning, because the
							// dialog's callback can still dispatch.
							if (soldierCount < tval) {
								CustomConfirmDialog cc = new CustomConfirmDialog();
								cc.setButton(1, "", null);
								cc.setButton(2, "", cc.closeListener);
								StringBuilder sb = new StringBuilder();
					 			sb.append("\u654c\u4eba\u592a\u5f3a\u5927\uff0c\u5efa\u8bae\u6700\u5c11\u6d3e"+tval+"");
								cc.confirmWithTitle("\u786e\u8ba4\u51fa\u5f81\u5417\uff1f", "<font color='#5D2B16'>"+sb.toString()
										+"</font>"+"", 
										new DeployRetryCallback(dialog));
							} else {
								confirm = true;
							}
						} else {
							float val = TroopUtil.countSoldiers(dialog.defenseInfo.getItems());	
							val = val * (CacheManager.dictCache.getInt(1409, 8) / 100f);
							long tval = (long) val;
							if (val > tval) {
								tval++;
							}		
							// Unlike the special-side branch, a short count here blocks the
							// dispatch with a message that carries the minimum.
							if (soldierCount < tval) {
								StringBuilder sb = new StringBuilder();
								sb.append(""+tval+"");
								String text = sb.toString();
								dialog.context.showMessage(text);
							} else {
								confirm = true;
							}

						}
					}
				}
			} else {
				// Modes other than 1 and 2 skip the checks and go straight to confirmation.
				confirm = true;

			}
		}
		if (confirm) {
			// The troop list is read from the panel again here, not reused from troopList.
			new DispatchConfirmTip(dialog.mode, dialog.homeCity,
					dialog.targetCity, dialog.commander, dialog
							.getTroopList(), dialog.troops).show();
			 
		}
		
	}
	
}
