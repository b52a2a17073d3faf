/*
 * Profile screen that shows either the signed-in player's own info or another player's.
 * showOwnInfo and setUser pick the mode through ownView before showing, and onShow binds the views
 * for that mode each time the screen is shown or refreshed. loadUser instead records targetId and
 * starts PlayerInfoLoader. onClick routes the edit, account, review-army and location buttons.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.ui.dialog.AccountDialog;

public final class UserInfoView extends BaseFrame implements View.OnClickListener {

    /**
     * The player shown in other-player mode; it must be set before onShow runs with ownView false,
     * since that branch and the review-army button dereference it.
     */
    LevelCache user;
    /**
     * targetId is the player PlayerInfoLoader loads; the loader sets army, that player's fief,
     * which the location button shows.
     */
    int targetId;
    Army2 army;
    private ViewGroup securityLayout;
    private Button editBtn;
    private Button manageBtn;
    /**
     * True in own-profile mode; setUser clears it and showOwnInfo sets it, so the last of those
     * calls decides what onShow binds.
     */
    private boolean ownView;
    private TextView guildText;

    public final void setUser(LevelCache user) {
        this.user = user;
        ownView = false;
        show();
    }

    @Override
    public final void onShow() {
        if (ownView) {
            ViewUtils.bindProfileView(GameState.session, rootView);
            ViewUtils.show((View) securityLayout);
            ViewUtils.show((View) editBtn);
            ViewUtils.show((View) manageBtn);

            // The guild line shows the selected reinforcement hero's name only when a selection
            // exists and resolves to an object; otherwise the text is cleared and no click handler
            // is attached.
            if (GameState.reinforcements.hasSelection()
                    && GameState.reinforcements.getSelected() != null) {
                ViewUtils.setPlainHtmlText(guildText, GameState.reinforcements.getSelected()
                        .getHero().getName() + "");
                guildText.setOnClickListener(new GuildClickListener(this));
            } else {
                ViewUtils.setChildText((View) rootView, R.id.guild, (Object) "");
            }
        } else {
            ViewUtils.bindPlayerView(user.buildDetail(), rootView);
            // Security, edit and account controls belong only to the own profile, so they are
            // hidden when viewing someone else.
            ViewUtils.hide(securityLayout);
            ViewUtils.hide((View) editBtn);
            ViewUtils.hide((View) manageBtn);
            ViewUtils.setChildText((View) rootView, R.id.sign, (Object) user.getDescription());

            // The location button is added only once army has been set, so a player whose fief was
            // not loaded gets no location button.
            if (army != null) {
                setBelowButton("领地位置", this);
            }
            // the player's soldiers and heroes
            setRightButton("检阅军队", this);
            if (user.getAssignment() != null) {
                ViewUtils.setPlainHtmlText(guildText, user.getAssignment().getName() + "");
                guildText.setOnClickListener(new SignClickListener(this));
            } else {
                ViewUtils.setViewText((View) guildText, (Object) "");
            }

        }
        super.onShow();
    }

    /**
     * A screen closed over this one, or a change it made, rebinds the info.
     */
    @Override
    public final void refresh() {
        super.refresh();
        onShow();
    }

    @Override
    protected final void initViews() {
        super.initFrame("");
        setContentLayout(R.layout.user_info_view);
        securityLayout = (ViewGroup) rootView.findViewById(R.id.securityLayout);
        editBtn = (Button) rootView.findViewById(R.id.editBtn);
        editBtn.setOnClickListener(this);
        manageBtn = (Button) rootView.findViewById(R.id.manageBtn);
        manageBtn.setOnClickListener(this);
        guildText = (TextView) rootView.findViewById(R.id.guild);
    }

    /**
     * Loads another player's info and fief, then opens the view.
     */
    public final void loadUser(int userId) {
        targetId = userId;
        new PlayerInfoLoader(this, (byte) 0).start();
    }

    public final void showOwnInfo() {
        ownView = true;
        show();
    }

    @Override
    public final void onClick(View source) {
        if (source == editBtn) {
            new UserInfoEditPage().loadGender();
        } else if (source == manageBtn) {
            new AccountDialog(null).bindDialog();
        } else if (source == rightButton) {
            new ArmyDetailPage().setLevelInfo(user);
        } else {
            new LocationCheckCallback(this).refresh();
        }
    }

}
