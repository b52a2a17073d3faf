package com.branelia.kingdoms2.ui.hero;

import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.Account;
import com.branelia.kingdoms2.cache.CacheMgr;
import com.branelia.kingdoms2.cache.MetaCache;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.AttrData;
import com.branelia.kingdoms2.model.TroopProp;
import com.branelia.kingdoms2.ui.adapter.ObjectAdapter;
import com.branelia.kingdoms2.ui.adapter.TroopPropAdapter;
import com.branelia.kingdoms2.util.ViewUtil;
import com.branelia.kingdoms2.window.CustomListViewWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家个人资料界面
 */
@SuppressWarnings("unchecked")
public final class UserInfoPage extends CustomListViewWindow {
	
	@Override
	protected ObjectAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected int getRowLimit() {
		return 10000;
	}
	

	private static List<TroopProp> loadSoldierList() {
		ArrayList list=new ArrayList();
		MetaCache meta=Account.metaCache;

		List<Integer> idList= CacheMgr.soldierIdCache.getIds();
		for(Integer id:idList){
			try{
				list.add((TroopProp) CacheMgr.troopPropCache.search(id));
			}catch(GameException ex)
			{
			}
		}
		return list;
	}
	
	@Override
	public void updateUI() {
		super.updateUI();
		ViewGroup g = rootView;
		List<AttrData> temp = new ArrayList<AttrData>();
		AttrData attr = new AttrData();
		attr.setType(1);
		attr.setValue(Account.user.getMoney());
		temp.add(attr);
		attr = new AttrData();
		attr.setType(2);
		attr.setValue(Account.user.getCurrency());
		temp.add(attr);
		attr = new AttrData();
		attr.setType(5);
		attr.setValue(Account.manorInfo.getPopulation());
		temp.add(attr);
		attr = new AttrData();
		attr.setType(4);
		attr.setValue(Account.rankInfo.getRank());
		temp.add(attr);
		ViewUtil.bindAttributeRows(g, temp, true, Account.user);

	}

	@Override
	protected void initView() {
		adapter = new TroopPropAdapter();
		List<TroopProp> sList=loadSoldierList();
		adapter.addItems(sList);
		super.initFrame("");
		setUpInfo(R.layout.user_info_head);
	}
}
