/*
 * Holds one reward, read from a ListPairMessage whose primary list carries things (items, troops,
 * buildings, heroes) and whose secondary list carries attribute amounts, and renders it for
 * display. parse sorts each primary record into a typed list by its ThingType and resolves hero
 * ids against GameState.armies. When the owner id matches the session user and apply is set, parse
 * then hands the bundle to GameState.applyReward. The attribute amounts printed by toHtml and
 * toText come from the inherited AttrSource getters, which this class feeds through getExtraAttrs.
 * buildEntries turns the same data into ItemView rows, and addEntry grows a bundle made with the
 * no-argument constructor.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.proto.IntPairMessage2;
import com.branelia.kingdoms2.proto.ListPairMessage;
import com.branelia.kingdoms2.proto.ResDataType;
import com.branelia.kingdoms2.proto.ThingType;
import com.branelia.kingdoms2.proto.ValueRecordMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The four typed lists start empty in the constructor and are filled by parse or addEntry;
 * buildEntries and getItemTotal iterate them directly, so they must stay non-null.
 */
public final class RewardBundle extends AttrSource {
	/**
	 * The primary list holds ValueRecordMessage things, with the thing type in each count field.
	 * The secondary list holds IntPairMessage2 pairs, with the attribute type in count and the
	 * amount in index. Its total is read as the owner id.
	 */
	private ListPairMessage source;

	/**
	 * RecordEntry objects: rank is the item table id, kind the signed count, and state a flag;
	 * state 1 is dropped by buildEntries(false) and by toText.
	 */
	private List items;
	/**
	 * Building objects, one per granted building.
	 */
	private List buildings;
	/**
	 * ArmyEntry objects built from a unit id and a count.
	 */
	private List arms;
	/**
	 * Hero objects already resolved from GameState.armies, not raw ids.
	 */
	private List heroes;

	/**
	 * Optional heading; toHtml and toText wrap it in bold markup unless it is blank.
	 */
	private String title;

	public RewardBundle() {
		items = new ArrayList();
		buildings = new ArrayList();
		arms = new ArrayList();
		heroes = new ArrayList();
		// A secondary list is installed so that addEntry can append attribute pairs to a fresh
		// bundle.
		source = new ListPairMessage();
		ArrayList list = new ArrayList();
		source.setSecondary(list);
	}
	
	/**
	 * Turns the level gain into experience. For a gain of n, it adds the cached experience of the
	 * n levels just below the current session level to getExp(). Example: session level 10,
	 * getLevel() 2 and getExp() 50 give 50 plus the entries for levels 9 and 8. A zero or negative
	 * gain returns getExp() unchanged. The result depends on the session level at call time.
	 */
	public final int getExpTotal() {
		if (getLevel() == 0)
			return getExp();
		int total = getExp();
		int i = 1;
		// adds the cached exp of each level passed; stops at the first lookup failure
		try {
			while(i<=getLevel()){
				int tt = GameState.session.getLevel() - i;
				total += ((CounterInfo) (CacheManager.propUserTable.get(Integer.valueOf(tt)))).getSecond();
				i++;
			}
		} catch (GameException e) {
		}
		return total;
	}

	/**
	 * Parses and applies in one step, through the two-argument form with apply set to true.
	 */
	public static RewardBundle parse(ListPairMessage source) throws GameException {
		return parse(source, true);
	}

