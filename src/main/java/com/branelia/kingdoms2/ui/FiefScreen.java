package com.branelia.kingdoms2.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.app.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.ui.alert.ChargeTip;
import com.branelia.kingdoms2.ui.alert.ReinforceTip;
import com.branelia.kingdoms2.ui.alert.SearchFiefTip;
import com.branelia.kingdoms2.ui.map.MapView;
import com.branelia.kingdoms2.ui.window.BaseScreen;
import com.branelia.kingdoms2.ui.window.FiefLogWindow;

import java.util.List;

/**
 * Fief map screen: inflates its layout into the fiefMap container, hides the toolbar while shown
 * and restores the previous toolbar state on hide.
 */
public final class FiefScreen extends BaseScreen implements OnClickListener {
	private Button refreshButton;
	private Button reinforceButton;
	private Button searchButton;
	private Button logButton;
	private Button homeButton;
	private Button chargeButton;
	private FiefPanel panel;
	private MapView fiefMap;
	private ViewGroup fiefView;
	private boolean refreshPending = false;
	private boolean wasReturnFromFief;
	public FiefScreen() {
		// The inflated view is added to the fiefMap container explicitly, filling it in both
		// directions.
		fiefView = (ViewGroup) controller.inflate(R.layout.my_fief,
				(ViewGroup) controller.findViewById(R.id.fiefMap));
		((ViewGroup)controller.findViewById(R.id.fiefMap)).addView(fiefView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		fiefMap = new MapView();
		panel = new FiefPanel();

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
		fiefMap.refresh();
	}

	@Override
	protected View getContent() {
		return fiefView;
	}

	public FiefPanel getPanel() {
		return panel;
	}

	public MapView getMap() {
		return fiefMap;
	}

	@Override
	public void onShow() {
		super.onShow();
		panel.refresh();
		fiefMap.refresh();
		// Remembers whether the toolbar was visible so onHide can put it back the way it was.
		wasReturnFromFief = controller.isToolbarShown();
		controller.setToolbarShown(false);
		WorldMessageView wmv = controller.getWorldMessageView();
		if (wmv != null) {
			// Pushes world messages down by 205 so they sit below this screen's top area.
			wmv.setTopOffset(205);
		}
	}

	/**
	 * Shows the screen, then redraws the map from the cached fief list; the pending flag is
	 * cleared before use so the block runs once per request.
	 */
	public void updateFiefList() {
		show();
		fiefMap.update(GameState.fiefCache.getFiefs(), false);
		if (refreshPending) {
			refreshPending = false;
			SharedPreferences sh = GameContext.getHost().getAppContext().getSharedPreferences(
					"com.branelia.kingdoms2.sharedPreferences", 0);
			// Defaults to 0 when no count has been stored yet.
			int od = sh.getInt("FIEF_COUNT", 0);
			List<Integer> inMoveFiefs = GameState.moveCache.getMovingIds();
			List<SavedArmy> lss = GameState.armyCache.getSavedArmies();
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

	@Override
	protected void release() {
	}

	@Override
	protected void onHide() {
		// Restores the toolbar visibility captured in onShow.
		controller.setToolbarShown(wasReturnFromFief);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by identity against the stored buttons; clicks from any other view are
		// ignored.
		if (v == logButton) {
			new FiefLogWindow().show();
		} else if (v == homeButton) {
			controller.goHome();
		} else if (v == reinforceButton) {
			new ReinforceTip().open();
		} else if (v == refreshButton) {
			controller.getFiefRefresher().refresh();
		} else if (v == searchButton) {
			new SearchFiefTip().open();
		} else if(v == chargeButton){
			new ChargeTip().show();
		}
	}
}
