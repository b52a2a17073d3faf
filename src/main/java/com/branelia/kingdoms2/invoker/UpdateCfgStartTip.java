/*
 * Runnable that logs, through a CpsLogInvoker, that a config update is starting, along with the
 * size of the owner task's pending collection.
 */
package com.branelia.kingdoms2.invoker;

final class UpdateCfgStartTip implements Runnable {
    UpdateCfgStartTip(UpdateCfgTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
    	new CpsLogInvoker("更新配置" + owner.pending.size()).start();
    }
    
    final UpdateCfgTask owner;
}
