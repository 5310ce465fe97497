/*
 * Holds one shared Gson instance for callers to reuse, since Gson is thread-safe.
 */
package io.zcg.lib.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

}
