/*
 * Base for the game's list adapters. It keeps rows in one mutable list and exposes it to
 * BaseAdapter through getCount, getItem and getItemId. Subclasses supply a layout id and either a
 * bindView, which the default getView calls after inflating, or their own getView. Of the list
 * changes here, only removeItem calls notifyDataSetChanged; after the others, callers must notify.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.kingdoms2.core.GameContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter extends BaseAdapter {
	protected List items = new ArrayList();

	public abstract int getLayoutId();

	public abstract void bindView(View v, Object item, int position);

	public final void addItem(Object item) {
		items.add(item);
	}

	public void addAll(List<?> list) {
		if (list != null)
			items.addAll(list);
	}

	public final void addAll(Object[] array) {
		for (Object obj:array) {
			items.add(obj);
		}
	}

	public final void removeItem(Object item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Walking backwards keeps the given order at the front: adding [a, b] to [c] gives [a, b, c].
	 */
	public final void addAllToFront(List<?> objList) {
		for(int i = objList.size()-1; i >= 0; i--){
			addToFront(objList.get(i));
		}
	}

	public void onDataReset(){}

	public final void addToFront(Object object) {
		// An equal element already present is removed first, so the object appears once, now at
		// index 0.
		if (items.contains(object)) {
			items.remove(object);
		}

		items.add(0, object);
	}

	public final void clear() {
		items.clear();
	}

	public final List getItems() {
		return items;
	}

	public final Object getLastItem() {
		return items.size() == 0 ? null : items.get(items.size() - 1);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Positions out of range are clamped instead of throwing. On a 5-item list, -3 gives the first
	 * item and 7 gives the last; an empty list gives null.
	 */
	public Object getItem(int position) {
		if ((this.items == null) || (this.items.size() == 0))
			return null;
		if (position < 0)
			position = 0;
		int index = (position < this.items.size()) ? position : this.items
				.size() - 1;
		return this.items.get(index);
	}

	/**
	 * The id is just the position, so it changes when items shift.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		if (null == v) {
			v = GameContext.getInstance().inflate(getLayoutId());
		}

		bindView(v, getItem(position), position);
		return v;
	}
}
