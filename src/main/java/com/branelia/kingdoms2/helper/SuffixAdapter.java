/*
 * Lists e-mail suffixes under a SuffixInput field and, when one is tapped, appends its text to
 * that field. Views are recycled through a SuffixHolder kept in each view's tag, and the adapter
 * itself is the click listener for every row.
 */
package com.branelia.kingdoms2.helper;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.core.GameContext;

/**
 * 邮件地址智能填充窗口适配器
 * 
 */

public final class SuffixAdapter extends ListAdapter implements
        OnClickListener {

    final SuffixInput owner;

    SuffixAdapter(final SuffixInput owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mail_suffix;
    }

    @Override
    public final void bindView(final View item, final Object entry, final int position) {
    }

    @Override
    public final View getView(final int position, View view,
            final ViewGroup parent) {

        SuffixHolder holder = null;

        // A recycled view already carries its holder, so findViewById runs only once for each
        // inflated row.
        if (view != null) {
            holder = (SuffixHolder) view.getTag();
        } else {
            view = GameContext.getInstance().inflate(R.layout.mail_suffix);
            holder = new SuffixHolder(this);
            holder.suffixText = (TextView) view.findViewById(R.id.suffix);

            view.setTag(holder);
        }

        final String suffix = (String) getItem(position);
        ViewUtils.setViewText(holder.suffixText, suffix);

        // The listener is set again on every bind because recycled rows are shared. The click
        // reads the row's own text rather than a position.
        view.setOnClickListener(this);

        return view;
    }

    /**
     * v is the tapped row, so its suffix TextView supplies the text to append.
     */
    public final void onClick(final View v) {
        final View suffix = v.findViewById(R.id.suffix);

        if (suffix != null) {
            final TextView text = (TextView) suffix;
            String orig = owner.input.getText().toString();

            // On empty text lastIndexOf is -1 and length-1 is -1, so empty text is excluded
            // before the comparison.
            if (orig.length() > 0 && orig.lastIndexOf("@") == orig.length() - 1) {
                // A trailing "@" is dropped first, so "bob@" becomes "bob" and a suffix starting
                // with "@" is not doubled.
                orig = orig.substring(0, orig.length() - 1);
            }

            final StringBuffer email = new StringBuffer(orig).append(text
                    .getText());

            ViewUtils.setTextWithCursorEnd(owner.input, email.toString());
        }
    }

}
