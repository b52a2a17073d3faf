/*
 * Plain text notice: the row shows its icon and a shortened title, and the dialog shows the body
 * under a timestamp with only a close button.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

import java.util.Date;

class MessageNotice implements Notice {
	final NotifyBar panel;
	String title;
	private String body;
	private int iconIndex;

	public MessageNotice(NotifyBar panel, String title, String body, int iconIndex) {
		this.panel = panel;
		this.title = title;
		this.body = body;
		this.iconIndex = iconIndex;
	}

	@Override
	public void trigger() {
		Date dstDate = new Date(GameContext.currentTimeMillis());
		String date = DateUtil.dashDateTimeFormat.format(dstDate);
		// The timestamp is the clock time when the dialog opens, not when the message arrived, and
		// the prefixed text is stored back into body.
		body = date + "<br/>" + body;
		
		CustomAlert panel = new CustomAlert("通知", body, "", null, null, null, "关闭");
		
		panel.bindDialog();
	}

	@Override
	public void bind(View v) {
		ViewUtils.setChildBackground(v, R.id.icon, panel.context.getDrawable(iconIndex));
		// Only the title is shortened, to 16 by CsvReader.truncate; the full body appears in the
		// dialog.
		ViewUtils.setChildText(v, R.id.msg, CsvReader.truncate(title, 16));
	}
}
