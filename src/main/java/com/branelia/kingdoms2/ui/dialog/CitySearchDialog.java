/*
 * Builds a province picker for searching cities. The constructor turns each country entry with a
 * rank of at least 1 into a Group. Each Group is named from PROVINCE_NAMES and the entry's title,
 * and holds the cities that cityPropTable lists for that rank. The groups are then shown through
 * groupAdapter. backHeader is a prepared row with its arrow shown; its click goes to
 * ResetProvinceClickListener, which restores the province list.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.Group;
import com.branelia.kingdoms2.model.RankedTitle;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.frame.CustomDialog;

import java.util.ArrayList;

public final class CitySearchDialog extends CustomDialog {
    ProvinceChoiceAdapter groupAdapter;
    View backHeader;

    ListView listView;

    /**
     * Its row clicks call back into this dialog to close it when a city is tapped.
     */
    CityAdapter cityAdapter = new CityAdapter(this);

    Refreshable dismissCallback = new DismissCallback2(this);


    public CitySearchDialog() {
        super("按城市查找",2);
        setupCloseButton();
        listView = (ListView) dialogView.findViewById(R.id.listView);
        ArrayList items = new ArrayList();
        ArrayList list = CacheManager.countryPropTable.getAllCountries();
        for (int i = 0; i < list.size(); i++) {
            RankedTitle rt = (RankedTitle) list.get(i);
            // Rank r maps to index r−1, so rank 3 reads PROVINCE_NAMES[2]. Ranks of 0 or less are
            // skipped, and the group keeps the rank itself as its id.
            int index = rt.getRank() - 1;
            if (index >= 0) {
                Group grp = new Group();
                grp.setId(index + 1);
                grp.setTitle(GameContext.PROVINCE_NAMES[index] + " ("
                        + rt.getTitle() + ")");
                grp.setItems((ArrayList) CacheManager.cityPropTable
                        .findList(rt.getRank()));
                items.add(grp);
            }
        }
        groupAdapter = new ProvinceChoiceAdapter(this);
        groupAdapter.addAll(items);
        listView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();
        backHeader = context.inflate(R.layout.city_item);
        ViewUtils.showChild(backHeader, R.id.arrow);
        backHeader.setOnClickListener(new ResetProvinceClickListener(this));
    }

    @Override
    public View createContent() {
        return GameContext.getInstance().inflate(R.layout.alert_search_city);
    }

}
