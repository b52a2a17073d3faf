/*
 * Shows a desertion notice. The row has fixed text, while the dialog adds the log's timestamp and
 * the summed count and offers a button to the troop log.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.proto.IntPairMessage;
import com.branelia.kingdoms2.proto.ResourceSnapshot3;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

import java.util.Date;
import java.util.List;

class DesertionNotice implements Notice {
	final NotifyBar panel;
	
	private ResourceSnapshot3 log;

	public DesertionNotice(NotifyBar panel, ResourceSnapshot3 log) {
		this.panel = panel;
		this.log = log;
	}

	@Override
	public void trigger() {
		// getCount is read as seconds and multiplied as a long, so 1,700,000,000 becomes
		// 1,700,000,000,000 ms without int overflow.
		Date date = new Date((long) log.getCount() * 1000L);
		String txt = DateUtil.dashDateTimeFormat.format(date) + "<br/>" + "由于缺粮,"
				+ sumDeserted() + "士兵逃亡了";
		CustomAlert panel = new CustomAlert("通知", txt, "查看部队日志", new DesertionLogAction(this), null, null, "关闭");
		panel.bindDialog();
	}

	@Override
	public void bind(View v) {
		ViewUtils.setChildBackground(v, R.id.icon, R.drawable.notify_troop);
		ViewUtils.setChildText(v, R.id.msg, "由于缺粮，士兵逃跑了");
	}

	private int sumDeserted() {
		int sum = 0;
		// Adds the second value of every entry: entries (x,3) and (y,5) give 8, and no entries
		// give 0.
		for (IntPairMessage p : (List<IntPairMessage>) log.getDetail().getEntries()) {
			sum += p.getSecond();
		}
		return sum;
	}
}
