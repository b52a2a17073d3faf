/*
 * Renders a battle playback screen and supplies the animated effects that play on it. bindBattle
 * or bindBattleWithIcons stores the display battle, registers this screen through setView, copies
 * its state and calls open(); initViews reads that state, so a bind call must come first.
 * initViews inflates the field, caches every view the effect factories use and starts the
 * BattleAnimationSequence last. The remaining callbacks fill and update per-side grids of army
 * cells, which are located by their Integer tag (troop id, commander id, or -1 for empty, dead or
 * escaped cells). The leftTurn flag ties the factories together: createEffect2 with a result and
 * setVisible set it, and the hit, text and help-icon factories read it to choose between a side's
 * own view and the shared middle view.
 */
package com.branelia.kingdoms2.ui.e;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.audio.BackgroundMusic;
import com.branelia.kingdoms2.background.FixedSizeIconLoader;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.battle.display.AnimatedView;
import com.branelia.kingdoms2.battle.display.BattleAnimationSequence;
import com.branelia.kingdoms2.battle.display.CenterEffect;
import com.branelia.kingdoms2.battle.display.ClearTagEffect;
import com.branelia.kingdoms2.battle.display.DrawableEffect;
import com.branelia.kingdoms2.battle.display.EffectFactory;
import com.branelia.kingdoms2.battle.display.BringToFrontEffect;
import com.branelia.kingdoms2.battle.display.HelpIconEffect;
import com.branelia.kingdoms2.battle.display.LevelTextEffect;
import com.branelia.kingdoms2.battle.display.NameTextEffect;
import com.branelia.kingdoms2.battle.display.SkillBarEffect;
import com.branelia.kingdoms2.battle.display.SkillIconAnimation;
import com.branelia.kingdoms2.battle.display.SkillIconEffect;
import com.branelia.kingdoms2.battle.display.SlideEffect;
import com.branelia.kingdoms2.battle.display.TagEffect;
import com.branelia.kingdoms2.battle.display.TroopPortraitEffect;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.ItemViewBinder;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.NumberFormats;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyGroup;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Armprop;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.Building2;
import com.branelia.kingdoms2.model.IntPair;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.ResourceSlot;
import com.branelia.kingdoms2.model.UnitStats;
import com.branelia.kingdoms2.proto.BattleEffect;
import com.branelia.kingdoms2.proto.ThreeCounterMessage;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;
import com.branelia.kingdoms2.ui.dialog.SkillDialog;
import com.branelia.kingdoms2.ui.hero.BaseScreen;
import com.branelia.kingdoms2.ui.hero.BattleResultWindow;
import com.branelia.kingdoms2.ui.hero.CleanupListener;
import com.branelia.kingdoms2.ui.hero.EaseOutInterpolator;
import com.branelia.kingdoms2.ui.hero.FadeOutAnimationListener;
import com.branelia.kingdoms2.ui.hero.ItemClickListener;
import com.branelia.kingdoms2.ui.hero.SpoilClickListener;
import com.branelia.kingdoms2.ui.hero.SpoilTag;
import com.branelia.kingdoms2.ui.hero.VipSkipClickListener;
import com.branelia.kingdoms2.ui.listeners.ItemDetailClickListener;

import java.util.List;

public final class BattleView extends BaseScreen implements EffectFactory {

    /**
     * Display-layer battle this screen is registered with through setView; its getState feeds
     * battleData and its getRecord goes to the result window in close().
     */
    com.branelia.kingdoms2.battle.display.BattleView battle;

    /**
     * State copied at bind time; initViews reads background, army labels and the swapped flag from
     * it, setUnit reads the leader, and close() hands it to the result window.
     */
    public BattleData battleData;

    /**
     * Created in initViews with the battle, the refreshable and a CleanupListener, started at the
     * end of initViews, and cancelled by skipBattle and recycleRoot.
     */
    public BattleAnimationSequence sequence;
    private View skipButton;

    /**
     * Null after bindBattle, caller-supplied after bindBattleWithIcons; passed unchanged into the
     * sequence.
     */
    private Refreshable refreshable;
    /**
     * Containers of the attacker and defender army cells; findAmyGroup, setFlag and setList scan
     * their children by tag, while setUnits looks the same ids up on root itself.
     */
    private ViewGroup atkAmyGroup;
    private ViewGroup defAmyGroup;
    /**
     * Side frames that the slide, escape, portrait and bring-to-front effects animate, and that
     * clear() hides and resets.
     */
    private View leftFrame;
    private View rightFrame;
    private TextView leftCount;
    private TextView rightCount;
    /**
     * Per-side text views for floating effect text; midEffect is used instead when the acting
     * side's effect carries an offset other than -1.
     */
    private TextView leftEffect;
    private TextView midEffect;
    private TextView rightEffect;
    /**
     * Near-attack images; the middle one receives the hit when the acting side strikes, see
     * createEffect3 with a result.
     */
    private ImageView leftNearAtk;
    private ImageView midNearAtk;
    private ImageView rightNearAtk;
    private ImageView leftFarAtk;
    private ImageView rightFarAtk;
    private ImageView midFarAtk;
    /**
     * Hit overlays that CenterEffect places over the matching side frame.
     */
    private ImageView leftHit;
    private ImageView rightHit;
    /**
     * Holders of per-side skill icons whose Integer tags identify the skill; dispose() clears the
     * tags and hides the children so they can be reused.
     */
    private ViewGroup atkSkillGroup;
    private ViewGroup defSkillGroup;

