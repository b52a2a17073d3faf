/*
 * Search form for players. reset opens the frame, clears the id and name fields and sets gender to
 * unrestricted with tag 0. Clicking the gender field opens a GenderSelectDialog on that view.
 * Clicking search packs the gender tag, name and user id into an ItemBundle and passes it to
 * GameContext.search.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemBundle;
import com.branelia.kingdoms2.ui.dialog.GenderSelectDialog;

public final class SearchFrame extends BaseFrame implements View.OnClickListener {
    private TextView searchButton;
    private TextView genderView;

    private ItemBundle buildCondition() {
        ItemBundle itemBundle = new ItemBundle();

        // The gender tag must parse as an integer; reset sets it to 0, so reset must have run
        // before a search.
        itemBundle.setWood(Integer.valueOf(genderView.getTag().toString()));
        itemBundle.setMessage(ViewUtils.getChildText(rootView, R.id.name));

        String text = ViewUtils.getChildText(rootView, R.id.userID);
        boolean flag = text == null || text.trim().length() == 0;
        if (!flag) {
            // a non-numeric id falls back to an id no user has
            int userId = Integer.MAX_VALUE - 1;
            try {
                // The raw field text is parsed again, not the trimmed one, so e.g. " 42" fails to
                // parse and takes the fallback id.
                userId = Integer.valueOf(ViewUtils.getChildText(rootView,
                        R.id.userID));
            } catch (Exception ee) {
            }
            itemBundle.setFood(userId);
        } else {
            // A blank or whitespace-only id field sends 0 as the id.
            itemBundle.setFood(0);
        }

        return itemBundle;
    }

    @Override
    protected final void initViews() {
        super.initFrame("条件查找");
        setContentLayout(R.layout.search);

        this.searchButton = (TextView) rootView.findViewById(R.id.searchBtn);
        this.searchButton.setOnClickListener(this);

        this.genderView = (TextView) rootView.findViewById(R.id.gender);
        this.genderView.setOnClickListener(this);
    }

    public final void reset() {
        open();
        // The fields are cleared after open, so the opened form shows these reset values.
        ViewUtils.setChildText(rootView, R.id.userID, "");
        ViewUtils.setChildText(rootView, R.id.name, "");
        ViewUtils.setViewText(genderView, "不限");
        genderView.setTag(0);
    }

    @Override
    public final void onClick(View v) {
        if (v == this.searchButton) {
            ItemBundle bundle = this.buildCondition();
            GameContext.getInstance().search(bundle);
        } else if (v == this.genderView) {
            GenderSelectDialog dialog = new GenderSelectDialog(genderView);
            dialog.bindDialog();
        }
    }
}
