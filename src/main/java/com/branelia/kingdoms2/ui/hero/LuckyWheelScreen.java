/*
 * Slot-machine screen. selectType loads the cost and reward rows of a play type, and refreshView
 * puts a first cell on each wheel. startSpin animates every wheel's single cell, then starts
 * SpinRequestTask and a thread running SpinTimerRunnable. Results come back as handler messages,
 * so stopWheel and the other view changes run on the handler's thread; stoppedCount and running
 * are the state this screen shares with that background work. stoppedCount equal to the wheel
 * count means idle: clicks, type changes and new spins are refused until it is reached again.
 */
package com.branelia.kingdoms2.ui.hero;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RewardEntry;
import com.branelia.kingdoms2.net.MachinePlayResponse;
import com.branelia.kingdoms2.proto.MachinePlayType;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky wheel: three wheels of reward cells spin while SpinRequestTask plays one game of
 * playType. The handler gets what 2, 3 and 4 with each wheel's stop cell, what 1 when the play
 * failed or timed out, and what 0 from SpinTimerRunnable once every wheel stands.
 */
public final class LuckyWheelScreen extends BaseFrame implements View.OnClickListener {
	MachinePlayType playType = MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR;
	/**
	 * Price of one play in 元宝, read from dictCache by the play type's number whenever the type
	 * changes.
	 */
	int cost;
	/**
	 * The cells of each wheel: the reward table rows of the current play type.
	 */
	List<RewardEntry> rewardItems = new ArrayList<RewardEntry>();
	/**
	 * Every valid result of this screen's plays, oldest first.
	 */
	List<MachinePlayResponse> history = new ArrayList<MachinePlayResponse>();
	long startTime;
	long now;
	long checkTime;
	/**
	 * True while the play's result is awaited.
	 */
	volatile boolean running;
	/**
	 * Message that onSpinEnd shows when no payout came; it is cleared at each spin.
	 */
	String lastError;
	/**
	 * Payout multiplier of the last play: 36, 6 or 1, and 0 for none.
	 */
	int resultType;
	View spinButton;
	/**
	 * Leaves the wheel; like spinButton it is disabled while the wheels settle.
	 */
	View stopButton;
	TextView resultView;
	/**
	 * Exactly three wheels; the handler's 2 to 4 range and the idle test in stoppedCount both
	 * match this length.
	 */
	private ViewGroup[] wheels = new ViewGroup[3];
	/**
	 * Starts at the wheel count so a fresh screen counts as idle; startSpin sets it to 0 and each
	 * stopped wheel adds one.
	 */
	private volatile int stoppedCount = 3;
	private WheelAdapter wheelAdapter = new WheelAdapter(this, (byte) 0);

	/**
	 * Created without a looper argument, so it delivers on the thread that constructs the screen.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// For example, what 3 with arg1 5 stops wheel 1 on cell 5.
			if (msg.what >= 2 && msg.what <= 4) {
				stopWheel(msg.what - 2, msg.arg1);
			} else if (msg.what == 1) {
				// On failure or timeout every spinning cell stops where it is, without being
				// rebound to a result, and the count jumps straight to idle.
				for (int i = 0; i < wheels.length; i++)
					wheels[i].getChildAt(0).clearAnimation();
				stoppedCount = wheels.length;
			} else if (msg.what == 0) {
				// The last wheel settles once more before the result shows.
				Animation settle = new TranslateAnimation(0, 0, 0, 0);
				settle.setDuration(300L);
				settle.setAnimationListener(new SpinAnimationListener(LuckyWheelScreen.this));
				wheels[wheels.length - 1].startAnimation(settle);
			}
		}
	};

	@Override
	protected final void initViews() {
		initFrame("幸运轮盘");
		setContentLayout(R.layout.lucky_wheel);
		wheels[0] = (ViewGroup) rootView.findViewById(R.id.wheel1);
		wheels[1] = (ViewGroup) rootView.findViewById(R.id.wheel2);
		wheels[2] = (ViewGroup) rootView.findViewById(R.id.wheel3);
		resultView = (TextView) rootView.findViewById(R.id.result);
		spinButton = rootView.findViewById(R.id.start);
		spinButton.setOnClickListener(new PlayButtonListener(this));
		stopButton = rootView.findViewById(R.id.stop);
		stopButton.setOnClickListener(this);
		rootView.findViewById(R.id.help).setOnClickListener(new ShowDialogClickListener(this));
		rootView.findViewById(R.id.junior).setOnClickListener(this);
		rootView.findViewById(R.id.middle).setOnClickListener(this);
		rootView.findViewById(R.id.senior).setOnClickListener(this);
		selectType(playType);
	}

	@Override
	public final void onClick(View v) {
		// The play type changes only between plays.
		if (stoppedCount < wheels.length)
			return;
		if (v == stopButton)
			close();
		else if (v.getId() == R.id.junior)
			selectType(MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR);
		else if (v.getId() == R.id.middle)
			selectType(MachinePlayType.MACHINE_PLAY_TYPE_MIDDLE);
		else if (v.getId() == R.id.senior)
			selectType(MachinePlayType.MACHINE_PLAY_TYPE_SENIOR);
	}

	/**
	 * Takes the cost and the reward rows of the type, then fetches their icons; refreshView fills
	 * the wheels once they are there.
	 */
	private void selectType(MachinePlayType type) {
		playType = type;
		cost = CacheManager.dictCache.getInt(1418, type.getNumber());
		ViewUtils.setChildText(rootView, R.id.cost, "每次消耗:" + cost + "元宝");
		// Rows are kept only when their kind equals the type's number. If a type has no rows,
		// refreshView and startSpin both return early on the empty list.
		rewardItems.clear();
		for (Object o : CacheManager.campaignCostLoader.getAll()) {
			RewardEntry e = (RewardEntry) o;
			if (e.getKind() == type.getNumber())
				rewardItems.add(e);
		}
		new PrefetchTask(this, (byte) 0).start();
	}

