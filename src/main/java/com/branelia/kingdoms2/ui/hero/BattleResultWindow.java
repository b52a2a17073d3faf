/*
 * Shows the outcome of one battle: setData stores the battle data, any extra reward and the replay
 * flag, and populate builds the page from them. populate fills both sides' avatars, win or loss
 * icons and loss counts, then sorts the spoils three ways. The local player's own spoils each
 * become a line built by addSpoilRows, ready plunder spoils are summed by mergeSpoils into one
 * plunder line, and other players' spoils wait behind a button. The bottom button then returns to
 * the castle, shows the defeat alert, or finishes the screen and may show the extra hero reward.
 */
package com.branelia.kingdoms2.ui.hero;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.background.AvatarIconLoader;
import com.branelia.kingdoms2.model.Army;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.BattleInfo;
import com.branelia.kingdoms2.model.BattleSpoil;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.model.UnitGroup;
import com.branelia.kingdoms2.proto.AttrType;
import com.branelia.kingdoms2.proto.IntPairMessage2;
import com.branelia.kingdoms2.proto.ListPairMessage;
import com.branelia.kingdoms2.proto.ValueRecordMessage;
import com.branelia.kingdoms2.ui.dialog.BattleFailedAlert;
import com.branelia.kingdoms2.ui.dialog.BattleLogAlert;
import com.branelia.kingdoms2.ui.dialog.HeroListPage;
import com.branelia.kingdoms2.ui.dialog.LevelUpAlert;
import com.branelia.kingdoms2.ui.dialog.RewardDialog;
import com.branelia.kingdoms2.ui.guide.Step301;
import com.branelia.kingdoms2.ui.guide.Step401;
import com.branelia.kingdoms2.ui.guide.Step501;
import com.branelia.kingdoms2.ui.guide.Step901;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class BattleResultWindow extends BasePage implements View.OnClickListener {
    /**
     * Holds the spoil lines; it is assigned only when the battle has units, and every use of it
     * sits inside that branch of populate.
     */
    private ViewGroup listView;
    private Button belowButton;
    private ViewGroup contentView;
    /**
     * Package-private so OtherBonusClickListener can hand it to the reward list dialog; set by
     * setData and read by populate and onClick.
     */
    BattleData battleResult;
    private Button lossDetailButton,logDetailButton;
    /**
     * May be null; onClick opens a reward dialog for it only when it holds at least one hero.
     */
    private RewardBundle extraReward;
    /**
     * When true, onClick never shows the defeat alert.
     */
    private boolean isReplay;

    /**
     * Appends one line view per reward entry, passing the running index to
     * ViewUtils.addAlternating with both containers. It returns how many lines were added, so the
     * caller can drop a spoil with nothing to show. The order is attribute pairs, hero experience,
     * items, buildings, troops, then heroes.
     */
    private int addSpoilRows(BattleSpoil spoil,ViewGroup container,ViewGroup container1) {
    	int index = 0;
    	// In each pair, getCount holds the attribute type and getIndex the amount.
    	for(IntPairMessage2 pair : (List<IntPairMessage2>) spoil.getRewardMessage().getSecondary()){
    		// Only positive amounts of types numbered below hero experience become plain attribute
    		// lines; hero experience goes to the next branch, and higher types are not shown.
    		if(pair.getIndex() > 0 && pair.getCount() < AttrType.ATTR_TYPE_HERO_EXP.number){
    		    ViewUtils.addAlternating(container, container1, index,
                        ViewUtils.createItemLineView(RewardBundle.attrKey(pair.getCount()),
                            RewardBundle.attrName(pair.getCount()),
                            "×" + pair.getIndex()));
    		    index++;
    		}else if(pair.getCount() == AttrType.ATTR_TYPE_HERO_EXP.number && battleResult.isAlly()){
    			for(UnitGroup ugroup : (List<UnitGroup>) battleResult.getBattleInfo().getUnits()){
    				int hindex = battleResult.findIndex(ugroup.getId());
                	// Experience is the group's depth plus its summed power at the battle index;
                	// for example, depth 40 and power 60 give a line of ×100.
                	int exp = ugroup.getDepth() + ugroup.sumPower(hindex);
                	if(exp != 0 && ugroup.getSlot() == GameState.session.getUserId()){
                	    ViewUtils.addAlternating(container, container1, index,
    	                        ViewUtils.createItemLineView("hero_exp.png",
    	                            "武将经验",
    	                            "×" + exp));
                	    index++;
                	}
                }
    		}
    	}
    	for(RecordEntry entry : (List<RecordEntry>) spoil.getReward().getItems()){
    		// getKind is used as the item count, so entries with zero or less are skipped.
    		if(entry.getKind() <= 0)continue;
    		StatusInfo info = entry.getInfo();
            ViewUtils.addAlternating(container, container1, index,
                    ViewUtils.createItemLineView(info.getIcon(), info.getName(),
                        "×" + entry.getKind()));
            index++;
    	}
    	for(Building building : (List<Building>) spoil.getReward().getBuildings()){
    		// Each building counts as a single unit, hence the fixed ×1.
    		BuildingLevel level = building.getDefinition();
            ViewUtils.addAlternating(container, container1, index,
                    ViewUtils.createItemLineView(level.getIcon(), level.getName(),
                        "×1"));
            index++;
    	}
    	for(ArmyEntry entry : spoil.getReward().getArms()){
    		// Troop entries with no count are skipped.
    		if(entry.getCount() <= 0)continue;
    		ItemData item = entry.getUnit();
            ViewUtils.addAlternating(container, container1, index,
                    ViewUtils.createItemLineView(item.getIconName(), item.getName(),
                        "×" + entry.getCount()));
            index++;
    	}
    	for(Hero hero : (List<Hero>) spoil.getReward().getHeroes()){
    		BattleInfo info = hero.getBattleInfo();
            ViewUtils.addAlternating(container, container1, index,
                    ViewUtils.createItemLineView(info.getIcon(), info.getName(),
                        "×1"));
            index++;
    	}
    	return index;
    }
    
    /**
     * Sums the reward pairs of several spoils into one spoil and returns null for a null or empty
     * list. Secondary pairs are keyed by getCount and their getIndex amounts are added. Primary
     * records are keyed by getCount and their getLevel values are added. For example, pairs (type
     * 3, 10) and (type 3, 5) from two spoils merge into one pair (type 3, 15).
     */
    private static BattleSpoil mergeSpoils(List spoils){
    	BattleSpoil rs = null;
    	if(spoils == null || spoils.size() == 0)return rs;
    	rs = new BattleSpoil();
    	ListPairMessage sum = new ListPairMessage();
    	sum.setSecondary(new ArrayList());
    	sum.setPrimary(new ArrayList());
    	for(Object obj : spoils){
    		BattleSpoil current = (BattleSpoil)obj;
    		ListPairMessage lpmn = current.getRewardMessage();
    		List pairs = lpmn.getSecondary();
    		if(pairs != null && pairs.size() != 0){
    			for(IntPairMessage2 pair : (List<IntPairMessage2>) lpmn.getSecondary()){
    				boolean found = false;
    				// A key is appended only when it is not yet in the sum, so each key appears
    				// once there and at most one entry matches.
    				for(IntPairMessage2 p2 : (List<IntPairMessage2>) sum.getSecondary()){
    					if(p2.getCount() == pair.getCount()){
    						found = true;
    						p2.setIndex(p2.getIndex().intValue() + pair.getIndex().intValue());
    					}
    				}
    				if(!found){
    					sum.getSecondary().add(pair);
    				}
    			}
    		}
    		List records = lpmn.getPrimary();
    		if(records != null && records.size() != 0){
    			for(ValueRecordMessage pair : (List<ValueRecordMessage>) lpmn.getPrimary()){
    				boolean found = false;
    				for(ValueRecordMessage p2 : (List<ValueRecordMessage>) sum.getPrimary()){
    					if(p2.getCount() == pair.getCount()){
    						found = true;
    						p2.setLevel(p2.getLevel().intValue() + pair.getLevel().intValue());
    					}
    				}
    				if(!found){
    					sum.getPrimary().add(pair);
    				}
    			}
    		}
    	}
    	RewardBundle reward = null;
    	// On a parse failure the error is logged and the merged spoil carries a null reward.
    	try{
    	    reward = RewardBundle.parse(sum, false);
    	}catch(GameException e){
    		Log.e("BattleResultWindow", "merge loss failed");
    	}
    	rs.setReward(reward);
    	rs.setTarget(((BattleSpoil)spoils.get(0)).getTarget());
    	rs.setTarget((ArmyRecord)null);
    	return rs;
    }
    
    /**
     * Reveals the best-record area and appends one star image per count.
     */
    private void addBestStars(ViewGroup container,int times){
    	ViewGroup bestContainer = (ViewGroup)container.findViewById(R.id.bestRecord);
    	ViewUtils.show((View) bestContainer);
    	for (int i = 0; i < times; ++i) {
            ImageView img = new ImageView(context.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 5 dp margin is scaled to pixels; at density 2 it is 10 px.
            lp.leftMargin = (int) (5 * GameContext.density);
            img.setLayoutParams(lp);
            img.setBackgroundResource(R.drawable.campaign_best_score);
            bestContainer.addView(img);
        }
    }
    
    /**
     * Stores the result, the extra reward and the replay flag before refreshPage, since populate
     * and onClick read these fields.
     */
    public final void setData(final BattleData battleResult,RewardBundle reward,boolean isReplay) {
        this.battleResult = battleResult;
        this.extraReward = reward;
        this.isReplay = isReplay;
        refreshPage();
    }

    @Override
    protected final View getContent() {
        return contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Overlays stay hidden while the page is in front and come back in onPause.
        context.hideOverlays();
    }

    @Override
    public final void onPause() {
        super.onPause();
        context.showOverlays();
    }

    @Override
    protected final void populate() {
        // Inflates a new content view on each call; it is added to the context at the end and
        // removed again in recycleRoot.
        contentView = (ViewGroup) context.inflate(R.layout.battle_result);
        // 填充部队的头像和名称
        Army atk = battleResult.getAttackArmy();
        ArmyRecord record = atk.resolveTarget();
        ViewGroup iconLayout = (ViewGroup) contentView.findViewById(
                R.id.atkIcon).findViewById(R.id.iconLayout);
        if(record != null){
        	new AvatarIconLoader(
                    record, iconLayout,
                    81 * GameContext.density,
                    81 * GameContext.density);
            ViewUtils.setChildText((View) contentView, R.id.atkName, (Object) record.getLabel());
        }
        // The icons mirror each other: when the battle info reports status one, the attacker shows
        // the triumph icon and the defender the fail icon; otherwise it is the reverse.
        int atkr = R.drawable.btl_fail_icon;
        if (battleResult.getBattleInfo().isStatusOne()) {
            atkr = R.drawable.btl_tri_icon;
        }
        ViewUtils.setChildBackground(contentView, R.id.atkResult, atkr);

        Army def = battleResult.getDefendArmy();
        record = def.resolveTarget();
        iconLayout = (ViewGroup) contentView.findViewById(R.id.defIcon)
                .findViewById(R.id.iconLayout);
        if (record != null) {
            new AvatarIconLoader(
                    record, iconLayout,
                    81 * GameContext.density,
                    81 * GameContext.density);
            ViewUtils.setChildText((View) contentView, R.id.defName,
                    (Object) record.getLabel());
        }
        int defr = R.drawable.btl_tri_icon;
        if (battleResult.getBattleInfo().isStatusOne()) {
            defr = R.drawable.btl_fail_icon;
        }
        ViewUtils.setChildBackground(contentView, R.id.defResult, defr);
        
        ViewUtils.setChildText((View) contentView, R.id.atkTotal, (Object) String.valueOf(atk.getTotalLosses()));
        // Total loss is bonus count plus level. A side whose target is of the special kind shows
        // all of it as deaths and none as wounded. With bonus 30 and level 20, a normal side shows
        // 30 wounded and 20 dead, and a special one shows 0 and 50.
        ViewUtils.setChildText(contentView, R.id.atkTotalLoss, atk.getBonusCount() + atk.getLevel());
        if(atk.resolveTarget() == null || !atk.resolveTarget().isSpecialKind()){
        	ViewUtils.setChildText(contentView, R.id.atkHurt, atk.getBonusCount());
	        ViewUtils.setChildText(contentView, R.id.atkDeath, atk.getLevel());
        }else{
        	ViewUtils.setChildText(contentView, R.id.atkHurt, 0);
	        ViewUtils.setChildText(contentView, R.id.atkDeath, atk.getBonusCount() + atk.getLevel());
        }
        
        ViewUtils.setChildText(contentView, R.id.defTotalLoss, def.getBonusCount() + def.getLevel());
        ViewUtils.setChildText((View) contentView, R.id.defTotal, (Object) String.valueOf(def.getTotalLosses()));
        if(def.resolveTarget() == null || !def.resolveTarget().isSpecialKind()){
        	ViewUtils.setChildText(contentView, R.id.defHurt, def.getBonusCount());
	        ViewUtils.setChildText(contentView, R.id.defDeath, def.getLevel());
        }else{
        	ViewUtils.setChildText(contentView, R.id.defHurt, 0);
	        ViewUtils.setChildText(contentView, R.id.defDeath, def.getBonusCount() + def.getLevel());
        }
        lossDetailButton = (Button)contentView.findViewById(R.id.lossDetail);
        lossDetailButton.setOnClickListener(this);
        logDetailButton = (Button)contentView.findViewById(R.id.logDetail);
        logDetailButton.setOnClickListener(this);
        belowButton = (Button)contentView.findViewById(R.id.belowBtn);
        belowButton.setOnClickListener(this);
        // Without units, the bonus frame is hidden and the plain text area is shown instead.
        if(battleResult.hasUnits()){
            listView = (ViewGroup) contentView.findViewById(R.id.listView);
            List units = battleResult.getBattleInfo().getUnits();
            if(units != null && units.size() != 0){
            	for(Object obj : units){
            		UnitGroup ug = (UnitGroup)obj;
            		if(GameState.session.getUserId() == ug.getSlot()){
            			int hindex = battleResult.findIndex(ug.getId());
            			// Opens a level-up alert for the first group of the local user found in
            			// the battle with a nonzero count; the break keeps it to one alert.
            			if(-1 != hindex && ug.getCount()!=0){
            		        LevelUpAlert alert = new LevelUpAlert(
            		                ug,
            		                battleResult);
            		        alert.bindDialog();
            		        break;
            			}
            		}
            	}
            }
            List spoils = battleResult.getSpoils();
            if (spoils == null || spoils.size() == 0) {
                bindText();
            } else {
            	List others = new ArrayList();
            	List all = new ArrayList();
                for (Object o : spoils) {
                    BattleSpoil spoil = (BattleSpoil) o;
                    // Ready spoils of the local player from a march that plundered the fief go
                    // into the merged plunder, whatever happens to them below.
                    if (GameState.plunderedStore.isRecentlyPlundered(battleResult.getDefendArmy().getArrivalTime())
                            && battleResult.isLocalPlayer(spoil.getOwnerId())
                            && spoil.isReady()) {
                        all.add(spoil);
                    }
                    // Titled spoils whose reward text is blank are skipped, but only after the
                    // plunder check above has had its chance to collect them.
                    if (spoil.hasTitle()) {
                        String text = spoil.getReward().toText();
                        if (text == null || text.trim().length() == 0) {
                            continue;
                        }
                    }
                    // Spoils owned by the local player get their own line; those that
                    // isOtherPlayer accepts are kept for the button below.
                    if(spoil.getOwnerId() == GameState.session.getUserId()){
                    	ViewGroup line = (ViewGroup) context
	                            .inflate(R.layout.user_spoil_item);
	                    ViewGroup container = (ViewGroup) line.findViewById(
	                            R.id.line1);
	                    ViewGroup container1 = (ViewGroup) line.findViewById(
	                            R.id.line2);
	                    ViewUtils.setChildBackground(line,
	                            R.id.type, spoil.getTypeIcon());
	                    if(spoil.hasBestStars()){
	                    	// The star count is the battle info result; zero or less adds no
	                    	// stars.
	                    	int times = battleResult.getBattleInfo().getResult();
	                    	if(times > 0){
	                    		addBestStars(line, times);
	                    	}
	                    }
	                    // The line is attached only if addSpoilRows produced at least one row.
	                    if(addSpoilRows(spoil, container,container1) > 0){
	                    	listView.addView(line);
	                    }
                    }else if(battleResult.isOtherPlayer(spoil.getOwnerId())){
                    	others.add(spoil);
                    }
                }
                // With no own lines the bonus frame is hidden; the no-spoils text is shown only if
                // there is no plunder either.
                if(listView.getChildCount() == 0){
                	ViewUtils.hideChild(contentView, R.id.bonusFrame);
                }
                if(listView.getChildCount() == 0 && all.size() == 0){
                	bindText();
                }
                if(all.size() != 0){
                	ViewGroup line = (ViewGroup) context
                            .inflate(R.layout.user_spoil_item);
                	ViewGroup container = (ViewGroup) line.findViewById(
                            R.id.line1);
                    ViewGroup container1 = (ViewGroup) line.findViewById(
                            R.id.line2);
                    // The plunder line has no title, and the plunder frame is shown only when the
                    // merged spoil yields rows.
                    ViewUtils.hideChild(line, R.id.titleFrame);
                    BattleSpoil merged = mergeSpoils(all);
                    if(merged != null && addSpoilRows(merged, container,container1) > 0){
	                    ViewUtils.showChild(contentView, R.id.plunderFrame);
	                    ViewGroup plunderLayout = (ViewGroup)contentView.findViewById(R.id.plunderList);
                        plunderLayout.addView(line);
                    }
                }
                // The button label says whether it shows allies' or others' rewards, and a click
                // opens the collected list.
                if(others.size() != 0){
                	View bonusView = findView(R.id.otherBonus);
                	ViewUtils.show(bonusView);
                	if(battleResult.isAlly()){
                		ViewUtils.setViewText(bonusView, (Object) "查看盟友奖励");
                	}else{
                		ViewUtils.setViewText(bonusView, (Object) "查看他人奖励");
                	}
                	bonusView.setOnClickListener(new OtherBonusClickListener(this, others));
                }
            }
        } else {
            ViewUtils.hideChild(contentView, R.id.bonusFrame);
            ViewUtils.showChild(contentView, R.id.other);
        }
        if(battleResult.isLevelLimited()){
        	// The threshold comes from config and is parsed with Integer.valueOf, which throws on
        	// non-numeric text. Example: threshold 30 and a general at level 32 show the notice.
        	int level = Integer.valueOf(CacheManager.dictCache.getInt(1409, 21));
        	MarchInfo march = battleResult.findMarchInfo(GameState.session.getUserId());
        	if(march != null && march.getLevel() >= level){
        		ViewUtils.showChild(contentView, R.id.levelLimit);
        		ViewUtils.setChildText((View) contentView, R.id.levelLimit, (Object) (level + "级以上的将领只能在PVP中获得经验"));
        	}
        }
        context.addView(contentView);
    }

    /**
     * Shows the fixed message that no spoils were won in the text area and hides the item frame.
     */
    private void bindText(){
    	ViewUtils.showChild(contentView, R.id.other);
        ViewUtils.hideChild(contentView, R.id.thingFrame);
        String msg = "很抱歉,你没有获得战利品!";
        ViewUtils.setChildText((View) contentView, R.id.other, (Object) msg);
    }
    
    @Override
    protected final void recycleRoot() {
        // Undoes the addView done at the end of populate.
        context.removeView(contentView);
    }

    @Override
    public final void onClick(View v) {
    	// The loss button opens the hero list and the log button opens the battle log; the bottom
    	// button decides how to leave the page.
    	if(v == lossDetailButton){
    		HeroListPage page = new HeroListPage(battleResult);
    		page.bindDialog();
    	}else if(v == logDetailButton){
    		BattleLogAlert alert = new BattleLogAlert(battleResult);
    		alert.bindDialog();
    	}else if(v == belowButton){
    		// Since && binds tighter than ||, each step check pairs with its own done flag. Any
    		// pending guide step sends the player back to the castle, where the step runs, without
    		// the failure alert.
    		if(Step301.shouldTrigger() && !Step301.isDone() || Step501.shouldTrigger() && !Step501.isDone() 
    				|| Step901.checkBossStep() && !Step901.isBossStepShown()){
    			close();
    			context.getPanelView().refresh();
    		}else if(!isReplay && !battleResult.isWin() && GameState.session.getLevel() < CacheManager.dictCache.getInt(1409, 27) && Step401.isDone()){
    			close();
    			context.getPanelView().refresh();
    			new BattleFailedAlert().bindDialog();
    		}else{
    			// In every other case the screen is finished, and the extra reward dialog follows
    			// when extraReward holds heroes.
    			context.finishScreen();
    			if(extraReward != null && extraReward.getHeroes().size()>0){
    				RewardDialog dialog = new RewardDialog(extraReward);
    				dialog.bindDialog();
    			}
    		}
    	}
    }
    
}
