/*
 * Three constants, sally, attack and ohter, declared in that order, so their ordinals are 0, 1 and
 * 2.
 */
package com.branelia.kingdoms2.ui.battle;

/**
 * The player's part in a battle: defending with a sally, attacking, or neither side.
 */
public enum AttackKind {
	sally, attack, ohter
}
