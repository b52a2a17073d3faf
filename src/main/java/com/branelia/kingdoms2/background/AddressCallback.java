/*
 * Single-method callback that receives a result as an untyped Object.
 */
package com.branelia.kingdoms2.background;

public interface AddressCallback
{
	public void onResult(Object result);
}