	/**
	 * Returns null for a null message. A failed item-table lookup propagates as GameException, so
	 * no partial bundle is returned.
	 */
	public static RewardBundle parse(ListPairMessage source, boolean apply) throws GameException {
		if (source == null)
			return null;

		RewardBundle bundle = new RewardBundle();
		// Replaces the constructor's message, so getSource, getOwnerId and the attribute getters
		// all see the parsed data.
		bundle.source = source;
		List<Long> heroIds = new ArrayList();
		if (source.hasPrimary()) {
			// Fields are reused by type: size is the item id, unit id or building id; level is the
			// count; time is the record id or hero id; bonus is the item state.
			for (ValueRecordMessage msg : (List<ValueRecordMessage>) source.getPrimary()) {
				// Thing types without a case fall through the switch and are dropped.
				switch (ThingType.fromNumber(msg.getCount())) {
					case THING_TYPE_ITEM:
						RecordEntry entry1 = new RecordEntry();
						entry1.setId(msg.getTime());
						entry1.setRank(msg.getSize());
						entry1.setKind(msg.getLevel());
						// The item definition is looked up by rank, which was just set from the
						// record's size.
						entry1.setInfo((StatusInfo) CacheManager.propItemTable.get(entry1.getRank()));
						entry1.setState(msg.getBonus());
						List t = bundle.items;
						if (t == null)
							t = new ArrayList();
						t.add(entry1);
						break;

					case THING_TYPE_ARM:
						ArmyEntry entry2 = new ArmyEntry(msg.getSize(), msg.getLevel());
						List t2 = bundle.arms;
						if (t2 == null)
							t2 = new ArrayList();
						t2.add(entry2);
						break;

					case THING_TYPE_BUILDING:
						Building entry3 = new Building(msg.getSize());
						List t3 = bundle.buildings;
						if (t3 == null)
							t3 = new ArrayList();
						t3.add(entry3);
						break;

					case THING_TYPE_HERO:
						// Only heroes with a positive level are kept. Their ids wait for a second
						// pass, because the local army cache may not hold them yet.
						if (msg.getLevel() > 0)
							heroIds.add(msg.getTime());
						break;
				}
			}
		}
		if (heroIds.size() > 0) {
			// If even one id is unknown, the army cache is refreshed once with loadUpdates before
			// all ids are resolved; ids still unknown afterwards are skipped.
			boolean isContain = true;
			for (long id : heroIds) {
				if (GameState.armies.findHero(id) == null) {
					isContain = false;
					break;
				}
			}
			if (!isContain)
				GameState.armies.loadUpdates();
			for (long id : heroIds) {
				Hero h = GameState.armies.findHero(id);
				if (h == null)
					continue;
				List t4 = bundle.heroes;
				if (t4 == null)
					t4 = new ArrayList();
				t4.add(h);
			}
		}
		// Only a bundle owned by the current user is applied to local state, and only when apply
		// is true; parse(source, false) builds a display-only bundle.
		if (source.getTotal() == GameState.session.getUserId() && apply) 
			GameState.applyReward(bundle);

		return bundle;
	}

	/**
	 * Returns the display label for an attribute type; any type without a case gets the generic
	 * fallback label.
	 */
	public final static String attrName(int type) {
		switch (AttrType.forNumber(type)) {
			case ATTR_TYPE_WOOD:
				return "木材";
			case ATTR_TYPE_FOOD:
				return "粮草";
			case ATTR_TYPE_MONEY:
				return "金币";
			case ATTR_TYPE_EXPLOIT:
				return "功勋";
			case ATTR_TYPE_EXP:
				return "玩家经验";
			case ATTR_TYPE_LEVEL:
				return "玩家等级";
			case ATTR_TYPE_HERO_EXP:
				return "武将经验";
			case ATTR_TYPE_HERO_STAMINA:
				return "武将体力";
			case ATTR_TYPE_MATERIAL_0:
				return "雪晶";
			case ATTR_TYPE_MATERIAL_1:
				return "魂晶";
			case ATTR_TYPE_MATERIAL_2:
				return "风晶";
			case ATTR_TYPE_MATERIAL_3:
				return "光晶";
			case ATTR_TYPE_MATERIAL_4:
				return "沙晶";
			case ATTR_TYPE_MATERIAL_5:
				return "泪晶";
			case ATTR_TYPE_MATERIAL_6:
				return "水晶";
			case ATTR_TYPE_CURRENCY:
				return "元宝";
		}
		return "其他";
	}