    private ViewGroup root;

    public SkillDialog skillDialog;
    public DetailDialog detailDialog;

    /**
     * isPlaying is true only while playing is true and skipped is false; show() backs out of the
     * screen once either changes.
     */
    boolean playing = true;
    boolean skipped = false;
    /**
     * Set only by bindBattle and passed to the result window, so a screen bound through
     * bindBattleWithIcons reports false.
     */
    private boolean replay = false;
    /**
     * Static counters shared by every instance; dispose() zeroes both.
     */
    public static int animCount = 0;
    /**
     * True when the left side is acting; set by setVisible and by createEffect2 with a result,
     * read by the hit, text and help-icon factories to route output to the middle views.
     */
    private boolean leftTurn;

    /**
     * Counts below 100000 are shown whole; larger ones are divided by 10000 with truncation and
     * suffixed, so 99999 stays "99999" and 123456 becomes "12" followed by the suffix.
     */
    private static String formatCount(int count) {
        if (count < 100000)
            return String.valueOf(count);
        return count / 10000 + "万";

    }

    public static int animFlag = 0;

    /**
     * Replay binding: marks the screen as a replay and drops any refreshable before open(), so the
     * sequence is built with null.
     */
    public final void bindBattle(com.branelia.kingdoms2.battle.display.BattleView battle) {
        replay = true;
        this.battle = battle;
        this.battle.setView(this);

        this.battleData = battle.getState();
        refreshable = null;
        open();
    }

    /**
     * Same binding as bindBattle but keeps the caller's refreshable for the sequence and leaves
     * replay unchanged.
     */
    public final void bindBattleWithIcons(com.branelia.kingdoms2.battle.display.BattleView battle,
            Refreshable obj) {
        this.battle = battle;
        this.battle.setView(this);
        refreshable = obj;
        this.battleData = battle.getState();
        open();
    }

    /**
     * Fills one side's personal skill strip with the hero's skill icons, then possibly the
     * leader's icon, and makes the strip clickable only when it has something to show.
     */
    @Override
    public final void setUnit(MarchInfo hero, boolean isAttacker) {
        // Hidden first; it becomes visible only when skills or the leader icon are placed.
        ViewGroup ll = (ViewGroup) findView(isAttacker ? R.id.atkPerSkill
                : R.id.defPerSkill);
        ViewUtils.hide(ll);
        // Counts filled slots; it advances only when a child exists, so skills beyond the strip's
        // child count are dropped, and entries with a null skill are skipped without using a slot.
        int i = 0;
        if (hero != null) {
            List<Building2> ds = hero.getSkills();
            if (ds != null && ds.size() != 0) {
                ViewUtils.show(ll);
                for (Building2 eq : ds) {
                    if (eq.getSkill() == null)
                        continue;
                    Drawable img = CacheManager.villageCache.getIcon(eq
                            .getSkill().getIconName(), true);
                    ImageView iv = (ImageView) ll.getChildAt(i);
                    if (iv != null) {
                        ViewUtils.show(iv);
                        iv.setImageDrawable(img);
                        i++;
                    }
                }
            }
        }
        // Leader of the battle info, possibly null; it is shown on at most one of the two calls.
        UnitStats uf = battleData.getBattleInfo().getLeader();
        // The defender's skill is shown on the defender's side only. Unless the battle is swapped,
        // the flag is inverted, so the icon lands on the call made with isAttacker false. The
        // inverted flag also decides tag.count below.
        if (!battleData.isSwapped())
            isAttacker = !isAttacker;
        // The leader icon goes into the first slot after the skills; with three slots and three
        // skills getChildAt returns null and no icon is drawn.
        if (isAttacker && uf != null) {
            ViewUtils.show(ll);
            ImageView iv = (ImageView) ll.getChildAt(i);
            if (iv != null) {
                ViewUtils.show(iv);
                Drawable img = CacheManager.villageCache
                        .getIcon(uf.getTypeId(), true);
                iv = (ImageView) ll.getChildAt(i);
                iv.setImageDrawable(img);
            }
        }
        // Only a visible strip can receive a click handler.
        if (ViewUtils.isVisible(ll)) {
            SpoilTag tag = new SpoilTag(this);
            if (hero != null) {
                tag.itemList = hero.getSkills();
                tag.heroList = hero.getArmyGroups();
            }
            // The leader type id is stored only on the side that received its icon.
            if (isAttacker && uf != null)
                tag.count = uf.getTypeId();
            // When there are no skills, no army groups and no leader id, the strip gets neither
            // tag nor listener; otherwise ItemClickListener reads the SpoilTag from the strip.
            if ((tag.itemList == null || tag.itemList.size() == 0)
                    && (tag.heroList == null || tag.heroList.size() == 0)
                    && -1 == tag.count)
                ;
            else {
                ll.setTag(tag);
                ll.setOnClickListener(new ItemClickListener(this));
            }
        }

    }

