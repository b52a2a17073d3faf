/*
 * Inflates a download view into the given container and shows the progress reported through
 * ResultListener.onValue. Tapping the view opens a DownloadDialog, but only when the last reported
 * value was exactly 100.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.ResultListener;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.dialog.DownloadDialog;

public final class DownloadProgressView implements View.OnClickListener, ResultListener {
    private int progress;
    private View percentView;

    public DownloadProgressView(final ViewGroup container) {
        super();
        final View downloadView = GameContext.getInstance().inflate(R.layout.download, container);
        this.percentView = downloadView.findViewById(R.id.percent);
        downloadView.setOnClickListener((View.OnClickListener) this);
        container.addView(downloadView);
    }

    @Override
    public final void onValue(final int per) {
        // At 100 a fixed message replaces the percentage; any other value shows as a number with a
        // percent sign, for example 42 shows as "42%".
        if (per == 100) {
            ViewUtils.setViewText(this.percentView, "\u8bf7\u5b89\u88c5");
        }
        else {
            ViewUtils.setViewText(this.percentView, per + "%");
        }
        // Kept for onClick, so any value other than 100 leaves taps without effect.
        this.progress = per;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onClick(final View source) {
        if (this.progress == 100) {
            new DownloadDialog(this).bindDialog();
        }
    }
}
