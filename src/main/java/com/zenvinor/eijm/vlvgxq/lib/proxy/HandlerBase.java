package com.zenvinor.eijm.vlvgxq.lib.proxy;

import android.os.Handler;

/**
 * Base over Handler, with no members of its own.
 */
public class HandlerBase extends Handler {
}
