/*
 * Empty class with no members or behaviour of its own.
 */
package com.zenvinor.eijm.vlvgxq.lib.util;

public class Stub {
}
