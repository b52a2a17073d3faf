/*
 * Binds each TimedEntry to an announcement list row. The entry's count is looked up twice in
 * dictCache: under 1502 for the text shown and under 1501 for the font color wrapped around it.
 * The entry's name fills the description.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.TimedEntry;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class AnnounceItemBinder extends ListAdapter {
final AnnounceWindow owner;

AnnounceItemBinder(final AnnounceWindow owner) {
super();
this.owner = owner;
}

@Override
public final int getLayoutId() {
return R.layout.announce_item;
}

@Override
public final void bindView(final View v,final Object item,final int position) {
final TimedEntry te = (TimedEntry) item;
final String count = CacheManager.dictCache.getName(1502, te.getCount());
final String color = CacheManager.dictCache.getName(1501, te.getCount());
ViewUtils.setChildHtml(v, R.id.name, "<font color='" + color + "'>" + count + "</font>");
ViewUtils.setChildText(v, R.id.desc, te.getName());
}
}
