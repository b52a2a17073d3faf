/*
 * Base for the game's dialogs. It owns one Android Dialog, built in the constructor, and
 * subclasses show it by passing a layout to showContent. showContent wires the layout's close
 * button and a dismiss listener, and posts a delayed ViewPollRunnable when autoDismissDelay is
 * positive. The showing flag is kept apart from the platform dialog's own state and is cleared by
 * cancel and close. Every show, cancel and close stamps GameContext.lastActionTime.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.audio.SoundEffects;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.BaseView;

public abstract class BaseDialog extends BaseView {

   protected Dialog dialog;

   protected int autoDismissDelay;

   protected Button closeButton;

   protected boolean showing = false;

   Runnable autoDismissTask = null;
   
   protected boolean customFrame = false;

   public BaseDialog() {
      this(false);
   }

   public BaseDialog(boolean customFrame) {
      this.customFrame = customFrame;
      // True picks a TouchDismissDialog given a ParentRefreshListener on this; false picks a plain
      // Dialog styled with R.style.dialog.
      if (customFrame){
         dialog = new TouchDismissDialog(context.getActivity(),
               new ParentRefreshListener(this));
      }else{
         dialog = new Dialog(context.getActivity(), R.style.dialog);
      }
   }

   protected final void init() {

   }

   protected final void showContent(View layout) {
      GameContext.lastActionTime = System.currentTimeMillis();
      // A call while the dialog is already up only updates lastActionTime, so sound, content and
      // listeners are set once per showing.
      if (!dialog.isShowing()) {
         playOpenSound();
         dialog.show();
         showing = true;
         dialog.getWindow().setContentView(layout);
         // The task is posted only when the delay is positive and no task exists yet, so a later
         // showContent does not post a second one.
         if (autoDismissDelay > 0 && autoDismissTask == null) {
            autoDismissTask = new ViewPollRunnable(this, layout);
            layout.postDelayed(autoDismissTask, autoDismissDelay);
         }
         closeButton = (Button) layout.findViewById(R.id.closeBt);
         // Layouts without an R.id.closeBt view get no close listener.
         if (closeButton != null) {
            closeButton.setOnClickListener(new DismissClickListener(this));
         }
         dialog.setOnDismissListener(new DialogDismissListener(this));
      }
   }

   protected void playOpenSound() {
      SoundEffects.playById(R.raw.sfx_button_default);
   }

   protected void onBack() {
      cancel();
   }

   protected void onShow() {

   }

   public void cancel() {
      GameContext.lastActionTime = System.currentTimeMillis();
      dialog.cancel();
      showing = false;
   }

   /**
    * Unlike the overridable cancel, which onBack uses, close is final and ends the dialog with
    * dismiss.
    */
   public final void close() {
      GameContext.lastActionTime = System.currentTimeMillis();
      dialog.dismiss();
      showing = false;
   }

   public final boolean isShowing() {
      return showing;
   }

   protected void onDismissed() {
   }

   /**
    * Runs every autoDismissDelay ms while the dialog shows.
    */
   protected void refreshContent() {
   }

   /**
    * Ends the poll of a dialog that no longer shows by dismissing what is left of it.
    */
   static void dismissStale(BaseDialog popup) {
      popup.dialog.dismiss();
   }

}
