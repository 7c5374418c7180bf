/*
 * Abstract Runnable that adds no members; subclasses supply run.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

public abstract class RunnableTask implements Runnable {
}
