/*
 * Marker interface with no methods.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

public interface Listener {
}
