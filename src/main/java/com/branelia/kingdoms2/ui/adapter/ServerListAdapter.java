/*
 * Lists selectable servers, one StatusTier per row. getView reuses or inflates a row with a
 * ServerItemHolder, colours its id and name with the tier's colour, and toggles the new badge, the
 * cached-login icon and the chosen marker. It also attaches a ServerSelectClickListener, which
 * reads this adapter's listener field to ask the host to refresh after a selection.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.StatusTier;

public final class ServerListAdapter extends ListAdapter{
	
	/**
	 * Notified by ServerSelectClickListener after a server is picked. It may be null, and the
	 * click handler checks for that.
	 */
	Refreshable listener;
	
	public  ServerListAdapter(Refreshable listener){
		this.listener = listener;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.server_config_item;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
		
	}

	@Override
	public final View getView(int i, View v,
			ViewGroup vg) {
		ServerItemHolder holder;
		if (v == null) {
			v = GameContext.getInstance().inflate(R.layout.server_config_item);
			holder = new ServerItemHolder();
			
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.newServer = (ImageView) v.findViewById(R.id.newServer);
			holder.state = (ImageView) v.findViewById(R.id.state);
			holder.serverName = (TextView) v.findViewById(R.id.serverName);
			holder.serverId = (TextView) v.findViewById(R.id.serverId);
			holder.choose = (ImageView) v.findViewById(R.id.choose);
			v.setTag(holder);
		} else {
			holder = (ServerItemHolder) v.getTag();
		}
		StatusTier status = (StatusTier) getItem(i);
		
		String color = status.getColor();
		
		if(status.isFlagged()){
			ViewUtils.show(holder.newServer);
		}else{
			ViewUtils.makeInvisible(holder.newServer);
		}
		
		ViewUtils.setBackground(holder.state, status.getIconRes());
		// The id text is the tier id followed by the zone suffix, wrapped in a font tag of the
		// tier's colour; id 12 gives "12区".
		ViewUtils.setPlainHtmlText(holder.serverId,
                "<font color='" + color + "'>" + status.getId()+ "区" + "</font>");
		ViewUtils.setPlainHtmlText(holder.serverName,
                "<font color='" + color + "'>" + status.getName() + "</font>");
		// The icon shows only when a cached session exists for this server with a user id above 0.
		LevelCache2 session = GameContext.getInstance().findServer(status.getId());
		if(session != null && session.getUserId() > 0){
			ViewUtils.show(holder.icon);
		}else{
			ViewUtils.hide(holder.icon);
		}

		// The marker shows only on the row whose id equals GameContext.selectedServerId; every
		// other row makes it invisible.
		if(GameContext.selectedServerId == status.getId()){
			ViewUtils.show(holder.choose);
		}else{
			ViewUtils.makeInvisible(holder.choose);
		}
		
		// A new listener is attached on every bind, so a recycled row always selects the tier it
		// currently shows.
		v.setOnClickListener(new ServerSelectClickListener(this, status));
		return v;
	}
}
