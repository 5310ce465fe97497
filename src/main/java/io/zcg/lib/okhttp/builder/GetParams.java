/*
 * Collects query parameters in insertion order and renders them as a URL query string, with an
 * optional leading '?'.
 */
package io.zcg.lib.okhttp.builder;

import android.net.Uri;

import io.zcg.lib.base.BaseAppInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetParams {

    private Map<String, String> params;
    /**
     * When true, toQueryString starts the result with '?' so it can be appended straight after a
     * path.
     */
    private boolean prefixQuestionMark = false;

    public GetParams(boolean prefix) {
        this.prefixQuestionMark = prefix;
        // A LinkedHashMap keeps parameters in the order they were first added.
        params = new LinkedHashMap<>();
    }

    /**
     * 添加参数
     */
    public void addParam(String key, String value) {
        if (key == null || value == null) {
            throw new RuntimeException("param is not null");
        }
        // Re-adding a key replaces its value but keeps the key's original position.
        params.put(key, value);
    }


    public void addCommonParams() {
        // These put calls overwrite any caller parameter that has the same name.
        params.put("os", "android");
        params.put("imei", BaseAppInfo.getInstance().getImei() + "");
        params.put("version_code", BaseAppInfo.getInstance().getVersionCode() + "");
        params.put("version_name", BaseAppInfo.getInstance().getVersionName() + "");
        params.put("package_name", BaseAppInfo.getInstance().getPackageName() + "");
        params.put("language", BaseAppInfo.getInstance().getLanguage() + "");
    }


    /**
     * Example: a=1 then b=2 with the prefix gives "?a=1&b=2"; values are percent-encoded as
     * UTF-8, so "a b" is sent as "a%20b". With no params, "" is returned.
     */
    public String toQueryString() {
        StringBuilder result = new StringBuilder();
        if(prefixQuestionMark) {
            result.append("?");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only the value is percent-encoded; keys are written exactly as given.
            result.append(entry.getKey())
                    .append("=")
                    .append(Uri.encode(entry.getValue()))
                    .append("&");
        }
        // drop the trailing separator
        return result.length() == 0 ? "" : result.substring(0, result.length() - 1);
    }


}
