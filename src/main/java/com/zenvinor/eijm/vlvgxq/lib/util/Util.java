/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package com.zenvinor.eijm.vlvgxq.lib.util;

public final class Util {
	private Util()
	{

	}
}
