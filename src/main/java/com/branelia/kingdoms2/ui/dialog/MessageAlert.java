/*
 * Message dialog with optional title, body, extension and notice texts. The constructor creates a
 * TouchDismissDialog whose callback cancels this alert, and it inflates the layout. fillView then
 * fills or hides each section and shows the content, so fillView must be called after
 * construction.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class MessageAlert extends BaseDialog {
	
	private String body, extension, notice;
	private View content;
	private String title;
	
	public MessageAlert(String title, String body, String extension,
			String notice) {
		dialog = new TouchDismissDialog(context.getActivity(), new DismissCallback(
				this));
		this.title = title;
		this.body = body;
		this.extension = extension;
		this.notice = notice;
		content = context.inflate(R.layout.alert_common);
	}
	
	public void fillView() {
		// A null, empty or whitespace-only text hides both the field and its gap view. For
		// example, a title of three spaces hides title and titleGap.
		if (this.title == null || this.title.trim().length() == 0) {
			ViewUtils.makeChildInvisible(content, R.id.title);
			ViewUtils.makeChildInvisible(content, R.id.titleGap);
		} else {
			ViewUtils.setChildText(content, R.id.title, title);
		}
		if (this.body == null || this.body.trim().length() == 0) {
			ViewUtils.makeChildInvisible(content, R.id.body);
			ViewUtils.makeChildInvisible(content, R.id.bodyGap);
		} else {
			ViewUtils.setChildText(content, R.id.body, body);
		}
		if (this.extension == null || this.extension.trim().length() == 0) {
			ViewUtils.makeChildInvisible(content, R.id.extension);
			ViewUtils.makeChildInvisible(content, R.id.extensionGap);
		} else {
			ViewUtils.setChildText(content, R.id.extension, extension);
		}
		// The notice has no gap view, so only the notice field itself is hidden.
		if (this.notice == null || this.notice.trim().length() == 0) {
			ViewUtils.makeChildInvisible(content, R.id.notice);
		} else {
			ViewUtils.setChildText(content, R.id.notice, notice);
		}
		super.showContent(content);
	}
}
