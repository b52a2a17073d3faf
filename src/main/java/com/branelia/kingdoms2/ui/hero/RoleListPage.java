/*
 * Lists the cached buildings whose type matches the index of the ConfigEntry passed to setSource,
 * which also shows the frame. setSource must run before the adapter is created or refreshed,
 * because both read guildSource and a null source fails on getIndex.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.ConfigEntry;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public final class RoleListPage extends BaseListFrame {

    private ConfigEntry guildSource;

    public final void setSource(ConfigEntry source) {
        this.guildSource = source;
        show();
    }

    @Override
    protected final int getRefreshInterval() {
        return 60000
                ;
    }

    @Override
    public final void refreshAdapter() {
        // The adapter is cleared before it is refilled, so rows never duplicate across refreshes.
        adapter.clear();
        adapter.addAll(GameState.buildings.getByType(guildSource
                .getIndex()));
        adapter.notifyDataSetChanged();
        super.refreshAdapter();
    }

    @Override
    protected final void initViews() {
        super.initFrame("战役列表");
    }

    @Override
    protected final ListAdapter createAdapter() {
        CampaignAdapter2 adapter = new CampaignAdapter2(this);
        adapter.addAll(GameState.buildings.getByType(guildSource
                .getIndex()));
        return adapter;
    }
}
