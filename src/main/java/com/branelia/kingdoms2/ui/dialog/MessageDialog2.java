/*
 * Update alert that shows a given message and one download button; pressing the button closes the
 * dialog and opens the link stored in dictCache in a viewing activity.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class MessageDialog2 extends CustomDialog implements OnClickListener {
    private Intent intent;
    private Button downloadButton = ((Button) findContentView(R.id.download));
    private TextView errorText;

    public MessageDialog2(String msg) {
        super("升级", 0);
        // The dialog itself is the button's listener, and the message goes into the error_msg
        // view.
        this.downloadButton.setOnClickListener(this);
        this.errorText = (TextView) findContentView(R.id.error_msg);
        ViewUtils.setPlainHtmlText(this.errorText, msg);
    }

    @Override
    protected final View createContent() {
        return this.context.inflate(R.layout.alert_update);
    }

    @Override
    public final void onClick(View v) {
        // Clicks on any other view are ignored.
        if (v == this.downloadButton) {
            close();
            // The link is read from dictCache at click time, so a changed entry is picked up
            // without rebuilding the dialog; ACTION_VIEW lets the system choose the app that opens
            // it.
            this.intent = new Intent("android.intent.action.VIEW", Uri.parse(CacheManager.dictCache.getName(1001, 1)));
            GameContext.getInstance().getActivity().startActivity(this.intent);
        }
    }
}
