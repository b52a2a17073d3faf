/*
 * Holds a private HashMap index, created empty with each instance.
 */
package com.branelia.kingdoms2.cache;

import java.util.HashMap;

public final class RecordIndex {
	private HashMap index=new HashMap();
}