	/**
	 * Puts the first cell on every wheel.
	 */
	final void refreshView() {
		if (rewardItems.isEmpty())
			return;
		for (int i = 0; i < wheels.length; i++) {
			// Each wheel holds one cell. An existing cell is handed to the adapter to be rebound,
			// and a new view is added only while the wheel is still empty.
			View cell = wheels[i].getChildCount() > 0 ? wheels[i].getChildAt(0) : null;
			View v = wheelAdapter.getView(0, cell);
			if (cell == null)
				wheels[i].addView(v);
		}
	}

	/**
	 * Sets the wheels spinning, sends the play and starts the 20 s watch.
	 */
	final void startSpin() {
		// Refused while the reward list is empty, while a play is still running, or while the last
		// wheel has no cell yet to animate.
		if (rewardItems.isEmpty() || stoppedCount < wheels.length
				|| wheels[wheels.length - 1].getChildCount() == 0)
			return;
		startTime = now = System.currentTimeMillis();
		lastError = null;
		resultType = 0;
		running = true;
		// Set before the request and the timer thread start, so isStopped already reads false
		// while they run.
		stoppedCount = 0;
		spinButton.setEnabled(false);
		stopButton.setEnabled(false);
		ViewUtils.makeInvisible(resultView);
		for (int i = 0; i < wheels.length; i++) {
			View cell = wheels[i].getChildAt(0);
			// Each cell slides from one cell height above to one cell height below every 150 ms,
			// and repeats until stopWheel or message 1 clears it.
			Animation spin = new TranslateAnimation(0, 0, -cell.getHeight(), cell.getHeight());
			spin.setDuration(150L);
			spin.setRepeatCount(Animation.INFINITE);
			cell.startAnimation(spin);
		}
		new SpinRequestTask(this).start();
		new Thread(new SpinTimerRunnable(this)).start();
	}

	/**
	 * Ends the wait for the play's result.
	 */
	final void updateTimer() {
		running = false;
	}

	/**
	 * Past the time limit with no result: the wheels stop where they are.
	 */
	final void tick() {
		lastError = "网络超时,请稍候重试";
		// Goes through handler so the wheels stop on the handler's thread; lastError is set first
		// so onSpinEnd can show it.
		handler.sendEmptyMessage(1);
	}

	final boolean isStopped() {
		return stoppedCount >= wheels.length;
	}

	/**
	 * A play that wins a bonus round is told at once, before the wheels stop.
	 */
	final void applyBonus() {
		context.showToast("恭喜获得额外奖励!");
	}

	private void stopWheel(int wheel, int index) {
		// Rebinding the stopped cell to index shows the reward row the wheel landed on.
		View cell = wheels[wheel].getChildAt(0);
		cell.clearAnimation();
		wheelAdapter.getView(index, cell);
		// With three wheels the count runs 1, 2, 3, and only the third stop ends the wait.
		stoppedCount++;
		if (stoppedCount >= wheels.length)
			running = false;
	}

	/**
	 * Shows the payout of the play that just ended, or why it failed.
	 */
	final void onSpinEnd() {
		ViewUtils.show(resultView);
		// A resultType above 0 is the multiplier; otherwise the error shows, or empty text for a
		// play that paid nothing.
		if (resultType > 0)
			ViewUtils.setViewText(resultView, "奖励 x" + resultType);
		else
			ViewUtils.setViewText(resultView, lastError == null ? "" : lastError);
	}
}
