/*
 * Resolves numeric attributes such as experience, level, money, food, wood and seven materials for
 * any subclass that supplies an extra and a base attribute list. getAttr does the lookup, and
 * every named getter is a one-line call to it with a fixed type. Subclasses decide which list is
 * present.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.proto.BuildingItem;
import com.branelia.kingdoms2.proto.IntPairMessage2;

import java.util.Iterator;
import java.util.List;

public abstract class AttrSource {
	
	/**
	 * Money, food and the seven material types, in that order.
	 */
	public AttrType []attrTypes = new AttrType[] {
			AttrType.ATTR_TYPE_MONEY,
			AttrType.ATTR_TYPE_FOOD,
			AttrType.ATTR_TYPE_MATERIAL_0,
			AttrType.ATTR_TYPE_MATERIAL_1,
			AttrType.ATTR_TYPE_MATERIAL_2,
			AttrType.ATTR_TYPE_MATERIAL_3,
			AttrType.ATTR_TYPE_MATERIAL_4,
			AttrType.ATTR_TYPE_MATERIAL_5,
			AttrType.ATTR_TYPE_MATERIAL_6
	};
	
	/**
	 * Compares a raw type number against the seven material types only; money, food and every
	 * other type give false.
	 */
	public static boolean isMaterial(int value){
		return value==AttrType.ATTR_TYPE_MATERIAL_0.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_1.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_2.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_3.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_4.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_5.number ||
				value==AttrType.ATTR_TYPE_MATERIAL_6.number;
	}
	
	/**
	 * When the extra list is non-null it is the only one searched, even if the type is absent
	 * there. Its entries carry the type number in count and the value in index. Otherwise base
	 * entries carry the type in id and the value in count. The first match wins, and a missing
	 * list or type gives 0.
	 */
	public final int getAttr(AttrType type) {
		// getExtraAttrs is called twice, so a subclass should return the same list both times.
		if (getExtraAttrs() != null) {	
			List list = getExtraAttrs();
			if (list != null) {
				for (Iterator it = list.iterator(); it.hasNext();) {
					IntPairMessage2 item = (IntPairMessage2) it.next();
					if (AttrType.forNumber(item.getCount()) == type)
		        		return item.getIndex();
		        }
			}
		} else {
			List list = getBaseAttrs();
			if (list != null) {
				for (Iterator it = list.iterator(); it.hasNext();) {
					BuildingItem item = (BuildingItem) it.next();
					if (AttrType.forNumber(item.getId()) == type)
			        	return item.getCount();
		        }
			}
		}
        return 0;
	}
	
	public final int getExp() {
		return getAttr(AttrType.ATTR_TYPE_EXP);
	}
	
	public final int getExploit() {
		return getAttr(AttrType.ATTR_TYPE_EXPLOIT);
	}
	
	public final int getScore() {
		return getAttr(AttrType.ATTR_TYPE_SCORE);
	}
	
	public final int getLevel() {
		return getAttr(AttrType.ATTR_TYPE_LEVEL);
	}
	
	public final int getCurrency() {
		return getAttr(AttrType.ATTR_TYPE_CURRENCY);
	}
	
	public final int getMoney() {
		return getAttr(AttrType.ATTR_TYPE_MONEY);
	}
	
	public final int getFood() {
		return getAttr(AttrType.ATTR_TYPE_FOOD);
	}
	
	public final int getWood() {
		return getAttr(AttrType.ATTR_TYPE_WOOD);
	}
	
	public final int getMaterial0() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_0);
	}
	
	public final int getMaterial1() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_1);
	}
		
	public final int getMaterial2() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_2);
	}
	
	public final int getMaterial3() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_3);
	}
	
	public final int getMaterial4() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_4);
	}
	
	public final int getMaterial5() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_5);
	}
	
	public final int getMaterial6() {
		return getAttr(AttrType.ATTR_TYPE_MATERIAL_6);
	}
	
	public final int getHeroExp() {
		return getAttr(AttrType.ATTR_TYPE_HERO_EXP);
	}
	
	public final int getHeroStamina() {
		return getAttr(AttrType.ATTR_TYPE_HERO_STAMINA);
	}
	
	protected abstract List getExtraAttrs();
	
	protected abstract List getBaseAttrs();
}
