/*
 * Declares the set of battle display operations: setters for level, icon, flag, lists, position,
 * units, count, visibility, activity and selection, plus many builders that return AnimatedView
 * effects for an Animation. It also declares clear and dispose, with no implementation here.
 */
package com.branelia.kingdoms2.battle.display;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.branelia.kingdoms2.model.IntPair;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.ResourceSlot;
import com.branelia.kingdoms2.proto.BattleEffect;
import com.branelia.kingdoms2.proto.ThreeCounterMessage;

import java.util.List;

/**
 * Every member is implicitly public and abstract in an interface, so dispose, declared without
 * modifiers, is no different from the others.
 */
public interface EffectFactory {

    public abstract void setLevel(boolean enable, int level);

    public abstract void setIcon(boolean enable, int time, Drawable icon);

    public abstract void setFlag(boolean enable, int type, boolean delay);

    public abstract void setList(boolean left, List<BattleEffect> units);

    public abstract void setPosition(boolean enable, ResourceSlot pos);

    public abstract AnimatedView createEffect(Animation anim);

    public abstract AnimatedView createEffect(Animation anim, int unitType);

    /**
     * This overload and the one taking (boolean, Animation, int) accept the same kinds of values,
     * so the compiler picks between them only by argument order.
     */
    public abstract AnimatedView createEffect(boolean enable, int level, Animation anim);

    public abstract AnimatedView createEffect(boolean enable, Animation anim);

    /**
     * Differs from the next overload only by the second Animation.
     */
    public abstract AnimatedView createEffect(boolean enable, Animation anim, Animation anim2, IntPair info, Drawable icon);
    
    public abstract AnimatedView createEffect(boolean enable, Animation anim, IntPair info, Drawable icon);

    public abstract AnimatedView createEffect(boolean enable, Animation anim, Drawable icon);

    /**
     * Both this overload and the next take a side flag, an Animation and a Drawable, and the
     * fourth argument's type, String or int, selects between them.
     */
    public abstract AnimatedView createEffect(boolean left, Animation anim, Drawable bg, String name);

    public abstract AnimatedView createEffect(boolean left, Animation anim, Drawable icon, int level);

    public abstract void setUnits(List<ResourceSlot> units, MarchInfo initPos, boolean enabled, List<ThreeCounterMessage> newPos);

    public abstract void setUnit(MarchInfo from, boolean enabled);
    
    public abstract AnimatedView createEffect(boolean wall, Animation anim, String text, int level);

    public abstract AnimatedView createEffect(boolean wall, Animation anim, int level);

    /**
     * Has the same parameters as createEffect(boolean, Animation), so it cannot be an overload of
     * it and must carry a different name.
     */
    public abstract AnimatedView createEffect2(boolean enabled, Animation anim);

    public abstract AnimatedView createEffect2(boolean enabled, Animation anim, int level);

    /**
     * Same parameter list as createEffect(boolean, Animation, String, int), hence the separate
     * name.
     */
    public abstract AnimatedView createEffect2(boolean wall, Animation anim, String text, int level);

    public abstract void clear();

    public abstract void setVisible(boolean enabled);

    public abstract void setActive(boolean enabled);

    public abstract void setCount(boolean enabled, int count);

    /**
     * Also clashes with createEffect(boolean, Animation), as createEffect3 and createEffect4 with
     * (boolean, Animation, int) clash with each other and with createEffect2 and createEffect.
     */
    public abstract AnimatedView createEffect3(boolean enable, Animation anim);

    public abstract AnimatedView createEffect3(boolean enable, Animation anim, int unitType);

    public abstract void setSelected(boolean enable);

    public abstract AnimatedView createEffect4(boolean enabled, Animation anim, int unitType);

    public void dispose();
}
