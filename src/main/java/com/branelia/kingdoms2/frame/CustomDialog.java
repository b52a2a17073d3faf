/*
 * Builds a game dialog from one shared confirm layout. Each constructor inflates the layout,
 * records the style, asks the subclass for its body through createContent, paints the style's
 * background and places the body in the content slot. Callers then label up to three buttons with
 * addButton, or switch to a close-only frame or a corner close button, and finally call bindDialog
 * to hand the view to the base dialog. Every close control uses closeListener, which closes this
 * dialog.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.dialog.BaseDialog;

public abstract class CustomDialog extends BaseDialog {
	public ViewGroup dialogView;
	public View contentView;
	/**
	 * Style passed to the constructor: 0 to 3 select the _s, _m, _l and _x custom_dialog
	 * drawables, and setupCornerClose reads it again to place the corner close button.
	 */
	protected int layoutStyle;

	public CustomDialog(int s) {
		initLayout(s);
	}
	
	public CustomDialog(int s, boolean isBlock) {
		super(isBlock);
		initLayout(s);
	}

	/**
	 * Delegates with isBlock false; the int-only constructor instead relies on BaseDialog's
	 * no-argument constructor.
	 */
	public CustomDialog(String title, int s) {
		this(title, s, false);
	}
	
	public CustomDialog(String title, int s, boolean isBlock) {
		super(isBlock);
		initLayout(s);
		// The title can only be set after initLayout, because dialogView does not exist before it.
		ViewUtils.setBoldObjectText(dialogView.findViewById(R.id.title), title);
	}

	/**
	 * Inflation must come first because every later step looks views up in dialogView.
	 * applyBackground must also run before the width step, which reads the intrinsic width of the
	 * bg background it sets. createContent is called during construction, before the subclass's
	 * own field initializers and constructor body run, so it cannot rely on them.
	 */
	private void initLayout(int s) {
		dialogView = (ViewGroup) context.inflate(R.layout.alert_custom_confirm);
		layoutStyle = s;
		contentView = createContent();
		applyBackground(s);
		// A null body, or a layout without a content slot, leaves the slot empty.
		if (contentView != null) {
			ViewGroup v = (ViewGroup) dialogView.findViewById(R.id.content);
			if (v != null) {
				// Style 3 fixes the content width at 300dp, scaled by screen density. The others fix
				// it at their background's width, so that a message wraps inside the frame.
				if (3 == s) {
					v.getLayoutParams().width = (int)(300 * GameContext.density);
				} else {
					v.getLayoutParams().width = dialogView.findViewById(R.id.bg).getBackground().getIntrinsicWidth();
				}
				v.addView(contentView);
			}
		}
		
		// customFrame is an inherited flag; when it is set, the closeDesc child is shown.
		if (customFrame) {
			ViewUtils.showChild(dialogView, R.id.closeDesc);
		}
	}

	/**
	 * Index 0, 1 or 2 fills btn1, btn2 or btn3 and returns that view; any other index sets no
	 * button and returns null. A two-character name is spread out, so "ab" becomes "a  b" before
	 * it goes through ViewUtils.toFullWidth.
	 */
	public final View addButton(int i, String name, View.OnClickListener l) {
		// Adding a button hides a visible closeFrame, such as one shown by setupCloseButton.
		if (ViewUtils.isVisible(dialogView.findViewById(R.id.closeFrame))) {
			ViewUtils.hideChild(dialogView, R.id.closeFrame);
		}
		if (2 == name.length()) {
			name = ViewUtils.toFullWidth(name.charAt(0)+"  "+name.charAt(1));
		}
		View v = null;
		switch (i) {
			case 0:
				Button b1 = (Button)dialogView.findViewById(R.id.btn1);
				ViewUtils.show(b1);
				ViewUtils.setBoldTextWithImages(b1, name);
				b1.setOnClickListener(l);
				v = dialogView.findViewById(R.id.btn1);
				break;
			case 1:
				Button b2 = (Button)dialogView.findViewById(R.id.btn2);
				ViewUtils.show(b2);
				ViewUtils.setBoldTextWithImages(b2, name);
				b2.setOnClickListener(l);
				v = dialogView.findViewById(R.id.btn2);
				break;
			case 2:
				Button b3 = (Button)dialogView.findViewById(R.id.btn3);
				ViewUtils.show(b3);
				ViewUtils.setBoldTextWithImages(b3, name);
				b3.setOnClickListener(l);
				v = dialogView.findViewById(R.id.btn3);
				break;
			default:
				break;
		}
		return v;
	}
	
	public final void setTitle(String name) {
		View tf = dialogView.findViewById(R.id.title);
		ViewUtils.setBoldObjectText(tf, name);
	}
	
	/**
	 * Passes the whole inflated layout, with title and buttons, to the base dialog rather than
	 * just the body.
	 */
	public void bindDialog() {
		super.showContent(dialogView);
	}
	
	protected abstract View createContent();

	/**
	 * Any value other than 0 to 3 leaves the layout's own bg background in place.
	 */
	public final void applyBackground(int style) {
		switch (style) {
			case 0:
				ViewUtils.setChildBackground(dialogView, R.id.bg, Integer.valueOf(R.drawable.custom_dialog_s));
				break;
			case 1:
				ViewUtils.setChildBackground(dialogView, R.id.bg, Integer.valueOf(R.drawable.custom_dialog_m));
				break;
			case 2:
				ViewUtils.setChildBackground(dialogView, R.id.bg, Integer.valueOf(R.drawable.custom_dialog_l));
				break;
			case 3:
				ViewUtils.setChildBackground(dialogView, R.id.bg, Integer.valueOf(R.drawable.custom_dialog_x));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Searches only inside the subclass body, so it needs createContent to have returned a view.
	 */
	public final View findContentView(int id){
		return contentView.findViewById(id);
	}
	
	public final TextView getTitleView() {
		return (TextView) dialogView.findViewById(R.id.title);
	}
	
	public final void hideFirstButton(){
		ViewUtils.hideChild(dialogView, R.id.btn1);
	}
	
	/**
	 * Replaces the button row with the single close button, wired to closeListener.
	 */
	public final void setupCloseButton(){
		ViewUtils.showChild(dialogView, R.id.closeFrame);
		ViewUtils.hideChild(dialogView, R.id.btnFrame);
		Button b = (Button)dialogView.findViewById(R.id.close);
		b.setOnClickListener(closeListener);
		ViewUtils.show(b);
	}
	
	/**
	 * Margins are given in dp and scaled by density. At density 2, style 3 gets a 56 px right
	 * margin, and style 0 gets 24 px right and 4 px top. Styles 1 and 2 keep the layout's margins.
	 */
	public final void setupCornerClose(){
		View v = dialogView.findViewById(R.id.rtClose);
		if (this.layoutStyle == 3) {
			FrameLayout.LayoutParams orgParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			orgParams.rightMargin = (int)(28 * GameContext.density);
		} else if (this.layoutStyle == 0) {
			FrameLayout.LayoutParams orgParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			orgParams.rightMargin = (int)(12 * GameContext.density);
			orgParams.topMargin = (int)(2 * GameContext.density);
		}
		ViewUtils.show(v);
		v.setOnClickListener(closeListener);
	}

	/**
	 * Field initializers run before a constructor body, so this listener already exists when
	 * initLayout runs.
	 */
	public View.OnClickListener closeListener = new DialogCloseListener(this);
}
