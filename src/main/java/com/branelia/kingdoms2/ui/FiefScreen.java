/*
 * Screen for the player's fief map: it inflates the my_fief layout into the fiefMap container,
 * wires six buttons to itself as click listener, and pairs the context's map controller with a
 * MyFiefPanel. Showing the screen refreshes the panel, redraws the map, remembers whether the
 * toolbar was visible and then hides it; hiding puts that remembered state back, so onShow should
 * run before onHide for the restored value to mean anything. updateFiefList shows the screen, adds
 * each cached fief's territory to the map and redraws it.
 */
package com.branelia.kingdoms2.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.MarchOrder;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.ui.alert.ReinforceTip;
import com.branelia.kingdoms2.ui.dialog.RechargeScreen;
import com.branelia.kingdoms2.ui.dialog.SearchMenuDialog;
import com.branelia.kingdoms2.ui.map.MapController;
import com.branelia.kingdoms2.ui.hero.BaseScreen;
import com.branelia.kingdoms2.ui.hero.BattleLogPage;

import java.util.List;

public final class FiefScreen extends BaseScreen implements OnClickListener {
	private Button refreshButton;
	private Button reinforceButton;
	private Button searchButton;
	private Button logButton;
	private Button homeButton;
	private Button chargeButton;
	private MyFiefPanel panel;
	private MapController fiefMap;
	private ViewGroup fiefView;
	private boolean refreshPending = false;
	/**
	 * Toolbar visibility captured in onShow and restored in onHide; it is false until onShow has
	 * run once.
	 */
	private boolean wasReturnFromFief;
	public FiefScreen() {
		// The layout is inflated against the fiefMap container and then added to it explicitly,
		// filling the parent on both axes.
		fiefView = (ViewGroup) context.inflate(R.layout.my_fief,
				(ViewGroup) context.findViewById(R.id.fiefMap));
		((ViewGroup)context.findViewById(R.id.fiefMap)).addView(fiefView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Taken from the context rather than created here, so this screen draws on the map
		// controller the context already holds.
		fiefMap = context.getMapController();
		panel = new MyFiefPanel();

		refreshButton = (Button) fiefView.findViewById(R.id.refreshBt);
		refreshButton.setOnClickListener(this);

		reinforceButton = (Button) fiefView
				.findViewById(R.id.reinforceBt);
		reinforceButton.setOnClickListener(this);

		searchButton = (Button) fiefView.findViewById(R.id.searchBt);
		searchButton.setOnClickListener(this);

		logButton = (Button) fiefView.findViewById(R.id.logBt);
		logButton.setOnClickListener(this);

		homeButton = (Button) fiefView.findViewById(R.id.homeBt);
		homeButton.setOnClickListener(this);
		chargeButton = (Button)fiefView.findViewById(R.id.chargeBt);
        chargeButton.setOnClickListener(this); 
	}

	public Button getRefreshButton() {
		return refreshButton;
	}

	public void refreshPanelAndMap() {
		panel.refresh();
		fiefMap.redraw();
	}

	@Override
	protected View getRootView() {
		return fiefView;
	}

	public MyFiefPanel getPanel() {
		return panel;
	}

	public MapController getMap() {
		return fiefMap;
	}

	@Override
	public void onShow() {
		super.onShow();
		panel.refresh();
		fiefMap.redraw();
		// Read before the toolbar is hidden on the next line, otherwise onHide would always
		// restore it as hidden.
		wasReturnFromFief = context.isToolbarShown();
		context.setToolbarShown(false);
		WorldMessageView wmv = context.getWorldMessageView();
		if (wmv != null) {
			// The world message view may be absent, hence the null check; while this screen shows
			// it is placed at offset 205.
			wmv.setTopOffset(205);
		}
	}

	public void updateFiefList() {
		// The screen is shown before territories are added; each MarchOrder in GameState.fiefs
		// then gives its packet to the map, and the final redraw makes the additions visible.
		show();
		for (MarchOrder order : (List<MarchOrder>) GameState.fiefs.getItems())
			fiefMap.addTerritory(order.toPacket());
		fiefMap.redraw();
		if (refreshPending) {
			refreshPending = false;
			SharedPreferences sh = GameContext.getContext().getSharedPreferences(
					"com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
			int od = sh.getInt("FIEF_COUNT", 0);
			List<Integer> inMoveFiefs = GameState.fiefs.pendingIds();
			List<SavedArmy> lss = GameState.battleInfoCache.takeActiveRecords();
			if (lss.size() > 0 && inMoveFiefs.size() > 0) {
				for (SavedArmy sa : lss) {
					if (inMoveFiefs.contains(sa.getArmyId())) {
					}
				}
			}
		}

	}

	public void refreshView() {
		show();
	}

	/**
	 * The constructor already built the views, so opening has nothing to add.
	 */
	@Override
	protected void initViews() {
	}

	/**
	 * Nothing is released here; the inflated view stays attached to the fiefMap container.
	 */
	@Override
	protected void recycleRoot() {
	}

	@Override
	public void onHide() {
		// Restores the visibility saved in onShow; if onShow never ran, the toolbar is set hidden.
		context.setToolbarShown(wasReturnFromFief);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the stored fields; a view matching none of them
		// is ignored.
		if (v == logButton) {
			new BattleLogPage().show();
		} else if (v == homeButton) {
			context.goHome();
		} else if (v == reinforceButton) {
			new ReinforceTip().open();
		} else if (v == refreshButton) {
			fiefMap.refreshMap();
		} else if (v == searchButton) {
			new SearchMenuDialog().bindDialog();
		} else if(v == chargeButton){
			new RechargeScreen().open();
		}
	}
}
