/*
 * Message handler that keeps its Owner only through a WeakReference, so queued messages do not
 * keep the owner reachable. handleMessage looks the owner up on each message and checks it for
 * null.
 */
package com.zenvinor.eijm.vlvgxq.lib.util;

import android.os.Message;

import com.zenvinor.eijm.vlvgxq.lib.proxy.HandlerBase;

import java.lang.ref.WeakReference;

public class WeakHandler extends HandlerBase {
	private WeakReference<Owner> target;

	public WeakHandler(Owner target) {
		this.target = new WeakReference<Owner>(target);
	}

	@Override
	public void handleMessage(Message msg) {
		// Null once the owner has been garbage collected.
		Owner owner = target.get();
		if (owner != null) {
		}
	}

}