    /**
     * Builds one side's army grid: an optional hero card, one cell per unit, then empty cells up
     * to eight.
     */
    @Override
    public final void setUnits(List<ResourceSlot> units, MarchInfo hero,
            boolean isAttacker, List<ThreeCounterMessage> losses) {
        ViewGroup atkAmy = null;
        if (isAttacker)
            atkAmy = (ViewGroup) root.findViewById(R.id.atkAmy);
        else
            atkAmy = (ViewGroup) root.findViewById(R.id.defAmy);
        View item = null;
        if (hero != null) {
            // The hero card shows at most three army-group icons, one per child of its skill row;
            // further groups are iterated but ignored.
            item = context.inflate(R.layout.combat_hero_grid);
            ItemViewBinder.bindCard((ViewGroup) item, hero);
            List<ArmyGroup> groups = hero.getArmyGroups();
            ViewGroup skill = (ViewGroup) item.findViewById(R.id.skill);
            int i = 0;
            for (ArmyGroup grp : groups) {
                if (i < 3) {
                    ViewUtils.show(skill.getChildAt(i));
                    ViewUtils.setBackground(skill.getChildAt(i), grp.getHeroTroopName()
                            .getIcon());
                    i++;
                }
            }
            // Tagged with the commander id so tag scans can match the card like any troop cell.
            item.setTag(hero.getCommanderId());
            item.setOnClickListener(new ItemDetailClickListener(hero));
        }
        if (item != null)
            atkAmy.addView(item);

        // With no units the method ends after the hero card, so no empty padding cells are added
        // either.
        if (units == null || units.size() == 0)
            return;
        for (ResourceSlot ru : units) {
            // Each unit cell shows getMaxLevel in seq, the troop icon at the fixed icon size, the
            // category background, an up marker when the hero's arm props include the troop, and
            // the formatted count.
            item = context.inflate(R.layout.combat_amy_grid);

            ViewUtils.setChildText(item, R.id.seq, String.valueOf(ru.getMaxLevel()));
            // A GameException from the troop lookup is logged; the cell is still tagged and added,
            // but without icon, count or click handler.
            try {
                ItemData fw = (ItemData) CacheManager.troopTable.get(ru.getId());
                new FixedSizeIconLoader(
                        fw.getDescription(), item.findViewById(R.id.icon),
                        GameContext.iconWidth, GameContext.iconHeight);
                ViewUtils.setBackground(item.findViewById(R.id.troopBg),
                        R.drawable.has_troop_bg);
                ViewUtils.setChildBackground(item, R.id.armType, fw.getCategory());
                if (hero != null && Armprop.contains(hero.getArmProps(), fw))
                    ViewUtils.showChild(item, R.id.up);
                ViewUtils.setChildText(item, R.id.cnt, formatCount(ru.getCount()));
                item.setOnClickListener(new SpoilClickListener(this, fw, losses));
            } catch (GameException ignore) {
                ignore.printStackTrace();
            }
            // The troop id tag is how findAmyGroup, setFlag, setPosition and setList find this
            // cell later.
            item.setTag(ru.getId());
            atkAmy.addView(item);
        }
        // Pads to eight cells: five units add three empty cells, eight or more add none because
        // the bound is then zero or negative.
        for (int j = 0; j < 8 - units.size(); j++) {
            item = context.inflate(R.layout.null_amy);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Tag -1 marks a slot with no live troop; setFlag leaves such cells untouched.
            item.setTag(-1);
            atkAmy.addView(item);
        }
    }

    /**
     * Records which side is acting; no view visibility changes here.
     */
    @Override
    public final void setVisible(boolean isLeft) {
        leftTurn = isLeft;

    }

