// Stand-in for the Alipay SDK (signs in through the Alipay app/remote service): com.alipay.sdk.app.AuthTask. Without
// Alipay the user is not signed in, so authV2 answers "cancelled" (resultStatus 6001, no auth_code) in the SDK's
// result-map form that the app's AuthResult reads. Only a test may make it answer otherwise (setTestResult).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static volatile Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    /** For tests only: the map authV2 answers from now on (null = back to "cancelled"). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = testResult;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
