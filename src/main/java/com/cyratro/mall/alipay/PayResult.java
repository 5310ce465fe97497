/*
 * Parses the Alipay result string by splitting it on semicolons and reading each key={value} part,
 * keeping only resultStatus and result.
 */
package com.cyratro.mall.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // An empty or null string leaves both fields null.
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            // Parts without an opening ={ or a closing brace are skipped.
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open);
            // For resultStatus={x} the key is resultStatus and the value is x, the text between
            // the braces.
            String value = part.substring(open + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
