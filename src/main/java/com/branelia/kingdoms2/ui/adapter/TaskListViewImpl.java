/*
 * Renders quest formations as rows with an icon, an optional type label, a title and a finish
 * button. All binding happens in getView, and bindView does nothing. Each bind creates fresh
 * listeners: tapping the row opens the formation, and the finish button, shown only for active
 * formations, finishes the quest and refreshes this adapter on success.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.Quest;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class TaskListViewImpl extends ListAdapter {

		@Override
		public final int getLayoutId() {
				return R.layout.quest_list_item;
		}

		@Override
		public final void bindView(View view, Object data, int position) {
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
				QuestItemHolder holder;
				if (convertView == null) {
						convertView = GameContext.getInstance().inflate(getLayoutId());
						holder = new QuestItemHolder();
						holder.icon = (ImageView) convertView.findViewById(R.id.icon);
						holder.typeLayout = convertView.findViewById(R.id.typeLayout);
						holder.typeName = (TextView) convertView.findViewById(R.id.typeName);
						holder.name = (TextView) convertView.findViewById(R.id.name);
						holder.finishBtn = (Button)convertView.findViewById(R.id.finishBtn);
						
						convertView.setTag(holder);
				} else {
						holder = (QuestItemHolder) convertView.getTag();
				}

				Formation formation = (Formation) getItem(position);
				Quest quest = formation.getTemplate();
				// The icon is loaded at 80 by 80 scaled by screen density; for example, at density
				// 2 it is 160 by 160 pixels.
				new FixedSizeIconLoader(quest.getHint(), holder.icon, 80f * GameContext.density, 80f * GameContext.density);
				
				String typeName = quest.getTypeName(); 
				// A null or whitespace-only type name hides the whole type layout.
				if (typeName != null && typeName.trim().length() != 0) {
					ViewUtils.setViewText(holder.typeName, typeName);
					ViewUtils.show(holder.typeLayout);
				} else {
					ViewUtils.hide(holder.typeLayout);
				}
				ViewUtils.setViewText(holder.name, quest.getTitle());
				if (formation.isActive()) {
					holder.finishBtn.setOnClickListener(new FinishQuestClickListener(this, formation));
					ViewUtils.show(holder.finishBtn);
				} else {
					// Clearing the listener stops a recycled button from finishing a formation
					// that was bound to the row earlier.
					holder.finishBtn.setOnClickListener(null);
					ViewUtils.hide(holder.finishBtn);
				}
				// Replaced on every bind, so a tap always opens the formation at this row's
				// current position.
				convertView.setOnClickListener(new QuestClickListener(this, formation));
				return convertView;
		}


}
