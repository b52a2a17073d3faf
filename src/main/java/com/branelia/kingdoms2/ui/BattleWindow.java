/*
 * Abstract BaseScreen that adds only a package-visible array of item views, left null here.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.ui.hero.BaseScreen;

/**
 * A battle screen with one view per unit slot, each holding a stat and a die view; effects queued
 * on it as GuardedTasks run only while it is shown.
 */
abstract class BattleWindow extends BaseScreen {
	View[] itemViews;
}
