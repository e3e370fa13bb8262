// Stand-in for the Alipay SDK (pays through the Alipay app/remote service): com.alipay.sdk.app.PayTask. Without Alipay
// the user cannot pay, so payV2 answers "cancelled" (resultStatus 6001) in the SDK's result-map form that the app's
// PayResult reads. Only a test may make it answer otherwise, through its own static setTestResult(..) or
// setTestAnswer(..).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    private static volatile Map<String, String> testResult;
    private static volatile Function<String, Map<String, String>> testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the map payV2 answers from now on (null = back to "cancelled"). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    /** For tests only: payV2 answers what the function makes of the order string (null = back to "cancelled"). */
    public static void setTestAnswer(Function<String, Map<String, String>> answer) {
        testAnswer = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Function<String, Map<String, String>> function = testAnswer;
        if (function != null) {
            return new HashMap<>(function.apply(orderInfo));
        }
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
