package com.branelia.kingdoms2.ui;

// Runs perform() only while the owning window is still showing.
abstract class GuardedTask implements Runnable {
final BattleWindow owner;

GuardedTask(final BattleWindow owner) {
super();
this.owner = owner;
}

public abstract void perform();

@Override
public void run() {
// Tasks posted with a delay may fire after the window is gone; skip perform() then.
if (owner.isShown()) {
perform();
}
}
}
