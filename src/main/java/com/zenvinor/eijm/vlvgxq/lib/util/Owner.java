/*
 * Marker interface, used as the referent type held by WeakHandler.
 */
package com.zenvinor.eijm.vlvgxq.lib.util;

public interface Owner {
}
