/*
 * Builds a dialog text with one line per progress record and shows it with a close button. Each
 * record's index is turned into a CampaignMode whose name leads the line, and the record's
 * duration is the clear count.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.proto.CampaignMode;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.ProgressRecord;

/**
 * Shows one stage's progress as the server sent it: for each mode, how often it was cleared.
 */
public final class EntryDetailPage extends CustomDialog {

	public EntryDetailPage() {
		super("关卡进度", 0);
		addButton(2, "关闭", closeListener);
	}

	public final void open(EntryInfo entry) {
		StringBuilder sb = new StringBuilder();
		for (ProgressRecord record : entry.getEntries()) {
			// A record with index 1 and duration 3 gives that mode's name, then 已通关3次, then a
			// <br/> break.
			sb.append(CampaignChapter.getModeName(CampaignMode.forNumber(record.getIndex())))
					.append("：已通关").append(record.getDuration()).append("次<br/>");
		}
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, sb.toString());
		bindDialog();
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
