package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Sells a typed count, 1 up to all held, of one stored item.
 */
public final class ItemBuyDialog extends CustomDialog implements View.OnClickListener {
	private RecordEntry item;
	private EditText countInput;

	public ItemBuyDialog(RecordEntry item) {
		super("出售" + item.getInfo().getName(), 0);
		this.item = item;
		countInput = (EditText) contentView.findViewById(R.id.num);
		countInput.setText(item.getKind() + "");
		addButton(0, "出售", this);
		addButton(1, "放弃", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_num);
	}

	@Override
	public void onClick(View v) {
		int count = 0;
		try {
			count = Integer.parseInt(countInput.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (count <= 0) {
			context.showToast("请输入出售数量");
			return;
		}
		final int sellCount = Math.min(count, item.getKind());
		close();
		new BaseInvoker() {
			private RewardBundle result;

			@Override
			protected void execute() throws GameException {
				result = ServerApi.getInstance().requestItemsSell(item.getId(), sellCount);
			}

			@Override
			protected void onSuccess() {
				SoundEffects.playById(R.raw.sfx_sell);
				context.showReward(result);
			}

			@Override
			protected String getFailMessage() {
				return "出售失败";
			}

			@Override
			protected String getLoadingMessage() {
				return "出售中…";
			}
		}.start();
	}
}
