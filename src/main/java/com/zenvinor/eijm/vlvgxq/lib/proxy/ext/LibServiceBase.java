/*
 * Abstract extension of LibService that adds no members.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy.ext;

import com.zenvinor.eijm.vlvgxq.apkload.env.api.LibService;

public abstract class LibServiceBase extends LibService {
}
