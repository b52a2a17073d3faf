/*
 * Mutable pair of two ints with public fields and no behavior.
 */
package com.branelia.kingdoms2.model;

public final class IntPair {
	public int first;
	public int second;
}
