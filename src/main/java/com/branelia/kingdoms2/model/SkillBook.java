/*
 * Builds a level's list of configured skill views, either for all 19 indices with zero values or
 * from a received item list for indices 1 to 10. Index order is kept and unconfigured views are
 * dropped. Equality and hash use only the level.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.ItemList2;
import com.branelia.kingdoms2.proto.PropHeroKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkillBook {
	

	public static final String []skillNames = new String[]{"生命", "法术防御", "射程", "法术攻击", "挥砍攻击", "挥砍防御", "穿刺攻击",
		 "穿刺防御", "出征消耗", "暴击", "", "", "", "",  "韧性", "灵巧", "速度", "负重", "驻防消耗"};
	private int level;
	private ArrayList skills;
	
	/**
	 * Indices are 1-based: 1 gives the first name, and values outside 1 to 19 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getSkillName(int i) {
		return skillNames[i-1];
	} 
	
	public SkillBook(int l) {
		this.skills = new ArrayList();
		this.level = l;
		PropHeroKind s; 
		for (int i = 1; i <= 19; i++) {
			s = new PropHeroKind()
			.setGold(Integer.valueOf(i))
			.setCopper(Integer.valueOf(0))
			.setSilver(Integer.valueOf(0));
			BuildingView b = new BuildingView(s, l);
			if (!b.isConfigured())
				continue;
			skills.add(b);
		}
	}
	
	public SkillBook(ItemList2 items) {
		this.skills = new ArrayList();
		this.level = items.getTotal();
		PropHeroKind item;
		boolean flag;
		BuildingView b;
		// Only indices 1 to 10 are filled. Items with any other gold value are ignored, and only
		// the first item per index is used.
		for (int m = 1; m <= 10; m++) {
			flag = false;
			for (Iterator it = items.getItems().iterator(); it.hasNext();) {
				item = (PropHeroKind) it.next();
				if (item.getGold().intValue() != m) 
					continue;
				
				b = new BuildingView(item, level);
				flag = true;
				if (b.isConfigured())
					skills.add(b);
				break;
			}

			// A matching item that is unconfigured still counts as found, so no empty default
			// replaces it.
			if (flag) 
				continue;
			// no entry for this index: use an empty one
			item = (new PropHeroKind())
					.setGold(Integer.valueOf(m))
					.setCopper(Integer.valueOf(0))
					.setSilver(Integer.valueOf(0));
			b = new BuildingView(item, level);
			if (!b.isConfigured())
				continue;
			else
				this.skills.add(b);
        }
	}
	
	public final int getLevel() {
		return level;
	}
	
    public final List getSkills() {
		return this.skills;
	}

    @Override
    public final  boolean equals(Object it) {
    	boolean ret = true;
    	if (this == it)
            return ret;
    	if (it == null) {
    		ret = false;
    		return ret;
    	} else if (getClass() != it.getClass()) {
            ret = false;
            return ret;
        } else if (((SkillBook)it).level != level)
        	ret = false;
        
        return ret;
    }
    
    @Override
    public final int hashCode() {
        return 0x1f + level;
    }

}