    /**
     * Brings the acting side's frame forward while the given animation runs.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation countAnimation) {
        BringToFrontEffect view = new BringToFrontEffect(
                (isLeft ? leftFrame : rightFrame), countAnimation);
        return view;
    }

    /**
     * Shows the given portrait drawable in the side frame, with the side passed on so the effect
     * can mirror it.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation squareAnimation, Drawable square) {
        TroopPortraitEffect view = new TroopPortraitEffect(
                (isLeft ? leftFrame : rightFrame), isLeft, squareAnimation, square);
        return view;
    }

    /**
     * Splits the count into digits, turns them into skin tags with the btl_b_ prefix and writes
     * them after the fixed marker into the side's count view.
     */
    @Override
    public final void setCount(boolean isLeft, int current) {
        String strLife = ImageUtil.buildSkinTags(
                NumberFormats.splitDigits(current), "btl_b_");
        if (isLeft)
            ViewUtils.setPlainHtmlText(leftCount, "#btl_cnt_below#" + strLife);
        else
            ViewUtils.setPlainHtmlText(rightCount, "#btl_cnt_below#" + strLife);
    }

    /**
     * Nulls the backgrounds of the amy and shadow children when present, leaving the frame empty
     * for the next troop.
     */
    private static void clearAmyBackground(View view) {
        View amy = view.findViewById(R.id.amy);
        if (amy != null) {
            amy.setBackgroundDrawable(null);

        }
        amy = view.findViewById(R.id.shadow);
        if (amy != null) {
            amy.setBackgroundDrawable(null);

        }
    }

    /**
     * Resets the stage between actions: frames become invisible but keep their layout space, their
     * images and running animations are removed, and the middle skill bar loses its background,
     * icon and name.
     */
    @Override
    public final void clear() {
        ViewUtils.makeInvisible(leftFrame);
        ViewUtils.makeInvisible(rightFrame);
        clearAmyBackground(leftFrame);
        clearAmyBackground(rightFrame);
        leftFrame.clearAnimation();
        rightFrame.clearAnimation();

        View view = root.findViewById(R.id.midSkill);
        view.setBackgroundDrawable(null);
        view.findViewById(R.id.icon).setBackgroundDrawable(null);
        ViewUtils.setViewText(view.findViewById(R.id.name), "");
    }

