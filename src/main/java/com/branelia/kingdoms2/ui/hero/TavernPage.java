/*
 * Tavern menu listing five hero actions. Each entry's icon, title, description and click handler
 * sit in parallel arrays at the same index, and the adapter is filled from the titles. A header
 * button shows heroes owned over capacity; onShow refreshes its label along with the attribute
 * rows for money, currency, exploit and hero count.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TavernPage extends BaseListFrame {
   private com.branelia.kingdoms2.model.Building hero;
   int[] iconIds;
   String[] titles;
   String[] descriptions;
   android.view.View.OnClickListener[] clickListeners;
   private RaisedButtonView header;

   /**
    * All four arrays must keep the same length and order, because index i in each one describes
    * the same menu entry.
    */
   public TavernPage() {
      this.iconIds = new int[]{R.drawable.hero_refresh, R.drawable.hero_review, R.drawable.hero_strengthen, R.drawable.hero_devour, R.drawable.hero_evolvee};
      this.titles = new String[]{"招募将领", "查看将领", "将领强化", "将领升级", "将领进化"};
      this.descriptions = new String[]{"可以招募到更优秀的将领，大幅提升军队实力", "可查看自己所拥有的全部将领属性、技能，可以分解无用的将领", "提升将领的兵种熟练度，使将领的技能效果变强", "使指定的将领通过吞噬其他将领直接获得经验", "提升将领的星级最高至6星，星级越高属性越强"};
      this.clickListeners = new android.view.View.OnClickListener[]{new HeroRecruitClickListener(this), new HeroReviewClickListener(this), new RecruitClickListener(this), new ShopClickListener(this), new UpgradeClickListener(this)};
   }

   public final void setHero(com.branelia.kingdoms2.model.Building hero) {
      this.hero = hero;
      this.open();
   }

   @Override
   protected final View createRightButton() {
      // The header is kept so onShow can update its count label later.
      this.header = new RaisedButtonView("将领:" + GameState.armies.getHeroCount() + "/" + GameState.session.getHeroCapacity());
      return this.header.getRootView();
   }

   @Override
   public final void onShow() {
      ViewGroup root = this.rootView;
      List rows = new ArrayList();
      com.branelia.kingdoms2.model.IntPair3 row = new com.branelia.kingdoms2.model.IntPair3();
      row.setFirst(1);
      row.setSecond(GameState.session.getMoney());
      rows.add(row);
      row = new com.branelia.kingdoms2.model.IntPair3();
      row.setFirst(2);
      row.setSecond(GameState.session.getCurrency());
      rows.add(row);
      row = new com.branelia.kingdoms2.model.IntPair3();
      row.setFirst(6);
      row.setSecond(GameState.session.getExploit());
      rows.add(row);
      row = new com.branelia.kingdoms2.model.IntPair3();
      row.setFirst(8);
      row.setSecond(GameState.armies.getHeroCount());
      rows.add(row);
      ViewUtils.bindAttributeRows(root, rows, true, GameState.session);
      // The header is null until createRightButton has run, so the label update is skipped before
      // then.
      if(this.header != null) {
         this.header.setName("将领:" + GameState.armies.getHeroCount() + "/" + GameState.session.getHeroCapacity());
      }

      super.onShow();
   }

   @Override
   protected final void initViews() {
      // The adapter is built and filled from the titles before initFrame; createAdapter returns
      // this same instance.
      this.adapter = new BarItemAdapter(this);
      this.adapter.addAll(this.titles);
      super.initFrame("酒馆");
      this.setUpInfo(R.layout.user_info_head);
   }

   @Override
   protected final ListAdapter createAdapter() {
      return this.adapter;
   }
}
