/*
 * Shows a two-line success dialog after a binding, choosing its text from a result code. Each line
 * is wrapped in a font tag whose color comes from a color resource, k7_color4 for the top line and
 * k7_color6 for the lower one, and both lines go to GameContext.showDialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;

public final class BindResultTip {

	/**
	 * Holds the last code passed to showResult and is read only inside that call.
	 */
	private int resultType;
	
	
	public  void showResult(int resultType) {
		this.resultType =resultType;
		if (1 == this.resultType) {
			String top = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color4)
					+ "'>绑定邮箱成功！</font>";
			String down = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color6)
					+ "'>今后可以在登录界面找回账号了</font>";
			GameContext.getInstance().showDialog(top, down, true);
			return;

		}else if (2 == this.resultType || 4 == this.resultType) {
			String top = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color4)
					+ "'>更改成功！</font>";
			String down = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color6)
					+ "'>请妥善保存您的安全信息！</font>";
			GameContext.getInstance().showDialog(top, down, true);
			return;

		} else if (3 == this.resultType) {

			String top = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color4)
					+ "'>绑定手机成功！</font>";
			String down = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color6)
					+ "'>今后可以重置你绑定的邮箱或手机了</font>";
			GameContext.getInstance().showDialog(top, down, true);
			return;
		}
		else if(5 == this.resultType){
			String top = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color4)
					+ "'>实名认证成功！</font>";
			String down = "<font color='"
					+ GameContext.getInstance().getColorString(R.color.k7_color6)
					+ "'>当今后您的账号丢失或被盗时，可以去官网进行账号申诉了</font>";
			GameContext.getInstance().showDialog(top, down, true);
		}
	}
}
