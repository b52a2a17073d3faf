package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.LevelCache;

public final class UserInfoView extends BaseFrame implements View.OnClickListener {

    LevelCache user;
    private ViewGroup securityLayout;
    private Button editBtn;
    private Button manageBtn;
    private boolean ownView;
    private TextView guildText;

    public final void setUser(LevelCache user) {
        this.user = user;
        ownView = false;
        show();
    }

    @Override
    public final void refresh() {
        if (ownView) {
            ViewUtils.bindProfileView(GameState.session, rootView);
            ViewUtils.show((View) securityLayout);
            ViewUtils.show((View) editBtn);
            ViewUtils.show((View) manageBtn);

            if (GameState.reinforcements.hasGuild()
                    && GameState.reinforcements.getGuild() != null) {
                ViewUtils.setPlainHtmlText(guildText, GameState.reinforcements.getGuild()
                        .getInfo().getName() + "");
                guildText.setOnClickListener(new GuildClickListener(this));
            } else {
                ViewUtils.setChildText((View) rootView, R.id.guild, (Object) "");
            }
        } else {
            ViewUtils.bindProfileView(user.getUserInfo(), rootView);
            ViewUtils.hide(securityLayout);
            ViewUtils.hide((View) editBtn);
            ViewUtils.hide((View) manageBtn);
            ViewUtils.setChildText((View) rootView, R.id.sign, (Object) user.getSign());

            if (user.getGuildInfo() != null) {
                ViewUtils.setPlainHtmlText(guildText, user.getGuildInfo().getName() + "");
                guildText.setOnClickListener(new SignClickListener(this));
            } else {
                ViewUtils.setViewText((View) guildText, (Object) "");
            }

        }
        super.refresh();
    }

    @Override
    protected final void initView() {
        super.initFrame("");
        setContentLayout(R.layout.user_info_view);
        securityLayout = (ViewGroup) rootView.findViewById(R.id.securityLayout);
        editBtn = (Button) rootView.findViewById(R.id.editBtn);
        editBtn.setOnClickListener(this);
        manageBtn = (Button) rootView.findViewById(R.id.manageBtn);
        manageBtn.setOnClickListener(this);
        guildText = (TextView) rootView.findViewById(R.id.guild);
    }

    public final void showOwnInfo() {
        ownView = true;
        show();
    }

    @Override
    public final void onClick(View source) {
        if (source == editBtn) {
            page.openProfileEdit();
        } else if (source == manageBtn) {
            page.openAccountManage();
        }
    }

}
