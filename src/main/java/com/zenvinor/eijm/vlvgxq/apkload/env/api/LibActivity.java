package com.zenvinor.eijm.vlvgxq.apkload.env.api;

import com.zenvinor.eijm.vlvgxq.lib.proxy.SafeActivity;

/**
 * The guarded activity base that plug-in screens extend.
 */
public abstract class LibActivity extends SafeActivity {
}