	/**
	 * Builds ItemView rows in a fixed order: secondary attributes, then items, then troops, then
	 * heroes. Buildings are not included. With buildHidden false, items whose state is 1 are left
	 * out.
	 */
	private ArrayList buildEntries(boolean buildHidden) {
		ArrayList list = new ArrayList();
		if (source.hasSecondary()) {
			for (IntPairMessage2 msg : (List<IntPairMessage2>) source.getSecondary()) {
				// count is the attribute type and index the signed amount. The owned count comes
				// from the session so that the view can compare the two.
				int type = msg.getCount();
				int value = msg.getIndex();
				ItemView itemView = new ItemView();
				itemView.setAttrType(type);
				itemView.setRequiredCount(value);
				itemView.setOwnedCount(GameState.session.getAttr(AttrType.forNumber(type)));
				itemView.setName(attrName(type));
				itemView.setDescription(attrKey(type));
				// Types above 100 get an owned count of Integer.MAX_VALUE, which overrides the
				// session value set above.
				if (type > 100)
					itemView.setOwnedCount(Integer.MAX_VALUE);
				list.add(itemView);
			}
		}
		for (RecordEntry entry : (List<RecordEntry>) items) {
			if (!buildHidden && entry.getState() == 1)
				continue;

			// ItemView.create receives the item id and its count; a null result drops the item.
			ItemView itemView = ItemView.create(entry.getRank(), entry.getKind());
			if (itemView != null)
				list.add(itemView);
		}
		// Troop rows always show an owned count of zero.
		for (ArmyEntry entry : (List<ArmyEntry>) arms) {
			ItemView itemView = new ItemView();
			itemView.setName(entry.getUnit().getName());
			itemView.setDescription(entry.getUnit().getDescription());
			itemView.setRequiredCount(entry.getCount());
			itemView.setOwnedCount(0);
			list.add(itemView);
		}

		// Heroes without battle info are skipped; each hero that is shown counts as one.
		for (Hero hero : (List<Hero>) heroes) {
			if (hero.getBattleInfo() == null)
				continue;
			ItemView itemView = new ItemView();
			itemView.setName(hero.getBattleInfo().getName());
			itemView.setDetail(hero.getBattleInfo().getDesc());
			if (hero.getBattleInfo() != null)
				itemView.setAttrType(hero.getBattleInfo().getId());
			itemView.setDescription(hero.getBattleInfo().getIcon());
			itemView.setRequiredCount(1);
			itemView.setOwnedCount(0);
			itemView.setAttrType(Integer.MAX_VALUE);
			list.add(itemView);
		}

		return list;
	}

	/**
	 * Returns the short key used as an icon token between '#' marks in toHtml; each key equals a
	 * drawable name in attrIcon. Hero stamina and any type without a case get an empty string.
	 */
	public final static String attrKey(int type) {
		switch (AttrType.forNumber(type)) {
			case ATTR_TYPE_WOOD:
				return "mu";
			case ATTR_TYPE_FOOD:
				return "fief_food";
			case ATTR_TYPE_MONEY:
				return "money";
			case ATTR_TYPE_EXPLOIT:
				return "exploit";
			case ATTR_TYPE_EXP:
				return "exp";
			case ATTR_TYPE_LEVEL:
				return "lv";
			case ATTR_TYPE_HERO_EXP:
				return "hero_exp";
			case ATTR_TYPE_MATERIAL_0:
				return "m_xue";
			case ATTR_TYPE_MATERIAL_1:
				return "m_hun";
			case ATTR_TYPE_MATERIAL_2:
				return "m_feng";
			case ATTR_TYPE_MATERIAL_3:
				return "m_guang";
			case ATTR_TYPE_MATERIAL_4:
				return "m_sha";
			case ATTR_TYPE_MATERIAL_5:
				return "m_lei";
			case ATTR_TYPE_MATERIAL_6:
				return "m_shui";
			case ATTR_TYPE_CURRENCY:
				return "rmb";
		}
		return "";
	}

