/*
 * A mutable holder for one AccountInfo. getTarget returns null until setTarget is called, and
 * after that it returns the same object that was set.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.AccountInfo;

/**
 * Holds the account record a done-list entry of a fief sync points at; its primary min is the
 * user id.
 */
public final class TargetHolder {
	private AccountInfo target;

	public final AccountInfo getTarget() {
		return target;
	}

	public final void setTarget(AccountInfo target) {
		this.target = target;
	}
}
