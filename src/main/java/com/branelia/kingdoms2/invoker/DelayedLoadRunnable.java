/*
 * Runnable that hides the owning LoadingInvoker's loading display; LoadingInvoker posts it with a
 * 2000 ms delay.
 */
package com.branelia.kingdoms2.invoker;

final class DelayedLoadRunnable implements Runnable {
    final LoadingInvoker outer;

    DelayedLoadRunnable(LoadingInvoker loadingInvoker) {
        outer=loadingInvoker;
    }

    @Override
    public final void run() {
        outer.context.hideLoading();
    }

}
