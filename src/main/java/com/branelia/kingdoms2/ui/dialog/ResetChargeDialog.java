/*
 * Shows a prompt that the player lacks what a reset needs and, when the recharge view is tapped,
 * closes itself and opens the recharge screen. The dialog is its own click listener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class ResetChargeDialog extends BaseDialog implements View.OnClickListener
{
    private ViewGroup root;
    
    public ResetChargeDialog()
    {
        // The content is inflated and wired here, so show only passes the prepared root to the
        // base class.
        root = (ViewGroup)context.inflate(R.layout.alert_reset_charge);
        ViewUtils.setChildText(root, R.id.msg, "条件不足, 请前往充值!");
        ((TextView)root.findViewById(R.id.recharge)).setOnClickListener(this);
    }

    public final void show()
    {
        super.showContent(root);
    }

    @Override
    public final void onClick(View view)
    {
        cancel();
        new RechargeScreen().open();
    }
}
