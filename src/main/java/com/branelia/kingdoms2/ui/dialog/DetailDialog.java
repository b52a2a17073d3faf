/*
 * Shows one troop's combat and supply stats in a dialog. Each stat is shown as the troop's own
 * value, a plus sign and a coloured HTML bonus. The show methods store the troop and any skill
 * list, city tech, fief tech or hero buff in fields, then refreshView fills the views and
 * bindDialog is called last. refreshView gets its bonuses from calcTotalBonus, which reads
 * TallyStats from CacheManager.stableCache. showTroopWithList skips those fields and takes bonuses
 * straight from the list it is given. Crit and anti-crit lines also get a percentage scaled by
 * dictCache entries, and food values are divided by 1000.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.util.Log;
import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.BuffDefinition;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.Named;
import com.branelia.kingdoms2.model.SkillBook;
import com.branelia.kingdoms2.model.TallyStats;
import com.branelia.kingdoms2.proto.SquadList;
import com.branelia.kingdoms2.proto.ThreeCounterMessage;

import java.text.DecimalFormat;
import java.util.List;

public final class DetailDialog extends CustomDialog {

	/**
	 * These fields carry state from one show call to the next. showTroop sets only troop, so a
	 * skill list or tech stored by an earlier call still feeds calcTotalBonus.
	 */
	private ItemData troop;
    private SquadList skillList;
    private Hero cityTech;
	private Garrison fiefTech;
	private BuffDefinition heroBuff;
    public DetailDialog() {
        super("士兵详情", 0, true);
    }

    /**
     * Returns the third value of the first entry whose first value is the troop id and whose
     * second is skillId. It returns 0 for a null or empty list or when nothing matches, so troop
     * must be set before the call.
     */
    private int getSkillBonus(int skillId, List<ThreeCounterMessage> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }

        for (ThreeCounterMessage threeCounterMessage : list) {
            if (troop.getId() == threeCounterMessage.getFirst() && skillId == threeCounterMessage.getSecond()) {
                return threeCounterMessage.getThird();
            }
        }
        return 0;
    }

    /**
     * Scales by 1000 and uses more decimals for smaller results. 12345 gives 12.345 and is cut to
     * "12". 1500 gives "1.5", 50 gives 0.05 and "0.05", and 5 gives "0.005". 10000 gives exactly
     * 10, which is not above 10, so "#.#" prints "10".
     */
    private static String formatValue(int value) {
        float f = ((float) value) / 1000;
        if (f > 10)
            return String.valueOf((int) f);
        if (f >= 0.1)
            return new DecimalFormat("#.#").format(f);
        if (f < 0.1 && f >= 0.01)
            return new DecimalFormat("#.##").format(f);
        return new DecimalFormat("#.###").format(f);
    }
    
    /**
     * Wraps the full calcTotalBonus result for this stat id in a k7_color7 font tag, so the number
     * can be appended after "base+".
     */
    private String formatCritBonus(int base,int id){
    	int bonus = calcTotalBonus(base,id);
    	String text = bonus + "";
    	String color = GameContext.getInstance().getColorString(R.color.k7_color7);
    	text = "<font color='" + color + "'>"+ text +"</font>";
    	return text;
    }

    /**
     * Shows how far the list's value for this id exceeds base, floored at 0. A list value of 80
     * over a base of 100 shows 0, not -20. getSkillBonus is evaluated twice with the same
     * arguments.
     */
    private String formatBonusDelta(int base, int id, List<ThreeCounterMessage> list) {
    	StringBuilder ret=new StringBuilder();
    	ret.append(getSkillBonus(id, list)-base>0?getSkillBonus(id, list)-base:0);
    	String text = ret.toString();
    	String color = GameContext.getInstance().getColorString(R.color.k7_color7);
    	text = "<font color='" + color + "'>"+ text +"</font>";
    	return text;
    }
    
    /**
     * Total bonus for one stat id. The first skill-list entry that matches both the troop id and
     * the stat id gives baseValue, how far its value exceeds the base. Each active building whose
     * tally has stats for this id adds start/100 + end*(level/total)/100 to per. For example,
     * start 200, end 500, level 3 and total 10 give 2 + 1.5 = 3.5. Both per and the hero buff part
     * are cut to int separately before they are summed.
     */
    private int calcTotalBonus(int base,int id){
	  	// This stays 0 when skillList is null or no entry matches. It can be negative when the
	  	// entry's value is below base, and the hero buff scaling below then uses that lower sum.
	  	int baseValue = 0;
    	if(skillList != null) {
            for (ThreeCounterMessage threeCounterMessage : (List<ThreeCounterMessage>) skillList.getItems()) {
            	if (this.troop.getId() == threeCounterMessage.getFirst() && id == threeCounterMessage.getSecond()) {
            		baseValue = threeCounterMessage.getThird() - base;
    				break;
                }
            }
    	}
    	// This stays 0 unless heroBuff is set and has stats for this id.
    	float levelBonus = 0;
    	// tech bonus summed over city and fief techs
    	float per = 0;
    	// Learned buildings with stats for this id are paired with city tech props whose id equals
    	// the troop's quality.
    	if(cityTech != null){
			Armprop matchItem = null;
    		List<Armprop> lsSameQuality = cityTech.getArmProps();
    		List<Building2> buildings = cityTech.getSkills();
			for (Armprop bonusItem : lsSameQuality) {
				// When the troop's quality equals ItemData.VERSION, every prop in the list counts
				// as a match.
				if (bonusItem.getId() == this.troop.getQuality()
						|| ItemData.VERSION == this.troop.getQuality()) {
					// Virtual troops only track the single prop with the highest value here and
					// add nothing yet. A tie keeps the earlier prop because the comparison is
					// strict.
					if (this.troop.isVirtual()) {
						if (matchItem == null) {
							matchItem = bonusItem;
						} else {
							if (matchItem.getValue() < bonusItem.getValue()) {
								matchItem = bonusItem;
							}
						}
						continue;
					}
					// For a non-virtual troop, each matching prop adds once per learned building
					// with stats. Two matching props therefore add the sum of both contributions.
					for (Building2 build : buildings) {
						if (build.isLearned()) {
							Object obj = CacheManager.stableCache
									.find(build.getSkillId(), id);
							if (obj != null) {
								TallyStats ts = (TallyStats) obj;
								float left = ts.getStart() / 100.0F;
								float center = (float) bonusItem.getValue() / ts.getTotal();
								center = ts.getEnd() * center / 100;
								per += (left + center);
							}
						}
					}
				}

			}
			// 如果是虚拟兵就取一个加成最大的科技
			if (matchItem != null) {
				// This applies the best prop chosen for a virtual troop once, using the same
				// formula as the non-virtual case.
				for (Building2 build : buildings) {
					if (build.isLearned()) {
						Object obj = CacheManager.stableCache
								.find(build.getSkillId(), id);
						if (obj != null) {
							TallyStats ts = (TallyStats) obj;
							float left = ts.getStart() / 100.0F;
							float center = (float) matchItem.getValue()
									/ ts.getTotal();
							center = ts.getEnd() * center / 100;
							per += (left + center);
						}
					}
				}
			}
    	}
    	// This is the same scheme for fief tech, but entries are ranked and scaled by level rather
    	// than value. Its results add to the same per as the city tech, so both sources sum when
    	// both fields are set.
    	if(fiefTech != null){
			ArmyGroup matchItem = null;
			List<ArmyGroup> lsSameQuality = fiefTech.getEntries();
			List<Building2> buildings = fiefTech.getSkills();
			for (int i = 0; i < lsSameQuality.size(); i++) {
				ArmyGroup bonusItem = lsSameQuality.get(i);
				if (bonusItem.getHeroTroopName().getId() == this.troop.getQuality()
						|| ItemData.VERSION == this.troop.getQuality()) {
					if (this.troop.isVirtual()) {
						if (matchItem == null) {
							matchItem = bonusItem;
						} else {
							if (matchItem.getLevel() < bonusItem.getLevel()) {
								matchItem = bonusItem;
							}
						}
						continue;
					}
					for (Building2 build : buildings) {
						if (build.isLearned()) {
							Object obj = CacheManager.stableCache
									.find(build.getSkillId(), id);
							if (obj != null) {
								TallyStats ts = (TallyStats) obj;
								float left = ts.getStart() / 100.0F;
								float center = (float) bonusItem.getLevel() / ts.getTotal();
								center = ts.getEnd() * center / 100;
								per += (left + center);
							}
						}
					}
				}
			}
			// 如果是虚拟兵就取一个加成最大的科技
			if (matchItem != null) {
				for (Building2 build : buildings) {
					if (build.isLearned()) {
						Object obj = CacheManager.stableCache
								.find(build.getSkillId(), id);
						if (obj != null) {
							TallyStats ts = (TallyStats) obj;
							float left = ts.getStart() / 100.0F;
							float center = (float) matchItem.getLevel()
									/ ts.getTotal();
							center = ts.getEnd() * center / 100;
							per += (left + center);
						}
					}
				}
			}
    	}
    	// The buff's duration is used as the tally id. Start is divided by 10000 rather than 100,
    	// and the center term is computed from a zero level. For example, start 500 with base 100
    	// and baseValue 20 gives 0.05 × 120 = 6.
    	if(heroBuff != null){
    		int tallyId = heroBuff.getDuration();
			Object obj = CacheManager.stableCache.find(tallyId, id);
			if (obj != null) {
				TallyStats ts = (TallyStats) obj;
				float left = ts.getStart() / 10000.0F;
				float center = 0.0F / ts.getTotal();
				center = ts.getEnd() * center / 100;
				levelBonus = (left + center) * (base + baseValue);
			}
			
    	}
    	
    	// With levelBonus 6.9, per 3.5 and baseValue 20, the result is 6 + 3 + 20 = 29.
    	return (int)levelBonus + ((int)per + baseValue);

    }

    /**
     * Produces "(x%暴击率)" from dictCache entry 1412 keys 1 and 2. If the divisor is 0, it shows
     * "未知" instead of dividing.
     */
    private String buildCritRateText(int level) {
        StringBuilder msg = new StringBuilder();
        msg.append("(");
        int base = CacheManager.dictCache.getInt(1412, 1);
        int limit = CacheManager.dictCache.getInt(1412, 2);
        String text;
        if (base != 0) {
            // The cap is compared before the final /100. Level 50 with divisor 1000 and cap 5000
            // gives 5, then "0.05%". Level 600 with divisor 10 gives 6000, which is over 5000, so
            // the result is 5000/100, shown as "50%".
            float rate = (float) level * 100 / base;
            rate = rate > limit ? (float) limit / 100 : rate / 100;
            text = new DecimalFormat("#.##").format(rate) + "%";
            text = "<font color='" + context.getColorString(R.color.k7_color7) + "'>"
                    + text + "</font>";
            msg.append(text).append("暴击率");
        } else {
            msg.append("未知").append("暴击率");
        }
        return msg.append(")").toString();
    }

    /**
     * This mirrors buildCritRateText, using keys 3 and 4 and the 免暴率 label.
     */
    private String buildAntiCritRateText(int level) {
        StringBuilder result = new StringBuilder();
        result.append("(");
        String text;
        int base = CacheManager.dictCache.getInt(1412, 3);
        int limit = CacheManager.dictCache.getInt(1412, 4);
        if (base != 0) {
            float rate = (float) level * 100 / base;
            rate = rate > limit ? (float) limit / 100 : rate / 100;
            text = new DecimalFormat("#.##").format(rate) + "%";
            text = "<font color='" + context.getColorString(R.color.k7_color7) + "'>"
                    + text + "</font>";
            result.append(text).append("免暴率");
        } else {
            result.append("未知").append("免暴率");
        }
        return result.append(")").toString();
    }

    /**
     * Fills every stat view from the stored troop. For crit and anti-crit, the rate text is
     * computed from the troop value plus the total bonus. calcTotalBonus runs once for the bonus
     * text and again for the rate.
     */
    private void refreshView() {
		fillTroopHeader();
        ViewUtils.setChildText(contentView, R.id.hp, SkillBook.getSkillName(1) + ":" + troop.getMinLevel());
        ViewUtils.setChildText(contentView, R.id.range, SkillBook.getSkillName(3) + ":" + troop.getDefensePower());
		// 暴击 进攻暴击，防御免暴
        ViewUtils.setChildText(contentView, R.id.critTitle, SkillBook.getSkillName(10) + ":");
        // Stat id 10 pairs with the troop's cooldown value, and id 15 on the next line pairs with
        // its duration value.
        ViewUtils.setChildHtml(contentView, R.id.crit, troop.getCooldown() + "+" +formatCritBonus(troop.getCooldown(), 10) + "<br/>" + buildCritRateText(troop.getCooldown() + calcTotalBonus(troop.getCooldown(), 10)));
		// 免暴
        ViewUtils.setChildText(contentView, R.id.antiCritTitle, SkillBook.getSkillName(15) + ":");
        ViewUtils.setChildHtml(contentView, R.id.antiCrit, troop.getDuration() + "+" + formatCritBonus(troop.getDuration(), 15) + "<br/>" + buildAntiCritRateText(troop.getDuration() + calcTotalBonus(troop.getDuration(), 15)));
        ViewUtils.setChildHtml(contentView, R.id.meleeAtk, SkillBook.getSkillName(5) + ":" + troop.getSpeedBonus() + "+" + formatCritBonus(troop.getSpeedBonus(), 5));
        ViewUtils.setChildHtml(contentView, R.id.meleeDef, SkillBook.getSkillName(6) + ":" + troop.getLuckBonus() + "+" + formatCritBonus(troop.getLuckBonus(), 6));
        ViewUtils.setChildHtml(contentView, R.id.magicAtk, SkillBook.getSkillName(4) + ":" + troop.getHealthBonus() + "+" + formatCritBonus(troop.getHealthBonus(), 4));
        ViewUtils.setChildHtml(contentView, R.id.magicDef, SkillBook.getSkillName(2) + ":" + troop.getAttackPower() + "+" + formatCritBonus(troop.getAttackPower(), 2));
        ViewUtils.setChildHtml(contentView, R.id.pierceAtk, SkillBook.getSkillName(7) + ":" + troop.getMagicBonus() + "+" + formatCritBonus(troop.getMagicBonus(), 7));
        ViewUtils.setChildHtml(contentView, R.id.pierceDef, SkillBook.getSkillName(8) + ":" + troop.getCritBonus() + "+" + formatCritBonus(troop.getCritBonus(), 8));
        // 携带，耗粮
        ViewUtils.setChildTextWithImages(contentView, R.id.food, SkillBook.getSkillName(9) + ":#fief_food#" + formatValue(troop.getStackLimit()) + "/次");
        ViewUtils.setChildTextWithImages(contentView, R.id.foodConsume, SkillBook.getSkillName(19) + ":#fief_food#" + formatValue(troop.getValue()) + "/时");
    }

    /**
     * Loads the icon keyed by the troop's description at GameContext icon size, and sets the name
     * and description text. The type line looks up troopNameTable by quality and prefixes the
     * category as an image tag.
     */
    private void fillTroopHeader() {
		new FixedSizeIconLoader(troop.getDescription(), contentView
				.findViewById(R.id.icon), GameContext.iconWidth, GameContext.iconHeight);
		ViewUtils.setChildText(contentView, R.id.troopName, troop.getName());
		// On a GameException the error is logged and the type line is left as it was, while the
		// description is still set.
		try {
			Named name = (Named) CacheManager.troopNameTable
					.get(Integer.valueOf(troop.getQuality()));
            ViewUtils.setChildTextWithImages(contentView, R.id.troopType, "#" + troop.getCategory() + "#" + name.getText());
		} catch (GameException e) {
			Log.e("TroopDetailTip", e.getDisplayMessage());
		}
		ViewUtils.setChildText(contentView, R.id.desc, troop.getTag());
	}

	/**
	 * Shows the troop with this id from troopTable; an unknown id shows nothing.
	 */
	public final void open(int troopId) {
		// A GameException from the table lookup is logged, and no dialog is shown.
		try {
			showTroop((ItemData) CacheManager.troopTable.get(Integer.valueOf(troopId)));
		} catch (GameException e) {
			Log.e("TroopDetailTip", e.getDisplayMessage());
		}
	}

	/**
	 * A null troop returns before any field or view changes.
	 */
	public final void showTroop(ItemData troop) {
		if (troop == null) {
			return;
		}
		this.troop = troop;
		refreshView();
		super.bindDialog();
	}

    public final void showTroopWithSkills(ItemData troop, SquadList skillList) {
        if (troop == null) {
            return;
        }
        this.troop = troop;
        this.skillList = skillList;
        refreshView();
        super.bindDialog();
    }
    
    /**
     * cityTech is stored and heroBuff cleared even when troop is null and the method returns
     * early. fiefTech is kept from any earlier call.
     */
    public final void showTroopWithCityTech(ItemData troop, SquadList skillList, Hero cityTech) {
        this.cityTech = cityTech;
        this.heroBuff = null;
        if (troop == null) {
            return;
        }
        this.troop = troop;
        this.skillList = skillList;
        refreshView();
        super.bindDialog();
    }
    
    /**
     * fiefTech and heroBuff are stored before the null check. cityTech is kept from any earlier
     * call, so city and fief bonuses can both apply.
     */
    public final void showTroopWithFiefTech(ItemData troop, SquadList skillList, Garrison gb, BuffDefinition heroBuff) {
    	this.fiefTech = gb;
        this.heroBuff = heroBuff;
        if (troop == null) {
            return;
        }
        this.troop = troop;
        this.skillList = skillList;
        refreshView();
        super.bindDialog();
    }
    /**
     * Fills the same views as refreshView, but each bonus is only the list value above the troop's
     * own value, through formatBonusDelta. This method stores neither the list nor anything else
     * in the fields.
     */
    public final void showTroopWithList(ItemData troop, List<ThreeCounterMessage> skillList) {
		if (troop == null) {
			return;
		}
		this.troop = troop;
		fillTroopHeader();
		ViewUtils.setChildText(contentView, R.id.hp, SkillBook.getSkillName(1)
				+ ":" + this.troop.getMinLevel());
		ViewUtils.setChildText(contentView, R.id.range, SkillBook
				.getSkillName(3)
				+ ":" + this.troop.getDefensePower());
		// 暴击 进攻暴击，防御免暴
		ViewUtils.setChildText(contentView, R.id.critTitle, SkillBook
				.getSkillName(10)
				+ ":");
		// Unlike refreshView, the rate text here uses the list value alone, not the troop value
		// plus the bonus. A stat missing from the list yields a rate of 0.
		ViewUtils.setChildHtml(contentView, R.id.crit, this.troop.getCooldown()
				+ "+" + formatBonusDelta(this.troop.getCooldown(), 10, skillList) + "<br/>"
				+ buildCritRateText(getSkillBonus(10, skillList)));
		// 免暴
		ViewUtils.setChildText(contentView, R.id.antiCritTitle, SkillBook
				.getSkillName(15)
				+ ":");
		ViewUtils.setChildHtml(contentView, R.id.antiCrit, this.troop
				.getDuration()
				+ "+" + formatBonusDelta(this.troop.getDuration(), 15, skillList) + "<br/>"
				+ buildAntiCritRateText(getSkillBonus(15, skillList)));

		ViewUtils.setChildHtml(contentView, R.id.meleeAtk, SkillBook
				.getSkillName(5)
				+ ":" + this.troop.getSpeedBonus() + "+" + formatBonusDelta(this.troop.getSpeedBonus(), 5, skillList));
		ViewUtils.setChildHtml(contentView, R.id.meleeDef, SkillBook
				.getSkillName(6)
				+ ":" + this.troop.getLuckBonus() + "+" + formatBonusDelta(this.troop.getLuckBonus(), 6, skillList));
		ViewUtils.setChildHtml(contentView, R.id.magicAtk, SkillBook
				.getSkillName(4)
				+ ":" + this.troop.getHealthBonus() + "+" + formatBonusDelta(this.troop.getHealthBonus(), 4, skillList));
		ViewUtils.setChildHtml(contentView, R.id.magicDef, SkillBook
				.getSkillName(2)
				+ ":" + this.troop.getAttackPower() + "+" + formatBonusDelta(this.troop.getAttackPower(), 2, skillList));
		ViewUtils.setChildHtml(contentView, R.id.pierceAtk, SkillBook
				.getSkillName(7)
				+ ":" + this.troop.getMagicBonus() + "+" + formatBonusDelta(this.troop.getMagicBonus(), 7, skillList));
		ViewUtils.setChildHtml(contentView, R.id.pierceDef, SkillBook
				.getSkillName(8)
				+ ":" + this.troop.getCritBonus() + "+" + formatBonusDelta(this.troop.getCritBonus(), 8, skillList));
		// 携带，耗粮
		ViewUtils.setChildTextWithImages(contentView, R.id.food, SkillBook
				.getSkillName(9)
				+ ":#fief_food#"
				+ formatValue(this.troop.getStackLimit()) + "/次");
		ViewUtils.setChildTextWithImages(contentView, R.id.foodConsume,
				SkillBook.getSkillName(19) + ":#fief_food#"
						+ formatValue(this.troop.getValue()) + "/时");
		// Every view is filled before bindDialog is called, matching the order in the other show
		// methods.
		super.bindDialog();
	}
	
	/**
	 * Inflates the troop detail layout into the dialog's view.
	 */
	@Override
	protected final View createContent() {
		return context.inflate(R.layout.alert_troop_detail, dialogView);
	}

}
