/*
 * Screen for sending a home army's troops to a target. setup checks whether an attack is allowed,
 * stores home, target, commander and mode, then shows the page and loads the first page. loadPage
 * lists the home army's pending troop entries, and for modes 1 and 2 it fetches the target's fief
 * info so the adapter knows the defending owner. The header HeroItemView shows the chosen general,
 * and the top line compares the selected troop total with the target's power. The bottom button's
 * label follows the mode, and its handler is a DeployClickListener holding this page.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.AddressLoader;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.HeroItemView;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ActivityInfo;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.ProgressCursor;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SetoffTroopAdapter;
import com.branelia.kingdoms2.ui.dialog.AttackLimitDialog;

import java.util.ArrayList;
import java.util.List;

public final class TroopDispatchPanel extends PagedListPage
        implements Refreshable {
    Army2 homeCity;
    Army2 targetCity;
    /**
     * Selects the bottom button label in initViews (1 to 4). Modes 1 and 2 also trigger the
     * protection check in setup and the defender lookup in loadPage. Mode 4 drops the power limit
     * from the top line.
     */
    int mode;
    /**
     * Filled only by loadPage in modes 1 and 2, and otherwise stays null.
     */
    ActivityInfo defenseInfo;
    LevelCache commander;

    HeroItemView troopPanel;
    /**
     * General chosen for the dispatch; the empty Hero from setup means none has been chosen yet.
     */
    Hero troops;

    private View.OnClickListener clickListener = new DeployClickListener(this);

    /**
     * Casts adapter, so it works only after createAdapter has produced a SetoffTroopAdapter.
     */
    final List getTroopList() {
        return ((SetoffTroopAdapter) adapter).getSelectedTroops();
    }

    public void setup(Army2 homeCity, Army2 targetFief, LevelCache commander,
                      int mode) {
        // The page opens unless an attack (mode 1 or 2) targets a protected, non-special owner
        // while hasPositiveStat is false, in which case the limit dialog shows. For example, mode
        // 2 against such an owner with no positive stat opens the dialog. Short-circuiting means
        // getOwnerInfo is read only for modes 1 and 2.
        if (mode != 2 && mode != 1
                || GameState.hasPositiveStat()
                || targetFief.getOwnerInfo().isSpecialKind()
                || !targetFief.getOwnerInfo().isProtected()) {
            // All fields must be set before show(), because initViews() and createHeaderView()
            // read them. troops starts fresh on each setup.
            this.homeCity = homeCity;
            this.targetCity = targetFief;
            this.commander = commander;
            this.mode = mode;
            this.troops = Hero.createEmpty();
            show();
            // Loads troops once the fields are stored; loadPage returns early while homeCity is
            // null.
            this.reloadFirstPage();
        } else {
            AttackLimitDialog dialog = new AttackLimitDialog();
            dialog.bindDialog();
        }
    }

    protected void onPrepare() {
    }

    @Override
    public void loadPage(PagedList set) throws GameException {
        // Guards against a load before setup and leaves the page set unchanged.
        if (homeCity == null)
            return;
        List<ArmyEntry> troops = GameState.fiefs
                .getPendingItems(homeCity.getArmyId());
        List<ProgressCursor> cursors = new ArrayList<ProgressCursor>();
        for (ArmyEntry entry : troops) {
            // All pending entries form one page, so the total equals the list size; for example, 3
            // entries give a total of 3.
            cursors.add(new ProgressCursor(entry, true));
        }
        set.setItems(cursors);
        set.setTotalCount(cursors.size());
        if (mode == 2 || mode == 1) {
            // Server request whose GameException propagates out of loadPage.
            defenseInfo = ServerApi.getInstance().requestFiefInfo(
                    targetCity.getArmyId());
            ((SetoffTroopAdapter) adapter).setHeroOwner(defenseInfo.getInfo());
        }
    }

    @Override
    public void onItemSelected(Object entry) {
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    // 设置调协信息显示
    private void setTopDescription(int selectCount) {
        String count = String.valueOf(selectCount);
        StringBuilder builder = new StringBuilder();
        if (4 != mode) {
            int maxLay = targetCity.getPower();
            String maxLayS = String.valueOf(maxLay);
            // Outside mode 4 the count is checked against the target's power. With power 500,
            // selecting 600 turns the count red, while 500 or fewer stays plain.
            if (selectCount > maxLay) {
                count = "<font color='red'>" + count + "</font>";
            }
            builder
                    .append("最大可派遣").append(maxLayS).append("兵力出征,").append("已选择")
                    .append(count).append("兵力");
        } else {
            builder.append("已选择").append(count).append("兵力");
        }
        // Rendered as HTML so that the red font tag takes effect.
        ViewUtils.setChildHtml(upContentView, R.id.topDesc, builder.toString());
    }

    @Override
    public void refreshAdapter() {
        // 刷新调协头信息
        troopPanel.refresh();
        // adapter is null until createAdapter has run, and then only the header refresh happens.
        if (adapter != null) {
            // No general chosen (an empty Hero) is passed as null.
            if (troops.isValid()) {
                ((SetoffTroopAdapter) adapter)
                        .setTroopSource(troops);
            } else {
                ((SetoffTroopAdapter) adapter)
                        .setTroopSource((Hero) null);
            }
        }
        // Runs after the troop source is set, so the base refresh sees the current general.
        super.refreshAdapter();
    }

    /**
     * Refreshable callback that recomputes the header from the adapter's selected total; as the
     * screen's refresh, when the general chooser closes, it also shows the general picked.
     */
    @Override
    public void refresh() {
        troopPanel.refresh();
        setTopDescription(((SetoffTroopAdapter) adapter)
                .getTotalCount());
    }

    @Override
    protected void initViews() {
        // The title depends on whether the home army id matches the main city's building id.
        if (homeCity.getArmyId() == GameState.cityInfo.getBuildingId()) {
            super.initFrame("派遣主城部队");
        } else {
            super.initFrame("派遣领地部队");
        }
        setUpInfo(R.layout.common_top_info);
        setUpContent(R.layout.extent_review_top);
        // 设置底部按钮
        switch (mode) {
            case 1:
                setBelowButton("占    领", clickListener);
                break;
            case 2:
                setBelowButton("掠    夺", clickListener);
                break;
            case 3:
                setBelowButton("增    援", clickListener);
                break;
            case 4:
                setBelowButton("调    遣", clickListener);
                break;
        }
        // 配置 Icon 图片
        FixedSizeIconLoader iconLoader = new FixedSizeIconLoader(targetCity.getName(), rootView.findViewById(R.id.icon), GameContext.iconWidth, GameContext.iconHeight);
        ViewUtils.setChildText((View) rootView, R.id.name, (Object) targetCity.getReinforceTitle());
        AddressLoader addressLoader = new AddressLoader(rootView.findViewById(R.id.difficulty), Long.valueOf(targetCity.getArmyId()), (byte) 1);
        // 欲进攻目标描述
        ViewUtils.setChildText((View) rootView, R.id.scaleName, (Object) targetCity.getDescription());
        // 领主
        ViewUtils.setChildHtml(rootView, R.id.hero,
                "<font color='" + context.getColorString(R.color.k7_color3) + "'>领主 </font>" + targetCity.getOwnerInfo().getLabel());
        // 兵力
        ViewUtils.hideChild(rootView, R.id.troopCnt);
        ViewUtils.hideChild(rootView, R.id.boss);
        // 城防
        ViewUtils
                .setChildHtml(rootView, R.id.defence, "<font color='"
                        + context.getColorString(R.color.k7_color3) + "'>城防  </font>"
                        + targetCity.getUnitName());
        CityState city = targetCity.getCityState();
        // The 武将 line shows 无 when the target has no city state or no battle info; otherwise it
        // shows the battle info's name.
        if (city == null || (city != null && city.getBattleInfo() == null)) {
            // 武将
            ViewUtils.setChildHtml(rootView, R.id.cost, "<font color='"
                    + context.getColorString(R.color.k7_color3) + "'>武将 </font>无");
        } else {
            ViewUtils.setChildHtml(rootView, R.id.cost, "<font color='"
                    + context.getColorString(R.color.k7_color3) + "'>武将 </font>"
                    + city.getBattleInfo().getName());
        }
        // 兵力
        ViewUtils.setChildHtml(rootView, R.id.other, "<font color='"
                + context.getColorString(R.color.k7_color3) + "'>兵力 </font>"
                + targetCity.getTroopCount());
        ViewUtils.showChild(rootView, R.id.sysTroop);
        // 内容
        ViewUtils.setChildText((View) rootView, R.id.content,
                (Object) targetCity.getDescription());
        // Bottom padding is 30 scaled by density, for example 60 pixels at density 2.0.
        contentView.setPadding(0, 0, 0, (int) (30.0F * GameContext.density));
    }

    @Override
    protected ListAdapter createAdapter() {
        SetoffTroopAdapter adapter = new SetoffTroopAdapter(this);
        // Starts from troops as given; refreshAdapter later passes null instead while troops is
        // not valid.
        adapter.setTroopSource(troops);
        return adapter;
    }

    @Override
    protected void recycleRoot() {
        super.recycleRoot();
        // Removes the root view after the base cleanup has run.
        context.removeView(rootView);
    }

    @Override
    protected View createHeaderView() {
        // 调协头部信息
        troopPanel = new HeroItemView(troops, homeCity);
        return troopPanel.getItemView();
    }

    @Override
    protected void appendPage() {
        super.appendPage();
        // After each appended page, the top line is recounted from the adapter's selected total.
        setTopDescription(((SetoffTroopAdapter) adapter)
                .getTotalCount());
    }
}
