/*
 * Abstract extension of LibActivity that adds no members.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy.ext;

import com.zenvinor.eijm.vlvgxq.apkload.env.api.LibActivity;

public abstract class LibActivityBase extends LibActivity {
}
