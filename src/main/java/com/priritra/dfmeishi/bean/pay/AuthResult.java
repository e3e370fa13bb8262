/*
 * Parses the map once, in the constructor; the getters only return what it stored, and getValue
 * cuts one key=value pair down to its value.
 */
package com.priritra.dfmeishi.bean.pay;

import android.text.TextUtils;
import java.util.Map;

/** Result of an Alipay auth call (AuthTask.authV2): resultStatus and result from the SDK's map, result_code and auth_code read out of the result text. */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // isEmpty treats null and "" alike, so resultStatus may be set while resultCode and
        // authCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs are matched by key prefix; a repeated key keeps its last value, and pairs with
        // other keys are skipped.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            }
        }
    }

    private static String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // For result_code="200" with removeBrackets true, "200" becomes 200; a lone quote, of
        // length 1, is kept as is.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}
