/*
 * Base for list screens: initFrame fills the content area with a list, an optional header and
 * footer, the subclass adapter and an empty-state view. Other methods compare the on-screen Y of
 * list children with the list's own top to scroll or to test position, or swap list and empty view
 * according to the adapter contents.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.ListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public abstract class BaseListFrame extends BaseFrame {
	public ListView listView;
	public ListAdapter adapter;
	protected View emptyView;
	protected View footerView = null;
	protected View headerView = null;

	public final void scrollToView(View subView) {
		int subViewTopLimit = 0;
		int listViewTopLimit = 0;
		// Screen location of the list view; only the Y component is used
		int[] pair = { -1, -1 };
		// Screen location of a sub view; only the Y component is used
		int[] subViewY = { -1, -1 };
		listView.getLocationOnScreen(pair);
		listViewTopLimit = pair[1];
		int subViewIndex = listView.indexOfChild(subView);
		int i = subViewIndex - 1;
		// The first visible child scrolls by its own distance below the list top; any other child
		// walks back to the nearest earlier child at or above the list top and estimates the
		// distance from there.
		if (subViewIndex == 0) {
			subView.getLocationOnScreen(subViewY);
			subViewTopLimit = subViewY[1] - listViewTopLimit;
		} else {
			for (; i >= 0; i--) {
				View t = listView.getChildAt(i);
				t.getLocationOnScreen(subViewY);
				if (subViewY[1] <= listViewTopLimit) {
					// Index gap times 123 density-scaled pixels, less how far that child sits
					// above the list top; e.g. gap 2, density 1 and a child 40 px above gives 246
					// - 40 = 206.
					subViewTopLimit = (subViewIndex - i)
							* (int) (123 * GameContext.density)
							- (listViewTopLimit - subViewY[1]);
					break;
				}
			}
		}
		// Duration grows by 10 ms per 40 px, e.g. a 206 px scroll takes (5 + 1) * 10 = 60 ms.
		int duration = (Math.abs(subViewTopLimit) / 40 + 1) * 10;
		try {
			listView.smoothScrollBy(subViewTopLimit, duration);
		} catch (Exception e) {
		}
	}

	@Override
	protected void initFrame(String title) {
		super.initFrame(title);
		setContentLayout(R.layout.common_frame_list);
		listView = (ListView) rootView.findViewById(R.id.listView);
		adapter = createAdapter();
		headerView = createHeaderView();
		footerView = createFooterView();
		// Headers and footers are added before setAdapter, and skipped if the list already has
		// one.
		if (listView.getHeaderViewsCount() == 0 && headerView != null)
			listView.addHeaderView(headerView, null, false);
		if (listView.getFooterViewsCount() == 0 && footerView != null)
			listView.addFooterView(footerView, null, false);
		if (adapter != null) {
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		emptyView = context.inflate(R.layout.empty_show, contentView);
		contentView.addView(emptyView);
	}

	public final boolean isScrolledAway(View subView) {
		boolean scrolledAway = true;
		int subViewTopLimit = 0;
		int listViewTopLimit = 0;
		int[] pair = { -1, -1 };
		listView.getLocationOnScreen(pair);
		listViewTopLimit = pair[1];
		int subViewIndex = listView.indexOfChild(subView);
		// A view that is not a current child of the list counts as not scrolled away.
		if (subViewIndex >= 0) {
			int[] t = { -1, -1 };
			View subViewY = listView.getChildAt(subViewIndex);
			subViewY.getLocationOnScreen(t);
			subViewTopLimit = t[1];
		} else {
			scrolledAway = false;
		}
		int offset = Math.abs(listViewTopLimit - subViewTopLimit);
		// Within 10 px of the list top also counts as in place, e.g. list top 200 and child top
		// 207.
		if (offset <= 10) {
			scrolledAway = false;
		}
		return scrolledAway;
	}

	protected abstract ListAdapter createAdapter();

	protected View createHeaderView() {
		return null;
	}

	protected View createFooterView() {
		return null;
	}

	protected String getEmptyDesc() {
		return "";
	}

	public final void updateEmptyState() {
		// Needs a non-null adapter, so only frames whose createAdapter returns one may call this.
		if (adapter.isEmpty()) {
			ViewUtils.hide(listView);
			ViewUtils.show(emptyView);
			ViewUtils.setChildHtml(rootView, R.id.emptyDesc, getEmptyDesc());
		} else {
			ViewUtils.show(listView);
			ViewUtils.hide(emptyView);
		}
	}

	protected final void setBottomPadding() {
		contentView.setPadding(0, 0, 0, (int) (30 * GameContext.density));
	}
}
