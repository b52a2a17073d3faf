/*
 * Plays back a recorded battle, turning one event per call into batches of on-screen effects.
 * nextSteps reads the next BattleEvent from BattleData, updates that data's army slots (counts,
 * totals, buff entries) and asks the EffectFactory from setView to build animated effects. Each
 * batch is a list, and the batches are collected in the shared steps list, which is cleared at the
 * start of each call and returned again. setView must be called before nextSteps handles most
 * event types. targetX carries a screen position from a TARGET event to later labels, deaths and
 * run-aways.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.TroopTable;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ImageUtil;
import com.branelia.kingdoms2.helper.NumberFormats;
import com.branelia.kingdoms2.model.Army;
import com.branelia.kingdoms2.model.BattleData;
import com.branelia.kingdoms2.model.BattleEvent;
import com.branelia.kingdoms2.model.IntPair;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.ResourceSlot;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.BattleEffect;
import com.branelia.kingdoms2.proto.BattleEventType;

import java.util.ArrayList;
import java.util.List;

public final class BattleView {
	private BattleData state;
	private EffectFactory view;

	/**
	 * Batches of effects for the current event; each element is itself a list, and effects in one
	 * list belong to the same step.
	 */
	private ArrayList steps = new ArrayList();
	private AnimationFactory animations = new AnimationFactory();
	/**
	 * Position of the next event to consume; every call to nextSteps that finds an event advances
	 * it by exactly one, even if no effects are produced.
	 */
	private int index = 0;
	/**
	 * Counts ACT events starting at 1 and is passed to the ACT idle effect, so each action gets
	 * its own number.
	 */
	private int actIndex = 1;
	/**
	 * leftFirst and rightFirst are always opposite and are only passed to isLeftSide to map an
	 * event to a screen side.
	 */
	private boolean leftFirst;
	private boolean rightFirst;
	/**
	 * Chooses which icon cache SKILL events use.
	 */
	private boolean skinned;

	/**
	 * X position of the current target, or -1 after a TARGET event whose target is a special
	 * troop.
	 */
	private int targetX = -1;
	/**
	 * gap and margin are in density-independent units and are multiplied by GameContext.density
	 * before use.
	 */
	private static int gap = 40;
	private static int margin = 10;

	public BattleView(BattleData state, RewardBundle record) {
		this.state = state;
		leftFirst = !state.isSwapped();
		rightFirst = state.isSwapped();
		skinned = state.getBattleInfo().isFlagged();
		this.record = record;
	}

	/**
	 * Uses an equality test, so it turns true as soon as the last event has been consumed.
	 */
	public final boolean isFinished() {
		return index == state.getEvents().size();
	}

	/**
	 * Returns null once all events are consumed; otherwise returns the shared steps list, which
	 * may be empty for events that only change state.
	 */
	public final ArrayList nextSteps() {
		ArrayList vfs = null;
		if (index < state.getEvents().size()) {
			steps.clear();
			BattleEvent ee = (BattleEvent) state.getEvents().get(index++);
			switch (BattleEventType.fromNumber(ee.getType())) {
			case BATTLE_EVENT_BEHEADED:
			case BATTLE_EVENT_DEMAGE:
				boolean left = ee.isLeftSide(leftFirst, rightFirst);
				List a2g = new ArrayList();
				List g2a = new ArrayList();
				List gIn = new ArrayList();
				// For a basic troop the attacker nudges forward, and the target jolts at targetX
				// only if the event carries effects. For other troops the item data decides the
				// slide-in; if the lookup throws, the error is printed and no slide-in is added.
				if (CacheManager.troopTable.isBasicTroop(ee.getTargetId())) {
					a2g.add(view.createEffect(left, animations
							.nudgeHorizontal(left)));
					if (ee.hasEffects()) {
						g2a.add(view.createEffect3(!left, animations
								.jolt(!left), targetX));
					}
				} else {
					ItemData bean = null;
					try {
						bean = (ItemData) CacheManager.troopTable
								.get(ee.getTargetId());
					} catch (GameException e) {
						e.printStackTrace();
					}
					if (bean != null) {
						a2g.add(view.createEffect4(left, animations.slideIn(
								left), bean.getUseType()));
					}
				}
				// Zoom-pop and shake go into one list so both play together on the target side.
				if (ee.hasEffects()) {
					TroopTable.isSpecialTroop(ee.getTargetIndex());
					gIn.add(view.createEffect3(!left, animations.zoomInPop()));
					gIn.add(view.createEffect2(!left, animations.shake(!left)));
				}
				// Order matters: attacker move, then target jolt, then impact. Empty lists are
				// dropped by addSteps.
				addSteps(a2g);
				addSteps(g2a);
				addSteps(gIn);
				break;
			case BATTLE_EVENT_ROUND:
				// Only the first round (sequence 0) reloads both armies' unit displays, left side
				// first.
				if (ee.getSkill().getSequence() == 0) {
					Army l = state.getLeftArmy();
					Army r = state.getRightArmy();
					List lEffs = l.getEffects();
					List rEffs = r.getEffects();
					MarchInfo lM = l.getMarch();
					MarchInfo rM = r.getMarch();
					List lW = l.getNotes();
					List rW = r.getNotes();
					view.setUnits(lEffs, lM, true, lW);
					view.setUnits(rEffs, rM, false, rW);
					state.getBattleInfo().getStatus();
					view.setUnit(lM, true);
					state.getBattleInfo().getStatus();
					view.setUnit(rM, false);
				}
				break;
			case BATTLE_EVENT_NUM:
				applyNumChange(ee);
				break;
			case BATTLE_EVENT_FALL_HP:
				applyFallHp(ee);
				break;
			case BATTLE_EVENT_SKILL:
				left = ee.isLeftSide(leftFirst, rightFirst);
				boolean hero = TroopTable.isSpecialTroop(ee.getTargetId());
				String text = ee.getSkill().getText();
				List ins = new ArrayList();
				// The skill amount is the icon key, looked up in the village cache when the battle
				// is flagged and in the map cache otherwise.
				Drawable d = skinned ? CacheManager.villageCache.getIcon(ee
						.getSkill().getAmount(), false) : CacheManager.mapCache
						.getIcon(ee.getSkill().getAmount());
				ins.add(view.createEffect(left, animations.scaleDown(),
								d, text));
				List rem = new ArrayList();
				// A separate idle batch after the skill effect acts as a pause before the next
				// event.
				rem.add(view.createEffect(animations.idle()));
				addSteps(ins);
				addSteps(rem);
				break;
			case BATTLE_EVENT_DEATH:
				playDeath(ee);
				break;
			case BATTLE_EVENT_ACT:
				if (BattleEventType.BATTLE_EVENT_ACT == BattleEventType
						.fromNumber(ee.getType())) {
					List actLeft = new ArrayList();
					// The idle effect comes before updateSlot, so the pause is queued ahead of the
					// refreshed icon and buff entries.
					actLeft.add(view.createEffect(animations.idleLong(),
							actIndex));
					addSteps(actLeft);
					// The acting troop is taken from the acting side's army. The TARGET event below
					// takes its target from the other side's.
					ResourceSlot rs = ee.isAttacker() ? state.getAttackArmy()
							.findEffect(ee.getTargetId()) : state.getDefendArmy()
							.findEffect(ee.getTargetId());
					left = ee.isLeftSide(leftFirst, rightFirst);
					updateSlot(ee.getTargetId(), rs, left
							, false);
				}
				// Incremented for every ACT event.
				actIndex++;
				break;
			case BATTLE_EVENT_TARGET:
				if (BattleEventType.BATTLE_EVENT_TARGET == BattleEventType
						.fromNumber(ee.getType())) {
					left = ee.isLeftSide(leftFirst, rightFirst);
					ResourceSlot rs = ee.isAttacker() ? state.getDefendArmy()
							.findEffect(ee.getTargetIndex()) : state.getAttackArmy()
							.findEffect(ee.getTargetIndex());
					// The target slot is refreshed on the side opposite the actor, with the flag
					// set to true.
					updateSlot(ee.getTargetIndex(), rs, !left
							, true);

					targetX = -1;
					loadIcon(left, ee.getTargetId());
					// Non-special targets slide toward each other. Example with screenWidth 1080,
					// density 2, shadow 60, actor icon 80 and target icon 50: iconWidth is 80 and
					// iconRight is 60. distance = 1080 - 160 - 80 - 60 - 20 = 760. For a left
					// actor, x = 1080 - 100 - 80 - 60 = 840; otherwise x = 100 + 60 = 160.
					if (!TroopTable.isSpecialTroop(ee.getTargetId())) {
						// free space between both troops, wider of icon and shadow on each side
						int distance = 0;
						if (BattleEventType.BATTLE_EVENT_TARGET == BattleEventType
								.fromNumber(ee.getType())) {
							boolean actorLeft = ee.isLeftSide(leftFirst, rightFirst);
							Drawable ldraw = loadIcon(actorLeft, ee
									.getTargetId());
							Drawable rdraw = loadIcon(!actorLeft, ee
									.getTargetIndex());
							int shadowWidth = GameContext.getInstance()
									.getDrawable(R.drawable.troop_shadow)
									.getIntrinsicWidth();
							int iconWidth = shadowWidth;
							int iconRight = shadowWidth;
							if (ldraw != null && ldraw.getIntrinsicWidth() > shadowWidth)
								iconWidth = ldraw.getIntrinsicWidth();
							if (rdraw != null && rdraw.getIntrinsicWidth() > shadowWidth)
								iconRight = rdraw.getIntrinsicWidth();
							// The gap is subtracted twice here but the margin only once; the x
							// calculation below subtracts each once.
							distance = (int) (GameContext.screenWidth
									- gap * 2 * GameContext.density
									- iconWidth
									- iconRight
									- margin * GameContext.density);
						}
						int x = 0;
						if (BattleEventType.BATTLE_EVENT_TARGET == BattleEventType
								.fromNumber(ee.getType())) {
							boolean actorLeft = ee.isLeftSide(leftFirst, rightFirst);
							Drawable ldraw = loadIcon(actorLeft, ee
									.getTargetId());
							Drawable rdraw = loadIcon(!actorLeft, ee
									.getTargetIndex());
							int shadowWidth = GameContext.getInstance()
									.getDrawable(R.drawable.troop_shadow)
									.getIntrinsicWidth();
							int iconWidth = shadowWidth;
							int iconRight = shadowWidth;
							if (ldraw != null && ldraw.getIntrinsicWidth() > shadowWidth)
								iconWidth = ldraw.getIntrinsicWidth();
							if (rdraw != null && rdraw.getIntrinsicWidth() > shadowWidth)
								iconRight = rdraw.getIntrinsicWidth();
							x = actorLeft ? (int) (GameContext.screenWidth
									- (gap + margin) * GameContext.density
									- iconWidth - iconRight)
									: (int) ((gap + margin)
											* GameContext.density + iconRight);
						}
						// Later labels and jolts in this and following events are placed at this x
						// until the next TARGET event resets it.
						targetX = x;
						List vs = new ArrayList();
						vs.add(view.createEffect2(left,
								animations.slideHorizontal(left, distance), distance));
						addSteps(vs);
					} else {
						// Special troops do not slide; their side is only made visible, and
						// targetX stays -1.
						view.setVisible(left);
					}
				}
				break;
			case BATTLE_EVENT_RUN_AWAY:
				left = ee.isLeftSide(leftFirst, rightFirst);
				// The icon is loaded with the opposite side's loader but shown on the event's side
				// at targetX. It is appended to the shared group via addAnimation, not to a new
				// batch.
				Drawable drawable = loadIcon(!left, 
						ee.getTargetId());
				addAnimation(view.createEffect(left,
						animations.settle(), drawable, 
						targetX));
				break;
			case BATTLE_EVENT_BOUT:
				if (BattleEventType.BATTLE_EVENT_BOUT == BattleEventType
						.fromNumber(ee.getType())) {
					left = ee.isLeftSide(leftFirst, rightFirst);
					// The slide-out runs only when both the target id and the skill amount are
					// nonzero. The event and view reset after it happens in either case.
					if (ee.getTargetId() != 0
							&& ee.getSkill().getAmount() != 0) {
						Animation a = animations.slideOut(left);
						addAnimation(view.createEffect(left,
								ee.getTargetId(), a));
					}
					ee.reset();
					view.clear();
					view.dispose();
					view.setSelected(true);
					view.setSelected(false);
					view.setActive(true);
					view.setActive(false);
				}
				break;
			case BATTLE_EVENT_BUFF_SET:
				applyBuffSet(ee);
				break;
			case BATTLE_EVENT_BUFF_CLEAR:
				if (BattleEventType.BATTLE_EVENT_BUFF_CLEAR == BattleEventType
						.fromNumber(ee.getType())) {
					left = ee.isLeftSide(leftFirst, rightFirst);
					int lId = ee.getTargetId();
					// The slot is looked up by target id on the event's side, and the entry keyed
					// by the skill amount is removed from it.
					ResourceSlot ls = left ? state.getLeftArmy().findEffect(lId)
							: state.getRightArmy().findEffect(lId);
					ls.removeEntry(ee.getSkill().getAmount());
					int dr = ls.getLastEntryId();
					Drawable icon = null;

					// The remaining last entry's icon replaces the removed one; if the last entry
					// id is not positive, the icon is cleared with null.
					if (dr > 0)
						icon = CacheManager.mineCache.getDrawable(dr);

					view.setIcon(left, ee.getTargetId(), icon);
					addAnimation(view.createEffect(left,
							animations.scaleFadeOut(), ee.getSkill()
									.getAmount()));
				}
				break;
			case BATTLE_EVENT_MODIFY_HP:
				if (BattleEventType.BATTLE_EVENT_MODIFY_HP == BattleEventType
						.fromNumber(ee.getType())) {
					left = ee.isLeftSide(leftFirst, rightFirst);
					int sid = ee.getTargetId();
					ResourceSlot ls = left ? state.getLeftArmy().findEffect(sid)
							: state.getRightArmy().findEffect(sid);
					// Segment-loaded slots track a total: the effect value is added to the total
					// and extra becomes the new count. Other slots only track a count.
					if (CacheManager.troopTable.loadSegment(ls.getId())) {
						BattleEffect eff2 = (BattleEffect) ee.getEffects()
								.get(0);
						ls.setTotalValue(ls.getTotalValue()
								+ eff2.getValue());
						ls.setCount(eff2.getExtra());
						// A label appears only when the effect's kind is the target id and the
						// value is nonzero; the sign picks the add or minus tag.
						if (eff2.getKind() == ee.getTargetId()) {
							if (eff2.getValue() != 0) {
								String type = "";
								if (eff2.getValue() > 0) {
									type = "#btl_add#";
								} else {
									type = "#btl_minus#";
								}
								addSteps(buildLabel("#btl_amy_hp#"
										+ type, "btl_", left, eff2
										.getValue()));
							}
						}
						int var = eff2.getExtra();
						view.setLevel(left, var);
						view.setPosition(left, ls);
						view.setCount(left, ls.getTotalValue());
					} else {
						BattleEffect eff2 = (BattleEffect) ee.getEffects()
								.get(0);
						if (eff2.getKind() == ls.getId()) {
							// The delta must be taken before setCount overwrites the old count.
							// Example: count 5 and extra 3 give -2, which is shown as minus with
							// digits 2. A delta of 0 is shown with the add tag.
							int value = eff2.getExtra() - ls.getCount();
							String type = "";
							if (value >= 0) {
								type = "#btl_add#";
							} else if(value < 0) {
								type = "#btl_minus#";
							}
							addSteps(buildLabel(type, "btl_", left, value));
						}
						ls.setCount(eff2.getExtra());
						int var = eff2.getExtra();
						view.setLevel(left, var);
						view.setPosition(left, ls);
						view.setActive(left);
					}
				}
				break;
			default:
				break;
			}
			return steps;
		}
		return vfs;
	}

	/**
	 * Sets the level from the slot count, then shows the total if the slot's segment loads,
	 * otherwise marks the side active. It then queues the troop icon, followed by one batch per
	 * buff entry, walking from the last entry to the first.
	 */
	private void updateSlot(int id, ResourceSlot rs, boolean left, boolean b) {
		int level = rs.getCount();
		boolean side = left;
		view.setLevel(side, level);
		boolean com = CacheManager.troopTable.loadSegment(rs.getId());
		if (com) {
			view.setCount(side, rs.getTotalValue());
		} else {
			view.setActive(side);
		}
		view.setFlag(side, id, b);
		List actSteps = new ArrayList();
		actSteps.add(view.createEffect(
				side,
				animations.idleShort(), 
				loadIcon(side, id)));
		addSteps(actSteps);
		List lMineEntries = rs.getEntries();
		for (int i = lMineEntries.size() - 1; i >= 0; i--) {
			List mine = new ArrayList();
			mine.add(view.createEffect(side,
					animations.idleShort(), (IntPair) lMineEntries.get(i),
					CacheManager.mineCache.getDrawable(((IntPair) lMineEntries.get(i)).first)));
			addSteps(mine);
		}
	}

	/**
	 * Each effect writes an entry (value, extra) into the slot named by its kind and updates that
	 * icon. The entry named by the skill amount on the target slot then bounces into place,
	 * appended to the shared group. Nothing happens when the event has no buffs.
	 */
	private void applyBuffSet(BattleEvent ee) {
		if (BattleEventType.BATTLE_EVENT_BUFF_SET == BattleEventType
				.fromNumber(ee.getType())) {
			boolean left = ee.isLeftSide(leftFirst, rightFirst);

			if (ee.hasBuffs()) {
				for (BattleEffect eff : (List<BattleEffect>) ee.getEffects()) {
					int sid = eff.getKind();
					ResourceSlot ls = left ? state.getLeftArmy().findEffect(sid)
							: state.getRightArmy().findEffect(sid);
					ls.setEntry(eff.getValue(), eff.getExtra());
					view.setIcon(left, eff.getKind(), 
							CacheManager.mineCache.getDrawable(eff.getValue()));
				}
				int lMineId = ee.getSkill().getAmount();
				int mid = ee.getTargetId();
				ResourceSlot lMine = left ? state.getLeftArmy().findEffect(mid)
						: state.getRightArmy().findEffect(mid);
				IntPair nItem = lMine.getEntry(lMineId);
				if (nItem != null) {
					AnimatedView d3 = view.createEffect(left,
							animations.bounceSettle(),
							animations.idleShort(), nItem,
							CacheManager.mineCache.getDrawable(lMineId));
					if (d3 != null)
						addAnimation(d3);
				}
			}
		}
	}

	/**
	 * When no batch exists yet for this event, the shared group is emptied and becomes the first
	 * batch. Later calls for the same event add to that same group, so their effects play
	 * together.
	 */
	private void addAnimation(AnimatedView d3) {
		if (steps == null || steps.size() == 0) {
			currentGroup.clear();
			steps.add(currentGroup);
		}
		currentGroup.add(d3);
	}

	private List currentGroup = new ArrayList();

	/**
	 * Runs only when the target's segment loads. Each effect's value is subtracted from its slot
	 * total; for example, total 500 and value 120 leave 380. A positive value is labelled as minus
	 * and a negative one as add. The displayed count is updated only for the target's own kind and
	 * only when the value is nonzero.
	 */
	private void applyFallHp(BattleEvent ee) {
		if (BattleEventType.BATTLE_EVENT_FALL_HP == BattleEventType
				.fromNumber(ee.getType())) {
			if (CacheManager.troopTable.loadSegment(ee.getTargetId())) {
				boolean left = ee.isLeftSide(leftFirst, rightFirst);
				List effs = ee.getEffects();
				for (int i = 0; i < effs.size(); i++) {
					BattleEffect eff = (BattleEffect) effs.get(i);
					int sid = eff.getKind();
					ResourceSlot ls = left ? state.getLeftArmy().findEffect(sid)
							: state.getRightArmy().findEffect(sid);
					int nVal = ls.getTotalValue() - eff.getValue();
					ls.setTotalValue(nVal);
					if (eff.getKind() == ee.getTargetId()) {
						if (eff.getValue() != 0) {
							String type =null;
							if (eff.getValue() > 0) {
								type = "#btl_minus#";
							} else {
								type = "#btl_add#";
							}
							addSteps(buildLabel("#btl_amy_hp#"
									+ type, "btl_", left, eff.getValue()));
							view.setCount(left, nVal);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets each slot count to the effect value, then overwrites the effect value with old minus
	 * new. For example, count 10 and value 7 store 3, so the event's effects hold deltas after
	 * this runs.
	 */
	private void applyNumChange(BattleEvent ee) {
		if (BattleEventType.BATTLE_EVENT_NUM == BattleEventType.fromNumber(ee
				.getType())) {
			boolean left = ee.isLeftSide(
					leftFirst, rightFirst);
			List<BattleEffect> effs = ee.getEffects();
			for (int i = 0; i < effs.size(); i++) {
				BattleEffect eff = effs.get(i);
				int sid = eff.getKind();
				ResourceSlot ls = left ? state.getLeftArmy().findEffect(sid)
						: state.getRightArmy().findEffect(sid); 
				int deltaHp = ls.getCount() - eff.getValue();
				ls.setCount(eff.getValue());
				view.setLevel(left, eff.getValue());
				view.setPosition(left, ls);
				eff.setValue(deltaHp);
			}
		}
	}

	/**
	 * Right-side icons come from GameContext.loadDrawable and left-side icons from ImageUtil
	 * bitmaps. Returns null when the troop lookup fails or finds nothing.
	 */
	private static Drawable loadIcon(boolean left, int id) {
		ItemData bean = null;
		try {
			bean = (ItemData) CacheManager.troopTable.get(id);
		} catch (GameException e) {
			e.printStackTrace();
		}
		Drawable drawable = null;
		if (bean != null) {
			if (!left){
				drawable = GameContext.getInstance().loadDrawable(bean.getImageName());
			} else {
				drawable = ImageUtil.createBitmapDrawable(bean.getImageName());
			}
		}
		
		return drawable;
	}

	private void playDeath(BattleEvent ee) {
		boolean left = ee.isLeftSide(
				leftFirst, rightFirst);
		if (ee.hasEffects()) {
			List effs = ee.getDeathEffects();
			// s is true for zero or one death effect. e is true only when two or more effects
			// share the same kind.
			boolean s = effs == null || effs.size() == 0 || effs.size() == 1;
			boolean e = false;
			if (!s) {
				BattleEffect e1 = (BattleEffect) effs.get(0);
				e = true;
				for (BattleEffect e2 : (List<BattleEffect>) effs) {
					if (e2.getKind().intValue() != e1.getKind()
							.intValue()) {
						e = false;
						break;
					}
				}
			}
			// several deaths of the same kind are played one by one
			boolean ss = !s && e;
			if (ss) {
				for (int i = 0; i < effs.size(); i++) {
					BattleEffect b = (BattleEffect) effs.get(i);
					// Zero-value deaths are skipped entirely, so they get no jolt, impact or
					// label.
					if (b.getValue() == 0)
						continue;
					if (CacheManager.troopTable.isBasicTroop(ee
							.getTargetId())) {
						List rem = new ArrayList();
						rem.add(view.createEffect3(
								!left, animations.jolt(!left), targetX));
						addSteps(rem);
					}
					boolean b2 = TroopTable.isSpecialTroop(b.getKind());
					List rem = new ArrayList();
					rem.add(view.createEffect3(!left,
							animations.zoomInPop()));
					rem.add(view.createEffect2(!left,
							animations.shake(!left)));
					addSteps(rem);
					// An extra of 1 adds the force-attack tag and uses the side-label effect; any
					// other value gets a plain minus label.
					if (1 == b.getExtra()) {
						List vfs = buildSideLabel("#force_atk#"
								+ "#btl_minus#", "btl_", !left, b
								.getValue());
						addSteps(vfs);
					} else {
						List vfs = buildLabel("#btl_minus#", "btl_",
								!left, b.getValue());
						addSteps(vfs);
					}
				}
			} else if (effs != null && !effs.isEmpty()) {
				if (1 == ((BattleEffect) effs.get(0)).getExtra()) {
					List vfs = buildSideLabel("#force_atk#"
							+ "#btl_minus#", "btl_", !left,
							((BattleEffect) effs.get(0)).getValue());
					addSteps(vfs);
				} else {
					List vfs = buildLabel("#btl_minus#", "btl_", !left,
							((BattleEffect) effs.get(0)).getValue());
					addSteps(vfs);
				}
				if (effs.size() > 1) {
					view.setList(!left, effs);
				}
			}
		}
	}

	/**
	 * Drops null or empty lists, so steps never contains an empty batch.
	 */
	private void addSteps(List l) {
		if (l == null || l.size() == 0)
			return;
		steps.add(l);
	}

	/**
	 * Only the absolute value's digits become skin tags with the given prefix; the sign is carried
	 * by the icon text. For example, -45 yields the digits of 45. The label is placed at targetX.
	 */
	private List buildLabel(String icon, String type, boolean b, int v) {
		ArrayList v2 = NumberFormats.splitDigits(Math.abs(v));
		String msg = ImageUtil.buildSkinTags(v2, type);
		List labs = new ArrayList();
		labs.add(view.createEffect(b, animations.settle(), icon + msg,
				targetX));
		return labs;
	}

	/**
	 * Same as buildLabel, but built through createEffect2.
	 */
	private List buildSideLabel(String icon, String type, boolean b, int v) {
		ArrayList v2 = NumberFormats.splitDigits(Math.abs(v));
		String msg = ImageUtil.buildSkinTags(v2, type);
		List labs = new ArrayList();
		labs.add(view.createEffect2(b, animations.settle(), icon + msg,
				targetX));
		return labs;
	}

	public final BattleData getState() {
		return state;
	}

	/**
	 * Set in the constructor and only read back through getRecord.
	 */
	private RewardBundle record = null;

	public final RewardBundle getRecord() {
		return record;
	}

	/**
	 * Must be set before nextSteps, since nearly every event type builds effects through this
	 * factory.
	 */
	public final void setView(EffectFactory view) {
		this.view = view;
	}
}
