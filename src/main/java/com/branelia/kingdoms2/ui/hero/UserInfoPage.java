/*
 * Player profile list that switches between two adapters, one holding the city's soldier types and
 * one holding the player's generals. initViews loads the soldiers and assigns that adapter before
 * calling initFrame, and createAdapter returns whatever the adapter field then holds. onShow binds
 * four attribute rows from session and city state above the list.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.ui.adapter.ArmEnhanceAdapter;
import com.branelia.kingdoms2.ui.adapter.HeroListAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.BaseListFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家个人资料界面
 */
@SuppressWarnings("unchecked")
public final class UserInfoPage extends BaseListFrame {
	/**
	 * The right button switches the list between the city's soldiers and the player's generals.
	 */
	boolean showingSoldiers = true;
	ListAdapter soldierAdapter = new ArmEnhanceAdapter();
	ListAdapter generalAdapter = new HeroListAdapter();
	
	@Override
	protected ListAdapter createAdapter() {
		return adapter;
	}

	protected int getRowLimit() {
		return 10000;
	}
	

	final void loadSoldierList() {
		ArrayList list=new ArrayList();

		List<Integer> idList= GameState.cityInfo.getArmIds();
		// Ids that the troop table rejects with GameException are skipped, so the list can be
		// shorter than the id list.
		for(Integer id:idList){
			try{
				list.add((ItemData) CacheManager.troopTable.get(id));
			}catch(GameException ex)
			{
			}
		}
		// Clearing first makes a repeated load replace the rows instead of appending to them.
		soldierAdapter.clear();
		soldierAdapter.addAll(list);
	}

	final void loadGenerals() {
		// Generals are reloaded the same way, replacing the adapter's contents with the armies'
		// current heroes.
		generalAdapter.clear();
		generalAdapter.addAll(GameState.armies.getHeroes());
	}

	@Override
	protected View createRightButton() {
		return new SunkenButton("切换", new ToggleListClickListener(this)).getButtonView();
	}
	
	@Override
	public void onShow() {
		super.onShow();
		ViewGroup g = rootView;
		// Each row pairs an attribute key with its value: 1 for money, 2 for currency, 5 for
		// current durability and 4 for the fief total.
		List<IntPair3> temp = new ArrayList<IntPair3>();
		IntPair3 attr = new IntPair3();
		attr.setFirst(1);
		attr.setSecond(GameState.session.getMoney());
		temp.add(attr);
		attr = new IntPair3();
		attr.setFirst(2);
		attr.setSecond(GameState.session.getCurrency());
		temp.add(attr);
		attr = new IntPair3();
		attr.setFirst(5);
		attr.setSecond(GameState.cityInfo.getCurrentDurability());
		temp.add(attr);
		attr = new IntPair3();
		attr.setFirst(4);
		attr.setSecond(GameState.fiefData.getTotal());
		temp.add(attr);
		ViewUtils.bindAttributeRows(g, temp, true, GameState.session);

	}

	@Override
	protected void initViews() {
		// Soldiers are the first list shown, which matches showingSoldiers starting as true.
		loadSoldierList();
		adapter = soldierAdapter;
		super.initFrame("查看士兵");
		setUpInfo(R.layout.user_info_head);
	}
}
