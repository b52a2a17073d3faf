/*
 * Opens a new EntryDetailPage for the EntryInfo given at construction when the view is tapped; the
 * adapter reference is kept but onClick never reads it.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.ui.hero.EntryDetailPage;

public final class EntryClickListener implements View.OnClickListener {
    final ListAdapter adapter;
    final EntryInfo entry;

    public EntryClickListener(ListAdapter adapter, EntryInfo entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        new EntryDetailPage().open(entry);
    }
}
