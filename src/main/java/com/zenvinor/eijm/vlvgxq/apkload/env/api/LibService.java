package com.zenvinor.eijm.vlvgxq.apkload.env.api;

import com.zenvinor.eijm.vlvgxq.lib.proxy.SafeService;

/**
 * The guarded service base that plug-in services extend.
 */
public abstract class LibService extends SafeService {
}
