/*
 * Shows and hides the footer spinner used while a list page loads, and keeps a loading flag. With
 * a null container, show and hide change only the flag, so isLoading still works with no views.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.ProgressBar;

import com.branelia.kingdoms2.R;

/**
 * 异步分页加载显示时的转圈控件.
 */
public final class LoadingIndicator {
    private boolean loading;
    private View container;
    private ProgressBar progressBar;

    public LoadingIndicator(View container) {
        // A null container leaves both view fields null; every view call below checks the
        // container first.
        if (container == null) {
            return;
        }
        this.container = container;
        this.progressBar = (ProgressBar) container
                .findViewById(R.id.footLoading);
    }

    public void show() {
        this.loading = true;
        if (container != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        this.loading = false;
        if (container != null) {
            this.progressBar.setVisibility(View.GONE);
            this.container.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return this.loading;
    }
}
