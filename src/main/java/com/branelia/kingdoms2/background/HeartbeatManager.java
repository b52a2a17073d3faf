/*
 * Runs the heartbeat. start launches a HeartBeatTask thread tagged with a fresh generation, and
 * handleResponse turns a ChangeBundle into UI tasks posted on a Handler. updateInterval switches
 * between the configured fast and slow periods. The bundle given to the constructor is handled
 * once, without notifications, by handlePendingRequest.
 */
package com.branelia.kingdoms2.background;

import android.os.Handler;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.model.Formation;
import com.branelia.kingdoms2.model.ItemSlot;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.ui.hero.GuildChat;
import com.branelia.kingdoms2.ui.hero.ToolView;

import java.util.ArrayList;
import java.util.List;

public final class HeartbeatManager {
	boolean stopped;
	int fastInterval;
	int slowInterval;
	int interval;
	/**
	 * Counts start calls; each new heartbeat thread receives the value current at its start.
	 */
	int generation;
	Handler handler;
	boolean paused;
	int version;
	private List cachedChats;
	private ChangeBundle pendingRequest;
	List chats;

	public HeartbeatManager(ChangeBundle request) {
		this.interval = 0;
		this.generation = 0;
		// Handler() binds to the looper of the thread that runs the constructor, so posted tasks
		// run on that thread.
		this.handler = new Handler();
		this.paused = false;
		this.cachedChats = new ArrayList();
		this.chats = new ArrayList();
		this.stopped = true;
		this.fastInterval = GameContext.getConfigInt("heartBeatTime");
		this.slowInterval = GameContext.getConfigInt("heartBeatTimeSlow");
		this.interval = this.slowInterval;
		this.pendingRequest = request;
		this.version = request.version;
	}

	// Shows the dialog when the updated user's VIP level is above the session's
	void checkVipChange(ChangeBundle update) {
		LevelCache2 user = (LevelCache2) update.header.getValue();
		if (user != null && user.isVip()
				&& user.getItemInfo().getLevel() > GameState.session.getItemInfo().getLevel()) {
			handler.post(new ShowDialogTask(this));
		}
	}

	// Uses the fast heartbeat while anything needs quick updates
	void updateInterval() {
		// The checks run in order, and the first one that holds picks the fast interval; the slow
		// interval applies only when none holds.
		if (paused) {
			interval = fastInterval;
		} else if (GameState.battleInfoCache != null && GameState.battleInfoCache.count() > 0) {
			interval = fastInterval;
		} else if (GameState.fiefs.activeCount() > 0) {
			interval = fastInterval;
		} else {
			ToolView e = GameContext.getInstance().getToolView();
			if (e != null && e instanceof GuildChat) {
				interval = fastInterval;
			} else {
				interval = slowInterval;
			}
		}
	}

	public final void fillChats() {
		synchronized (cachedChats) {
			cachedChats.clear();
			// The list always begins with 0, followed by the selected reinforcement id when
			// reinforcements exist and one is selected.
			cachedChats.add(0);
			if (GameState.reinforcements != null) {
				LevelCache2 user = GameState.session;
				if (GameState.reinforcements.hasSelection()) {
					cachedChats.add(GameState.reinforcements.getSelectedId());
				}
			}
		}
	}

	/**
	 * 由心跳的事件触发, 执行一些提示操作
	 */
	public final void handleResponse(ChangeBundle update, boolean notification) {
		/**
		 * 提示物品栏是否有变化的东西
		 */
		if (update != null) {
			// Per-slot item tasks are posted only when notification is true, so the pending bundle
			// never produces them.
			if (notification && update.updates != null) {
				for (ListChange i : update.updates) {
					DataTask d = new DataTask(
							((ItemSlot) i.getValue()).getItem());
					handler.post(d);
				}
			}
			if (update.additions != null) {
				List flashPanel = new ArrayList();
				List dialogPanel = new ArrayList();
				for (int i = 0; i < update.additions.length; i++) {
					// An addition can land in both lists: it goes to the flash list when active
					// with an op kind other than 2, and to the dialog list when the op kind is 1
					// and the template type is not 2.
					if (((Formation) update.additions[i].getValue()).isActive()
							&& update.additions[i].getOp().getKind() != 2)
						flashPanel.add(update.additions[i].getValue());

					if (update.additions[i].getOp().getKind() == 1
							&& ((Formation) update.additions[i].getValue())
									.getTemplate().getType() != 2) {
						dialogPanel.add(update.additions[i].getValue());
					}
				}
				// Only one list task is posted: kind 2 with the flash list wins, and kind 1 with
				// the dialog list is used only when no addition qualified for flashing.
				if (!flashPanel.isEmpty()) {
					ListUpdateTask t = new ListUpdateTask(2,
							flashPanel);
					handler.post(t);
				} else if (!dialogPanel.isEmpty()) {
					ListUpdateTask t = new ListUpdateTask(1,
							dialogPanel);
					handler.post(t);
				}

			}
		}
	}

	public final List getChats() {
		// Because fillChats always adds 0, this lazy fill happens only once; later refreshes need
		// an explicit fillChats call.
		if (cachedChats.isEmpty()) {
			fillChats();
		}
		return cachedChats;
	}

	public final void start() {
		// Stopped acts as a one-shot gate; stop must set it again before another start.
		if (stopped) {
			stopped = false;
			generation += 1;
			new Thread(new HeartBeatTask(this, generation))
					.start();
		}
	}

	public final void stop() {
		stopped = true;
	}

	public final void handlePendingRequest() {
		if (pendingRequest != null) {
			// Clearing afterward means the constructor's bundle is handled at most once.
			handleResponse(pendingRequest, false);
			pendingRequest = null;
		}
	}
}
