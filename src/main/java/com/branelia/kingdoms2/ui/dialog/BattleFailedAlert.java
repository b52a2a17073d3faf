/*
 * Shows a dialog after a lost battle that offers three ways to get stronger, plus a leave button.
 * The constructor looks up each button in contentView, so that view must already exist when the
 * super constructor returns. Each button is wired to this object as its listener. onClick then
 * closes the dialog before opening the matching hero screen.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.ui.hero.HeroEnhanceListPage;
import com.branelia.kingdoms2.ui.hero.HeroRecruitPage;
import com.branelia.kingdoms2.ui.hero.RecruitScreen;

public final class BattleFailedAlert extends CustomDialog implements View.OnClickListener{
    
    private Button trainingButton;
    private Button strengthenButton;
    private Button refreshHeroButton;
    
    /**
     * A missing button id makes findViewById return null, so the setOnClickListener call that
     * follows would throw NullPointerException.
     */
    public BattleFailedAlert() {
        super("战争崛起指南", 1);
        trainingButton = (Button) contentView.findViewById(R.id.trainingBtn);
        trainingButton.setOnClickListener(this);
        
        strengthenButton = (Button) contentView.findViewById(R.id.strengthenBtn);
        strengthenButton.setOnClickListener(this);
        
        refreshHeroButton = (Button) contentView.findViewById(R.id.refreshHeroBtn);
        refreshHeroButton.setOnClickListener(this);
        
        // The index-0 button reuses the inherited closeListener rather than this onClick, so it
        // never opens a hero screen.
        addButton(0, "离开", closeListener);
    }

    @Override
    public void bindDialog() {
        super.bindDialog();
    }
    
    @Override
    public View createContent() {
        return context.inflate(R.layout.alert_battle_failed, dialogView);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the check, so a view that matches none of the three buttons
        // only closes it.
        this.close();
        if (v == trainingButton) {
            new RecruitScreen().show();
        } else if (v == strengthenButton) {
            new HeroEnhanceListPage().loadSortedHeroes();
        } else if (v == refreshHeroButton) {
            new HeroRecruitPage().open();
        }
    }
}
