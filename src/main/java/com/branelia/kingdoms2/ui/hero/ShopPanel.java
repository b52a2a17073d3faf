/*
 * Shop screen. initViews builds a titled frame around the shop grid, fills a ShopGridAdapter once
 * from the shop catalog, and adds a top-up button to the left of the title. onShow goes through
 * refreshAdapter to rebind the money and currency rows and redraw the grid. The root view is added
 * to the context in initViews and removed in recycleRoot.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.frame.TitleBar;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.ui.adapter.ShopGridAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ShopPanel extends BaseScreen {
    private TitleBar shopFrame;
    private ViewGroup rootView;

    private ShopGridAdapter adapter;
    private GridView gridView;

    @Override
    protected View getRootView() {
        return this.rootView;
    }

    @Override
    protected void initViews() {
        // Builds the outer frame, puts the shop layout inside it, then registers the frame as a
        // screen. recycleRoot() removes this same view.
        this.rootView = (ViewGroup) this.context.inflate(R.layout.common_list);
        this.shopFrame = new TitleBar(this.rootView, "商店");
        ViewGroup group = (ViewGroup) this.context.inflate(R.layout.shop);
        this.shopFrame.setContent(group);
        this.context.addView(this.rootView);
        // The listener receives this panel, and its click opens the recharge screen.
        SunkenButton sunkenButton = new SunkenButton("充值元宝", new ChargeClickListener(this));
        this.shopFrame.setLeftButton(sunkenButton.getButtonView());
        this.shopFrame.refreshUpInfo();
        this.gridView = (GridView) group.findViewById(R.id.gridView);
        this.adapter = new ShopGridAdapter();
        this.gridView.setPadding(0, 0, 0, 0);
        this.gridView.setAdapter(this.adapter);
        // The item list is filled only here, so later refreshes redraw these same items and do not
        // reload the catalog.
        this.adapter.addAll(CacheManager.shopCatalog.getShopItems());
        this.adapter.onDataReset();
    }

    /**
     * The money and gold in the title bar are bound each time the shop shows.
     */
    @Override
    public void onShow() {
        refreshAdapter();
    }

    /**
     * Requires initViews() to have run first, because it uses adapter and rootView.
     */
    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        List<IntPair3> list = new ArrayList<IntPair3>();
        // Each row pairs a kind with a value: kind 1 carries money and kind 2 carries currency,
        // bound in that order.
        IntPair3 moneyAttr = new IntPair3();
        moneyAttr.setFirst(1);
        moneyAttr.setSecond(GameState.session.getMoney());
        list.add(moneyAttr);
        IntPair3 goldAttr = new IntPair3();
        goldAttr.setFirst(2);
        goldAttr.setSecond(GameState.session.getCurrency());
        list.add(goldAttr);
        ViewUtils.bindAttributeRows(this.rootView, list, false, GameState.session);
        // Redraws the grid over the items already in the adapter.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void recycleRoot() {
        // Removes the same root view that initViews added.
        this.context.removeView(this.rootView);
    }

}