    /**
     * Puts a skill drawable on a troop cell found by id; the skill view and its background are
     * shown on first use, and a null drawable hides only the background while keeping the skill
     * view.
     */
    @Override
    public final void setIcon(boolean isleft, int armyId, Drawable drawable) {
        ViewGroup item = findAmyGroup(isleft, armyId);
        if (item != null) {
            ImageView sk = (ImageView) (item.findViewById(R.id.skill));
            if (ViewUtils.isGone(sk)) {
                ViewUtils.show(sk);
                ViewUtils.showChild(item, R.id.skill_bg);
            }
            if (drawable == null)
                ViewUtils.makeChildInvisible(item, R.id.skill_bg);
            sk.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Linear scan that skips ImageView children and returns the first cell whose Integer tag
     * equals the id, or null; dead, escaped and empty cells carry -1 and so never match a real
     * troop id.
     */
    private ViewGroup findAmyGroup(boolean isleft, int groupid) {
        final ViewGroup amyParent = isleft ? atkAmyGroup : defAmyGroup;

        for (int i = 0; i < amyParent.getChildCount(); i++) {
            View item = amyParent.getChildAt(i);
            if (item instanceof ImageView)
                continue;
            Object tag = item.getTag();
            if (tag != null && groupid == (Integer) tag)
                return (ViewGroup) item;
        }
        return null;
    }

    /**
     * A null parent is ignored; cleared tags let the skill-icon factories treat each child as free
     * again.
     */
    private static void resetGroupChildren(ViewGroup parent) {
        if (parent != null) {

            for (int i = 0; i < parent.getChildCount(); i++) {
                View item = parent.getChildAt(i);
                item.setTag(null);
                ViewUtils.hide(item);
            }
        }
    }

    /**
     * Highlights the cell tagged with armyFlag, showing selBg and state with a target role when
     * removed and an active role otherwise, and makes those views invisible on every other live
     * cell; cells tagged -1 keep their die or escape marker.
     */
    @Override
    public final void setFlag(boolean isLeft, int armyFlag, boolean removed) {
        final ViewGroup messageParent = isLeft ? atkAmyGroup : defAmyGroup;

        for (int i = 0; i < messageParent.getChildCount(); i++) {
            View item = messageParent.getChildAt(i);
            if (item instanceof ImageView)
                continue;
            Object tag = messageParent.getChildAt(i).getTag();
            if (tag != null && armyFlag == (Integer) tag) {
                ViewUtils.show(item.findViewById(R.id.selBg));
                ViewUtils.show(item.findViewById(R.id.state));
                View role = item.findViewById(R.id.role);
                if (removed) {
                    role.setBackgroundResource(R.drawable.btl_target);
                } else {
                    role.setBackgroundResource(R.drawable.btl_active);
                }
            } else if (-1 != (Integer) tag) {
                ViewUtils.makeInvisible(item.findViewById(R.id.selBg));
                ViewUtils.makeInvisible(item.findViewById(R.id.state));
            }
        }
    }

    /**
     * Updates the cell's count; when it reaches zero the cell gets the die role, loses its
     * selection background and is retagged -1 so later lookups skip it.
     */
    @Override
    public final void setPosition(boolean isLeft, ResourceSlot slot) {
        ViewGroup item = findAmyGroup(isLeft, slot.getId());
        if (item != null) {
            ViewUtils.setChildText(item, R.id.cnt, formatCount(slot.getCount()));
            if (slot.getCount() == 0) {
                ViewUtils.hideChild(item, R.id.selBg);
                View state = item.findViewById(R.id.state);

                ViewUtils.isGone(state);
                ViewUtils.show(state);

                ViewUtils.setChildBackground(item, R.id.role, R.drawable.btl_die);
                item.setTag(-1);
            }
        }
    }

    /**
     * For every cell whose tag equals a loss entry's kind, writes the absolute loss value as btl_
     * skin digits and floats it upward with a fade listener, so a value of -120 shows as 120.
     */
    @Override
    public final void setList(boolean isLeft, List<BattleEffect> losses) {
        final ViewGroup messageParent = isLeft ? atkAmyGroup : defAmyGroup;

        for (int i = 0; i < messageParent.getChildCount(); i++) {
            View item = messageParent.getChildAt(i);
            if (item instanceof ImageView)
                continue;
            Object tag = messageParent.getChildAt(i).getTag();
            // When several entries match one cell, each rewrites the text and restarts the
            // animation, so the last entry remains.
            for (BattleEffect item1 : losses) {
                if (tag == null || !item1.getKind().equals((Integer) tag))
                    continue;
                TextView text = (TextView) item.findViewById(R.id.loss);
                ViewUtils.setPlainHtmlText(
                        text,
                        ""
                                + ImageUtil.buildSkinTags(NumberFormats
                                        .splitDigits(Math.abs(item1.getValue()
                                                .intValue())), "btl_"));
                // Moves the text from its place to 30 pixels higher over 900 ms, eased out.
                TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -30);
                ta.setDuration(900);
                ta.setAnimationListener(new FadeOutAnimationListener(this, text));
                ta.setInterpolator(new EaseOutInterpolator(this));
                text.startAnimation(ta);
            }
        }

    }

    /**
     * Clears the side's HP text.
     */
    @Override
    public final void setActive(boolean isLeft) {
        ViewUtils.setPlainHtmlText(isLeft ? findView(R.id.lAmyHP) : findView(R.id.rAmyHP), "");
    }

    /**
     * Writes the HP as btl_ skin digits after the HP marker; negative values are clamped, so -15
     * shows as 0.
     */
    @Override
    public final void setLevel(boolean isLeft, int hp) {
        ViewUtils.setPlainHtmlText(isLeft ? findView(R.id.lAmyHP) : findView(R.id.rAmyHP),
                "#btl_amy_hp# " + ImageUtil.buildSkinTags(NumberFormats
                        .splitDigits(hp < 0 ? 0 : hp), "btl_"));
    }

    @Override
    protected final void init() {

    }

    /**
     * Clears the side's count text.
     */
    @Override
    public final void setSelected(boolean isLeft) {
        ViewUtils.setPlainHtmlText(isLeft ? findView(R.id.lAmyCnt) : findView(R.id.rAmyCnt), "");
    }

    /**
     * When the playback was skipped or has ended while hidden, showing the screen again
     * immediately leaves it through onBack.
     */
    @Override
    public final void show() {
        super.show();
        // The overlays stay hidden while shown; hide() shows them again.
        context.hideOverlays();
        if (skipped || !playing) {
            context.onBack();
        }
    }

    @Override
    public final void hide() {
        super.hide();
        context.showOverlays();
    }

    @Override
    protected final View getRootView() {
        return root;
    }

    /**
     * Requires battle and battleData from a bind call; builds labels, badges and view references
     * before starting playback.
     */
    @Override
    protected final void initViews() {
        this.root = (ViewGroup) context.inflate(R.layout.combat_field);

        ViewUtils.setChildBackground(root, R.id.bg, battleData.getBackgroundName());
        sequence = new BattleAnimationSequence(battle, refreshable, new CleanupListener(this));

        ArmyRecord ar = battleData.getLeftArmy().resolveTarget();
        if (ar != null) {
            // Label is the army's label followed by a parenthesised total taken from
            // getTotalLosses.
            StringBuilder sb = new StringBuilder(ar.getLabel()).append(
                    "(#arm#总兵力").append(battleData.getLeftArmy().getTotalLosses()).append(
                    ")");
            ViewUtils.setPlainHtmlText(findView(R.id.atkName), sb.toString());
            // Unswapped battles give the left side the attack badge and the right side the defence
            // badge; a swapped battle reverses both.
            int atkId = !battleData.isSwapped() ? R.drawable.btl_atk
                    : R.drawable.btl_def;
            ViewUtils.setBackground(findView(R.id.atkAttr), atkId);
        }

        ArmyRecord ad = battleData.getRightArmy().resolveTarget();
        if (ad != null) {
            StringBuilder sbad = new StringBuilder(ad.getLabel()).append(
                    "(#arm#总兵力").append(battleData.getRightArmy().getTotalLosses())
                    .append(")");
            ViewUtils.setPlainHtmlText(findView(R.id.defName), sbad.toString());
            int defId = !battleData.isSwapped() ? R.drawable.btl_def
                    : R.drawable.btl_atk;
            ViewUtils.setBackground(findView(R.id.defAttr), defId);
        }

        // Every view the factories use is cached here before sequence.start(), so no effect is
        // created against an unset field.
        this.skipButton = findView(R.id.skip);
        skipButton.setOnClickListener(new VipSkipClickListener(this));
        atkAmyGroup = (ViewGroup) findView(R.id.atkAmy);
        defAmyGroup = (ViewGroup) findView(R.id.defAmy);
        leftFrame = findView(R.id.lAmyFrame);
        rightFrame = findView(R.id.rAmyFrame);
        leftCount = (TextView) findView(R.id.lAmyCnt);
        rightCount = (TextView) findView(R.id.rAmyCnt);

        leftEffect = (TextView) findView(R.id.lEff);
        midEffect = (TextView) findView(R.id.midEff);
        rightEffect = (TextView) findView(R.id.rEff);
        leftNearAtk = (ImageView) findView(R.id.lNearAtk);
        midNearAtk = (ImageView) findView(R.id.midNearAtk);
        rightNearAtk = (ImageView) findView(R.id.rNearAtk);
        leftFarAtk = (ImageView) findView(R.id.lFarAtk);
        rightFarAtk = (ImageView) findView(R.id.rFarAtk);
        midFarAtk = (ImageView) findView(R.id.midFarAtk);
        leftHit = (ImageView) findView(R.id.lHit);
        rightHit = (ImageView) findView(R.id.rHit);
        atkSkillGroup = (ViewGroup) findView(R.id.atkSkill);
        defSkillGroup = (ViewGroup) findView(R.id.defSkill);

        // The right near-attack image starts with the beaten bitmap as its background.
        rightNearAtk.setBackgroundDrawable(ImageUtil.createBitmapDrawable("btl_beaten"));

        // Battle music starts here; close() restores the previous track.
        BackgroundMusic.getInstance().play(R.raw.battle_default);
        context.addView(root);
        skillDialog = new SkillDialog();
        detailDialog = new DetailDialog();
        // Started last, once the root is attached and the dialogs exist.
        sequence.start();
    }

    /**
     * Detaches the root, restores the overlays, stops the sequence and requests a garbage
     * collection.
     */
    @Override
    protected final void recycleRoot() {
        context.removeView(root);
        context.showOverlays();
        // Cancels playback after the view is removed and the overlays shown again.
        sequence.cancel();
        System.gc();
    }

    /**
     * After the base close, restores the previous music and passes the battle data, the battle
     * record and the replay flag to a new result window.
     */
    @Override
    public final void close() {
        super.close();
        BackgroundMusic.getInstance().resumePrevious();
        BattleResultWindow win = new BattleResultWindow();
        win.setData(battleData, battle.getRecord(), replay);
    }

    /**
     * Hit effect on the target side: when the left side is acting, a left target uses the middle
     * image offset by result plus 50dp and a right target its own image with offset 0, with the
     * mirror case for right turns; at density 2 and result 300 the offset is 400 or 200, truncated
     * to int.
     */
    @Override
    public final AnimatedView createEffect3(boolean isLeft,
            Animation countAnimation, int result) {
        int offset;
        if (isLeft) {
            ImageView image = leftTurn ? midNearAtk : leftNearAtk;
            offset = leftTurn ? (int) (result + 50 * GameContext.density) : 0;
            DrawableEffect effect = new DrawableEffect(image, countAnimation,
                    GameContext.getInstance().getDrawable(R.drawable.btl_beaten),
                    offset, "dead_m.ogg");
            return effect;
        }
        ImageView image = leftTurn ? rightNearAtk : midNearAtk;
        offset = leftTurn ? 0 : (int) (result - 50 * GameContext.density);
        DrawableEffect effect = new DrawableEffect(image, countAnimation,
                ImageUtil.createBitmapDrawable("btl_beaten"),
                offset, "dead_m.ogg");
        return effect;
    }

    /**
     * Writes the round number as skin digits with the num prefix, then animates the middle round
     * banner.
     */
    @Override
    public final AnimatedView createEffect(Animation skillAnimation,
            int round) {
        View images = root.findViewById(R.id.midRound);
        ViewUtils.setPlainHtmlText(findView(R.id.roundNum), ImageUtil.buildSkinTags(NumberFormats
                .splitDigits(round), "num"));
        return new AnimatedView(images, skillAnimation, true);
    }

    /**
     * Animates the middle skill bar as is.
     */
    @Override
    public final AnimatedView createEffect(Animation skillAnimation) {
        View images = root.findViewById(R.id.midSkill);
        return new AnimatedView(images, skillAnimation, true);
    }

    /**
     * Marks the troop as escaped: selection hidden, escape role shown, tag set to -1 so later
     * scans skip it, and the side frame plays the escape animation.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft, int armyId,
            Animation escapeAnimation) {
        ViewGroup item = findAmyGroup(isLeft, armyId);
        ViewUtils.hideChild(item, R.id.selBg);
        ViewUtils.showChild(item, R.id.state);
        ViewUtils.setBackground(item.findViewById(R.id.role), R.drawable.btl_escape);
        item.setTag(-1);
        return new AnimatedView(isLeft ? leftFrame : rightFrame,
                escapeAnimation, true);
    }

    /**
     * Shows the skill icon and name on the middle skill bar, tied to the acting side's frame.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation skillAnimation, Drawable skillIcon, String skillName) {
        View images = root.findViewById(R.id.midSkill);
        View parent = isLeft ? leftFrame : rightFrame;
        return new SkillBarEffect(images, parent, skillAnimation,
                skillIcon, skillName);
    }

    /**
     * Returns null only when the side's skill group has no children.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation skillAnimation, int skillId) {
        ViewGroup parent = isLeft ? atkSkillGroup : defSkillGroup;
        View help = null;
        // stops on the matching icon, otherwise ends on the last one
        for (int i = 0; i < parent.getChildCount(); i++) {
            help = parent.getChildAt(i);
            if (help.getTag() != null && (Integer) help.getTag() == skillId)
                break;
        }
        return help != null ? new ClearTagEffect(help, skillAnimation) : null;
    }

    /**
     * Routes effect text: the side's own view with offset 0, unless that side is acting and spoil
     * is not -1, then the middle view with spoil as offset; left, leftTurn true and spoil 40 gives
     * midEffect with 40.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation textAnimation, String text, int spoil) {
        int offset = 0;
        TextView view;
        if (isLeft) {
            view = leftEffect;
            if (leftTurn && -1 != spoil) {
                view = midEffect;
                offset = spoil;
            }
        } else {
            view = rightEffect;
            if (!leftTurn && -1 != spoil) {
                view = midEffect;
                offset = spoil;
            }
        }
        return new NameTextEffect(view, textAnimation, text, offset);
    }

    /**
     * Same routing as the name text factory, producing a LevelTextEffect.
     */
    @Override
    public final AnimatedView createEffect2(boolean isLeft,
            Animation squareAnimation, String text, int spoil) {
        int offset = 0;
        TextView view;
        if (isLeft) {
            view = leftEffect;
            if (leftTurn && -1 != spoil) {
                view = midEffect;
                offset = spoil;
            }
        } else {
            view = rightEffect;
            if (!leftTurn && -1 != spoil) {
                view = midEffect;
                offset = spoil;
            }
        }
        return new LevelTextEffect(view, squareAnimation, text, offset);
    }

    /**
     * Arrow shot from the side's far-attack image at the given angle, with its sound set.
     */
    @Override
    public final AnimatedView createEffect4(boolean isLeft,
            Animation defaultAnimation, int angle) {
        AnimatedView image = new SkillIconEffect(isLeft ? leftFarAtk : rightFarAtk,
                defaultAnimation, isLeft, angle);
        image.setSound("g_arrow.ogg");
        return image;
    }

    /**
     * Plays the hit overlay centred on the side's frame.
     */
    @Override
    public final AnimatedView createEffect3(boolean isLeft,
            Animation squareAnimation) {
        return isLeft ? new CenterEffect(leftHit, leftFrame, squareAnimation)
                : new CenterEffect(rightHit, rightFrame, squareAnimation);
    }

    /**
     * Plain animation of the side frame; unlike the other frame effects it passes false as the
     * third argument.
     */
    @Override
    public final AnimatedView createEffect2(boolean isLeft,
            Animation countAnimation) {

        AnimatedView view = new AnimatedView((isLeft ? leftFrame : rightFrame),
                countAnimation, false);
        return view;
    }

    /**
     * Sets the acting side before sliding, so later routing follows it; the right side gets the
     * mirrored value, so result 120 slides the left frame by 120 and the right by -120.
     */
    @Override
    public final AnimatedView createEffect2(boolean isLeft,
            Animation countAnimation, int result) {
        if (isLeft) {
            leftTurn = true;
            return new SlideEffect(leftFrame, countAnimation, result);
        }

        leftTurn = false;
        return new SlideEffect(rightFrame, countAnimation, -result);
    }

    /**
     * Same routing as the text factories, using count as the offset for the help icon over the
     * side frame.
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation skillicon, Drawable icon, int count) {
        int offset = 0;
        TextView text;
        View parent;
        if (isLeft) {
            parent = leftFrame;
            text = leftEffect;
            if (leftTurn && -1 != count) {
                text = midEffect;
                offset = count;
            }
        } else {
            parent = rightFrame;
            text = rightEffect;
            if (!leftTurn && -1 != count) {
                text = midEffect;
                offset = count;
            }
        }

        return new HelpIconEffect(text, skillicon, parent, icon, offset);
    }

    /**
     * Reuses the first skill holder whose tag is null or equals id.first, in child order, so a
     * free holder before a matching one wins; without one, a 26dp square holder is added (52 px at
     * density 2).
     */
    @Override
    public final AnimatedView createEffect(boolean isLeft,
            Animation countAnimation, IntPair id, Drawable skillIcon) {
        ViewGroup parent = isLeft ? atkSkillGroup : defSkillGroup;
        View help = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Integer tag = (Integer) parent.getChildAt(i).getTag();
            if (tag == null || tag.equals(id.first)) {
                help = parent.getChildAt(i);
                ViewUtils.show(help);
                break;
            }
        }
        if (help == null) {
            help = GameContext.getInstance().inflate(R.layout.skill_item);
            parent.addView(help, new ViewGroup.LayoutParams(
                    (int) (26 * GameContext.density), (int) (26 * GameContext.density)));
        }
        return new SkillIconAnimation(help, countAnimation,
                skillIcon, id);
    }

