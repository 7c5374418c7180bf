/*
 * Holds one private static Random created when the class loads; the class cannot be instantiated.
 */
package com.zenvinor.eijm.vlvgxq.lib.util;

import java.util.Random;

public final class RandomUtil {
	private static Random random = new Random();

	private RandomUtil() {
	}
}