	/**
	 * Returns the drawable id for an attribute type; 0 for hero stamina and any type without a
	 * case.
	 */
	public final static int attrIcon(int type) {
		switch (AttrType.forNumber(type)) {
			case ATTR_TYPE_WOOD:
				return R.drawable.mu;
			case ATTR_TYPE_FOOD:
				return R.drawable.fief_food;
			case ATTR_TYPE_MONEY:
				return R.drawable.money;
			case ATTR_TYPE_EXPLOIT:
				return R.drawable.exploit;
			case ATTR_TYPE_EXP:
				return R.drawable.exp;
			case ATTR_TYPE_LEVEL:
				return R.drawable.lv;
			case ATTR_TYPE_HERO_EXP:
				return R.drawable.hero_exp;
			case ATTR_TYPE_MATERIAL_0:
				return R.drawable.m_xue;
			case ATTR_TYPE_MATERIAL_1:
				return R.drawable.m_hun;
			case ATTR_TYPE_MATERIAL_2:
				return R.drawable.m_feng;
			case ATTR_TYPE_MATERIAL_3:
				return R.drawable.m_guang;
			case ATTR_TYPE_MATERIAL_4:
				return R.drawable.m_sha;
			case ATTR_TYPE_MATERIAL_5:
				return R.drawable.m_lei;
			case ATTR_TYPE_MATERIAL_6:
				return R.drawable.m_shui;
			case ATTR_TYPE_CURRENCY:
				return R.drawable.rmb;
		}
		return 0;
	}

	/**
	 * Formats an amount with its sign: 5 gives "+5", -3 gives "-3", and 0 gives an empty string.
	 */
	private final static String signed(int value) {
		return value > 0 ? "+" + value : value == 0 ? "" : "" + value;
	}

