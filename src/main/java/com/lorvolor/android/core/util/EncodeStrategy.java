/*
 * URL-encodes a string as UTF-8 with URLEncoder, so a space becomes '+'. If the charset were
 * unsupported, the error is logged at fatal level and null is returned.
 */
package com.lorvolor.android.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EncodeStrategy {
    private static Log log = LogFactory.getLog(EncodeStrategy.class);

    public static final String UTF_8 = "UTF-8";

    public static String encodeUri(final String Uri) {
        String url = null;
        try {
            url = URLEncoder.encode(Uri, UTF_8);
        } catch (UnsupportedEncodingException e) {
            log.fatal("CAUGHT EXCEPTION" + e);
        }
        return url;
    }
}
