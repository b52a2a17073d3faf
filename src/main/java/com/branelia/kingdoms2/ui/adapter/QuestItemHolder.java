/*
 * Holds five package-visible view references with no behavior; nothing in this class assigns them.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class QuestItemHolder {
        ImageView icon;
        View typeLayout;
        TextView typeName;
        TextView name;
        Button finishBtn;
}
