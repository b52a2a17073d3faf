/*
 * Shows a quest notice in the quest bar. showQuests sets the icon and text for the first Formation
 * in the list, tags the description with that Formation, shows the list size, schedules the text
 * to hide after 60 s and starts BlinkTask. Tapping the description opens the tagged Formation; a
 * tap on the click area or the description clears the tag and resets the icon.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Quest;

import java.util.List;

public final class QuestPanel extends BaseView implements View.OnClickListener {
View questView;
private View clickArea;
TextView descView;
private TextView countView;
Runnable blinkTask = new BlinkTask(this);
/**
 * blinkTask, blinkDelay and blinking are shared with BlinkTask, which reads and updates them
 * between posts.
 */
int blinkDelay = 1000;
boolean blinking = false;
private ImageView statIcon;
View blinkView;
@Override
protected final void init() {
// Every view is looked up under the quest view, so the context must already contain the quest
// layout when BaseView's constructor calls this.
questView = context.findViewById(R.id.quest);
statIcon = (ImageView) questView.findViewById(R.id.statIcon);
blinkView = questView.findViewById(R.id.blinkContent);
clickArea = questView.findViewById(R.id.clickContent);
clickArea.setOnClickListener(this);
descView = (TextView) questView.findViewById(R.id.desc);
descView.setOnClickListener(this);
countView = (TextView) questView.findViewById(R.id.cnt);
}

public final void showQuests(final int mode, final List quests) {
// A null or empty list leaves the panel unchanged.
if ((quests != null) && (!quests.isEmpty())) {
final Formation f = (Formation) quests.get(0);
final Quest q = f.getTemplate();
ViewUtils.show(descView);
// Modes 1 and 2 choose different icons and message strings. Any other mode keeps the previous icon
// and text but still shows, tags and counts.
if (mode == 1) {
ViewUtils.setBackground(statIcon, Integer.valueOf(R.drawable.quest_tpis_add));
ViewUtils.setPlainHtmlText(descView, CsvReader.format(this.context.getString(R.string.QuestUI_show_1),
q.getTypeName(), q.getTitle()));
} else if (mode == 2) {
ViewUtils.setBackground(statIcon, Integer.valueOf(R.drawable.quest_tpis_ok));
ViewUtils.setPlainHtmlText(descView, CsvReader.format(this.context.getString(R.string.QuestUI_show_2),
q.getTypeName(), q.getTitle()));
}
// Each call posts its own hide task, so a task from an earlier call can hide text that a later
// call showed.
questView.postDelayed(new QuestHideTask(this), 60000L);
descView.setTag(f);
ViewUtils.show(countView);
ViewUtils.setViewText(countView, Integer.valueOf(quests.size()));
// The flag prevents a second BlinkTask chain from starting while one is already posting.
if (!blinking) {
blinking = true;
questView.postDelayed(blinkTask, blinkDelay);
}
}
}

@Override
public final void onClick(final View v) {
// The tag is read before either branch clears it; after the hide task has run, it is null.
final Formation f = (Formation) descView.getTag();
if (v == clickArea) {
descView.setTag(null);
if ((f != null) && (f.getTemplate() != null)) {
}
} else if ((v == descView) && (f != null)) {
descView.setTag(null);
GameContext.getInstance().showFormation(f);
}
// A tap on either the click area or the description resets the icon to the plain one.
ViewUtils.setBackground(statIcon, Integer.valueOf(R.drawable.quest_tpis));
}
}
