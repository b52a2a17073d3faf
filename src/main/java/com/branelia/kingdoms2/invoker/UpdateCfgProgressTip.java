/*
 * Runnable that updates the owner task's progress dialog with an estimate of the time left and a
 * bar position.
 */
package com.branelia.kingdoms2.invoker;

final class UpdateCfgProgressTip implements Runnable {
    UpdateCfgProgressTip(UpdateCfgTask owner, int total, int done) {
        this.owner = owner;
        this.total = total;
        this.done = done;
    }
    
    @Override
    public void run() {
        // With total 10 and done 4, the estimate is (10-4)*5/10+1 = 4 seconds and the bar is at
        // 4*20/10+50 = 58, so the bar runs from 50 to 70. total must not be zero, or the division
        // throws.
        owner.progress.setMessage("正在更新配置.. 预计剩余时间:" + ((total - done) * 5 / total + 1) + "秒");
        owner.progress.setProgress(done * 20 / total + 50);
    }
    
    final UpdateCfgTask owner;
    final int total;
    final int done;
}
