/*
 * Builds one reward row from an ItemView: an icon at the reward icon size, the name, and the
 * required count after a multiplication sign.
 */
package com.branelia.kingdoms2.frame;

import android.view.ViewGroup;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemView;
import com.branelia.kingdoms2.ui.BaseView;

public final class RewardItemView extends BaseView {
	private ViewGroup rootView;
	
	public RewardItemView(ItemView itemView) {
		rootView = (ViewGroup) context.inflate(R.layout.campaign_spoit_item);
		// The icon is looked up by the item's description, not its name.
		new FixedSizeIconLoader(itemView.getDescription(), rootView.findViewById(R.id.icon),GameContext.rewardIconWidth,GameContext.rewardIconHeight);
		
		ViewUtils.setChildText(rootView, R.id.name, (Object) itemView.getName());
		// A required count of 5 is shown as "×5".
		ViewUtils.setChildText(rootView, R.id.amount, (Object) ("\u00d7" + itemView.getRequiredCount()));
	}

    public final ViewGroup getRootView() {
	    return rootView;
    }
}
