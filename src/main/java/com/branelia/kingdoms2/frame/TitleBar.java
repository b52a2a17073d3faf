/*
 * Wraps a title bar layout that is already inflated. The constructor sets its bold title, and the
 * other methods fill the left, right and content slots, or the upInfo area, by finding them by id
 * under the parent on each call. Only the parent is stored.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class TitleBar {
	
	private ViewGroup parent;
	
	public TitleBar(ViewGroup parent, String text) {
		this.parent = parent;
		
		View titleView = this.parent.findViewById(R.id.title);
		ViewUtils.setBoldObjectText(titleView, text);
	}
	
	public final void refreshUpInfo() {
		ViewGroup upInfo = (ViewGroup) parent.findViewById(R.id.upInfo);
		// Only a gone area is made visible; an invisible one stays as it is.
		if (ViewUtils.isGone(upInfo)) {
			ViewUtils.show(upInfo);
		}
		GameContext.getInstance().inflateView(R.layout.user_info_head_small, upInfo);
	}
	
	public final void setLeftButton(View button) {
		ViewGroup frame = (ViewGroup) parent.findViewById(R.id.leftBtn);
		// The slot's current child is replaced through ViewUtils.replaceChild, so the same method
		// can swap buttons later.
		ViewUtils.replaceChild(frame, button);
	}
	
	public final void setRightButton(View button) {
		ViewGroup frame = (ViewGroup) parent.findViewById(R.id.rightBtn);
		ViewUtils.replaceChild(frame, button);
	}
	
	public final void setContent(View content) {
		ViewGroup frame = (ViewGroup) parent.findViewById(R.id.content);
		ViewUtils.replaceChild(frame, content);
		// Width filling is applied after the content is placed in its slot.
		ViewUtils.fillWidth(content);
	}	
}
