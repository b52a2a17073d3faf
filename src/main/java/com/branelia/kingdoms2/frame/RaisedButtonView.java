/*
 * Inflates the wood_raised_btn layout and keeps its root, writing the name into btnName with
 * ViewUtils' image-aware text setter at construction and again on setName.
 */
package com.branelia.kingdoms2.frame;

import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.BaseView;

public final class RaisedButtonView extends BaseView {
	private ViewGroup rootView;
	
	public RaisedButtonView(String name) {
		rootView = (ViewGroup) context.inflate(R.layout.wood_raised_btn);
		ViewUtils.setChildTextWithImages(rootView, R.id.btnName, name);
	}
	
	public final void setName(String name) {
		ViewUtils.setChildTextWithImages(rootView, R.id.btnName, name);
	}

    public final ViewGroup getRootView() {
	    return rootView;
    }
}