	/**
	 * Builds markup in which '#key#' tokens mark icons, each followed by a signed amount. Unlike
	 * toText, it prints any nonzero money or currency, losses included, and leaves out hero
	 * experience and stamina.
	 */
	public final String toHtml() {
		StringBuilder res = new StringBuilder();
		StringBuilder s = new StringBuilder();
		StringBuilder del = new StringBuilder();
		StringBuilder army = new StringBuilder();
		StringBuilder hero = new StringBuilder();

		if (title != null && title.trim().length() != 0)
			res.append("<b>" + title + "</b><br/>");
		if (getLevel() != 0)
			res.append("#lv_bg#").append(signed(getLevel()) + " ");
		if (getExpTotal() != 0)
			res.append("#exp#").append(signed(getExpTotal()) + " ");
		if (getMoney() != 0)
			res.append("#money#").append(signed(getMoney()) + " ");
		if (getCurrency() != 0)
			res.append("#rmb#").append(signed(getCurrency()) + " ");
		if (getExploit() != 0)
			res.append("#exploit#").append(signed(getExploit()) + " ");
		if (getWood() != 0)
			res.append("#mu#").append(signed(getWood()) + " ");
		if (getFood() != 0)
			res.append("#fief_food#").append(signed(getFood()) + " ");
		if (getMaterial0() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_0.number)).append("#").append(signed(getMaterial0()) + " ");
		if (getMaterial1() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_1.number)).append("#").append(signed(getMaterial1()) + " ");
		if (getMaterial2() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_2.number)).append("#").append(signed(getMaterial2()) + " ");
		if (getMaterial3() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_3.number)).append("#").append(signed(getMaterial3()) + " ");
		if (getMaterial4() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_4.number)).append("#").append(signed(getMaterial4()) + " ");
		if (getMaterial5() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_5.number)).append("#").append(signed(getMaterial5()) + " ");
		if (getMaterial6() != 0)
			res.append("#").append(attrKey(AttrType.ATTR_TYPE_MATERIAL_6.number)).append("#").append(signed(getMaterial6()) + " ");

		if (items != null && !items.isEmpty()) {
			for (Object o : items) {
				RecordEntry entry = (RecordEntry) o;
				// Positive counts with state 0 or 1 are listed as the name followed by a count;
				// positive counts in other states are skipped.
				if (entry.getKind() > 0) {
					if (entry.getState() == 0 || entry.getState() == 1)
						s.append("<br/>#" + entry.getInfo().getIcon() + "#" + entry.getInfo().getName()
								+ "x" + entry.getKind());
				} else
					del.append("<br/>#" + entry.getInfo().getIcon() + "#" + entry.getInfo().getName()
							+ signed(entry.getKind()));
			}
		}

		if (buildings != null && !buildings.isEmpty())
			for (Object o : buildings) {
				Building building = (Building) o;
				// Each building is shown with a count of one.
				s.append("<br/>#" + building.getDefinition().getIcon() + "#"
						+ building.getDefinition().getName() + "x 1");
			}

		if (arms != null && !arms.isEmpty())
			for (Object o : arms) {
				ArmyEntry entry = (ArmyEntry) o;
				try {
					// The troop table is keyed by unit id. A failed lookup or a missing entry
					// skips that troop without output, and the troop's description serves as its
					// icon token.
					ItemData itemInfo = (ItemData) CacheManager.troopTable.get(entry.getUnitId());
					if (itemInfo != null)
						army.append("<br/>#" + itemInfo.getDescription() + "#" + itemInfo.getName()
								+ "x " + entry.getCount());
				} catch (GameException e) {
				}
			}
		
		if(heroes != null && !heroes.isEmpty()) {
			for(Object h : heroes) {
				Hero _hero = (Hero)h;
				// The hero's star count is printed before the star sign.
				if(_hero.getBattleInfo() != null)
					hero.append("<br/>#" + _hero.getBattleInfo().getIcon() + "#" + _hero.getStar() + "★" + _hero.getBattleInfo().getDesc() + " " + _hero.getBattleInfo().getName() + "x1");
			}
		}

		// After the attribute tokens, the sections follow in this order: items and buildings, then
		// troops, then heroes.
		if (s.length() > 10)
			res.append(s);
		if (army.length() > 10)
			res.append(army);
		if(hero.length() > 10)
			res.append(hero);
		return res.toString();
	}
	
	/**
	 * 显示用纯文字
	 */
	public final String toText() {
		// Builds a comma-separated phrase in which each part is an amount, a label and a trailing
		// comma. Example: 100 money and 20 wood give "100", the money label, ",", "20", the wood
		// label, and a final comma that is removed at the end.
		StringBuilder res = new StringBuilder();
		StringBuilder s = new StringBuilder();
		StringBuilder del = new StringBuilder();
		StringBuilder army = new StringBuilder();
		StringBuilder hero = new StringBuilder();
		
		if (title != null && title.trim().length() != 0)
			res.append("<b>" + title + "</b><br/>");
		if (getLevel() != 0)
			res.append(getLevel() + attrName(AttrType.ATTR_TYPE_LEVEL.number) + ",");
		if (getExpTotal() != 0)
			res.append(getExpTotal() + attrName(AttrType.ATTR_TYPE_EXP.number) + ",");
		// Money and currency appear only when positive. The other attributes appear whenever
		// nonzero, so negative values print with their minus sign.
		if (getMoney() > 0)
			res.append(getMoney() + attrName(AttrType.ATTR_TYPE_MONEY.number) +",");
		if (getCurrency() > 0)
			res.append(getCurrency() + attrName(AttrType.ATTR_TYPE_CURRENCY.number) +",");
		if (getExploit() != 0)
			res.append(getExploit() + attrName(AttrType.ATTR_TYPE_EXPLOIT.number) + ",");
		if (getWood() != 0)
			res.append(getWood() + attrName(AttrType.ATTR_TYPE_WOOD.number) + ",");
		if (getFood() != 0)
			res.append(getFood() + attrName(AttrType.ATTR_TYPE_FOOD.number) + ",");
		if (getHeroExp() != 0)
			res.append(getHeroExp() + attrName(AttrType.ATTR_TYPE_HERO_EXP.number) + ",");
		// Stamina gets an extra counter word between the amount and the label.
		if (getHeroStamina() != 0)
			res.append(getHeroStamina() + "点" + attrName(AttrType.ATTR_TYPE_HERO_STAMINA.number) + ",");
		
		if (getMaterial0() != 0)
			res.append(getMaterial0() + attrName(AttrType.ATTR_TYPE_MATERIAL_0.number) +",");
		if (getMaterial1() != 0)
			res.append(getMaterial1() + attrName(AttrType.ATTR_TYPE_MATERIAL_1.number) +",");
		if (getMaterial2() != 0)
			res.append(getMaterial2() + attrName(AttrType.ATTR_TYPE_MATERIAL_2.number) +",");
		if (getMaterial3() != 0)
			res.append(getMaterial3() + attrName(AttrType.ATTR_TYPE_MATERIAL_3.number) +",");
		if (getMaterial4() != 0)
			res.append(getMaterial4() + attrName(AttrType.ATTR_TYPE_MATERIAL_4.number) +",");
		if (getMaterial5() != 0)
			res.append(getMaterial5() + attrName(AttrType.ATTR_TYPE_MATERIAL_5.number) +",");
		if (getMaterial6() != 0)
			res.append(getMaterial6() + attrName(AttrType.ATTR_TYPE_MATERIAL_6.number) +",");
		

		if (items != null && !items.isEmpty()) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				RecordEntry entry = (RecordEntry) it.next();
				// Only items with state 0 are listed. A positive count is written as the count, a
				// counter word and the name.
				if(entry.getState()==0){
					if (entry.getKind() > 0) {
						s.append(entry.getKind() + "个"
								+ entry.getInfo().getName()+",");
					} else if(entry.getKind() < 0){
						del.append(entry.getKind() + "个"
								+ entry.getInfo().getName()+",");
					}
				}
			}
		}
		
		if(buildings != null && !buildings.isEmpty()){
			Iterator it = buildings.iterator();
			while (it.hasNext()) {
				Building building = (Building)it.next();
				s.append("1个"+building.getDefinition().getName()+",");
			}
		}

		if (arms != null && !arms.isEmpty()){
			Iterator it = arms.iterator();
			while (it.hasNext()) {
				ArmyEntry entry = (ArmyEntry)it.next();
				try{
					// The same troop lookup as in toHtml; failures skip the troop.
					ItemData itemInfo = (ItemData)CacheManager.troopTable.get(entry.getUnitId());
					if (itemInfo != null)
						army.append(entry.getCount()+"个"+itemInfo.getName()+",");
				}catch(GameException e){
				}
			}
		}
		
		if(heroes != null && !heroes.isEmpty()) {
			Iterator it = heroes.iterator();
			while(it.hasNext()){
				Hero h = (Hero)it.next();
				if(h.getBattleInfo() != null)
					hero.append("1个" + h.getBattleInfo().getName() +",");
			}
		}

		if (s.length() > 0)
			res.append(s);
		if (army.length() > 0)
			res.append(army);
		if(hero.length() > 0)
			res.append(hero);
		// Removes the trailing comma of the last part.
		if(res.length()>0){
			res.deleteCharAt(res.length()-1);
		}
		return res.toString();
	}

	/**
	 * Supplies no base attribute list, so attribute amounts reach AttrSource only through
	 * getExtraAttrs.
	 */
	@Override
	protected final List getBaseAttrs() {
		return null;
	}

	/**
	 * Exposes the secondary attribute pairs to AttrSource; returns null only when source is null.
	 */
	@Override
	protected final List getExtraAttrs() {
		return source != null ? source.getSecondary() : null;
	}

	/**
	 * Adds one reward part by ResDataType: an attribute pair goes to the secondary list, an item
	 * goes in with its definition, and a troop is appended; other types are ignored. Items and
	 * troops go only into the typed lists, not into the primary list, so isZero does not count
	 * them.
	 */
	public final void addEntry(int type, int id, int value) {
		switch (ResDataType.fromNumber(type)) {
			case RES_DATA_TYPE_ATTR:
				IntPairMessage2 msg = new IntPairMessage2();
				msg.setCount(Integer.valueOf(id));
				msg.setIndex(Integer.valueOf(value));
				source.getSecondary().add(msg);
				break;

			case RES_DATA_TYPE_ITEM:
				RecordEntry obj = new RecordEntry();
				obj.setId(0L);
				obj.setRank(id);
				obj.setKind(value);
				try {
					// If the definition lookup fails, the trace is printed and the entry is still
					// added, with no info set.
					obj.setInfo((StatusInfo) CacheManager.propItemTable.get(id));
				} catch (GameException e) {
					e.printStackTrace();
				}
				items.add(obj);
				break;

			case RES_DATA_TYPE_ARM:
				ArmyEntry arm = new ArmyEntry(id,value);
				arms.add(arm);
				break;
		}
	}
	
	/**
	 * Returns true when no attribute amount and no thing count is positive, so negative amounts
	 * count as nothing. Example: one secondary pair with index -5 and no positive primary records
	 * gives true.
	 */
	public final boolean isZero() {
		Iterator it = source.getSecondary().iterator();
		while(it.hasNext()){
			IntPairMessage2 pm = (IntPairMessage2)it.next();
			if(pm.getIndex() > 0)
				return false;
		}
		it = source.getPrimary().iterator();
		while(it.hasNext()){
			ValueRecordMessage rm = (ValueRecordMessage)it.next();
			if(rm.getLevel() > 0)
				return false;
		}
		return true;
	}

	/**
	 * The full list, with state-1 items included.
	 */
	public final ArrayList getEntries() {
		return buildEntries(true);
	}

	/**
	 * 检查奖励后的状态
	 */
	public final ArrayList getVisibleEntries() {
		// Keeps only the rows whose isEnough() is false, taken from the full list that includes
		// hidden items.
		ArrayList res = new ArrayList();
		ArrayList list = getEntries();
		for (Iterator it = list.iterator(); it.hasNext();) {
			ItemView obj = (ItemView) it.next();
			if (!obj.isEnough())
				res.add(obj);
		}
		return res;
	}

	public final ArrayList getPositiveEntries() {
		return positiveEntries(true);
	}

	/**
	 * Keeps the rows with a positive required count, which drops costs and zero amounts;
	 * showHidden is passed on to buildEntries.
	 */
	public final ArrayList positiveEntries(boolean showHidden) {
		ArrayList list = new ArrayList();
		for (Iterator i = buildEntries(showHidden).iterator(); i.hasNext();) {
			ItemView item = (ItemView) i.next();
			if (item.getRequiredCount() <= 0) {
				continue;
			}
			list.add(item);
		}
		return list;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final ListPairMessage getSource() {
		return source;
	}

	/**
	 * Sums the item counts; each item entry keeps its count in its kind field.
	 */
	public final int getItemTotal() {
		int total = 0;
		// Negative counts subtract, so removed items lower the total.
		for (Iterator it = items.iterator(); it.hasNext();) {
			total += ((RecordEntry) it.next()).getKind();
		}
		return total;
	}

	public final List getItems() {
		return items;
	}

	public final List<ArmyEntry> getArms() {
		return arms;
	}

	public final List getBuildings() {
		return buildings;
	}

	public final List getHeroes() {
		return heroes;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * The same field that parse compares with the session user id, narrowed to an int.
	 */
	public final int getOwnerId() {
		return source.getTotal().intValue();
	}

	/**
	 * Reads the hero stamina directly from the first matching secondary pair; returns 0 when there
	 * is no such pair or no secondary list.
	 */
	public final int getHeroStamina2() {
		if(source.hasSecondary()) {
			for(Iterator hpm = source.getSecondary().iterator();hpm.hasNext();) {
				IntPairMessage2 hm = (IntPairMessage2)hpm.next();
				if(AttrType.forNumber(hm.getCount()) == AttrType.ATTR_TYPE_HERO_STAMINA)
					return hm.getIndex();
			}
		}
		return 0;
	}

}