    /**
     * Same holder lookup; a holder without a tag gets the close animation through
     * SkillIconAnimation, a tagged one gets the open animation through TagEffect, both with the
     * buff sound.
     */
    @Override
    public final AnimatedView createEffect(boolean isleft,
            Animation closeAnimation, Animation openAmimation, IntPair id,
            Drawable skillIcon) {
        ViewGroup parent = isleft ? atkSkillGroup : defSkillGroup;
        View help = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Integer tag = (Integer)parent.getChildAt(i).getTag();
            if (tag == null || tag.equals(id.first)) {
                help = parent.getChildAt(i);
                ViewUtils.show(help);
                break;
            }
        }
        if (help == null) {
            help = GameContext.getInstance().inflate(R.layout.skill_item);
            parent.addView(help, new ViewGroup.LayoutParams(
                    (int) (26 * GameContext.density), (int) (26 * GameContext.density)));
        }
        if (help.getTag() == null) {
            SkillIconAnimation sk = new SkillIconAnimation(help,
                    closeAnimation, skillIcon, id);

            sk.setSound("buff.ogg");
            return sk;
        }
        TagEffect tag = new TagEffect(help, openAmimation, id);
        tag.setSound("buff.ogg");
        return tag;
    }

    /**
     * Zeroes the static counters and frees both skill groups so the next playback starts with
     * empty holders.
     */
    @Override
    public final void dispose() {
        animCount = 0;
        animFlag = 0;
        resetGroupChildren(atkSkillGroup);
        resetGroupChildren(defSkillGroup);
    }

    public final boolean isPlaying() {
        return !skipped && playing;
    }

    /**
     * Marks the playback as skipped and cancels the sequence, so isPlaying turns false.
     */
    public final void skipBattle() {
        skipped = true;
        sequence.cancel();
    }

    /**
     * Called when the sequence has ended, so the next show() leaves the screen.
     */
    public final void stopPlaying() {
        playing = false;
    }

    /**
     * Stops the attack, hit and effect-text animations; the side frames are reset separately by
     * clear().
     */
    public final void clearAnimations() {
        leftNearAtk.clearAnimation();
        rightNearAtk.clearAnimation();
        midNearAtk.clearAnimation();
        leftFarAtk.clearAnimation();
        rightFarAtk.clearAnimation();
        midFarAtk.clearAnimation();
        leftHit.clearAnimation();
        rightHit.clearAnimation();
        leftEffect.clearAnimation();
        rightEffect.clearAnimation();
        midEffect.clearAnimation();

    }

}
