/*
 * Runnable that logs, through a CpsLogInvoker, that the config update has finished, along with the
 * size of the owner task's pending collection.
 */
package com.branelia.kingdoms2.invoker;

final class UpdateCfgDoneTip implements Runnable {
    UpdateCfgDoneTip(UpdateCfgTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
    	new CpsLogInvoker("完成更新配置" + owner.pending.size()).start();
    }
    
    final UpdateCfgTask owner;
}
