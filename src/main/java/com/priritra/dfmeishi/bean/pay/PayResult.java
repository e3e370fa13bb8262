package com.priritra.dfmeishi.bean.pay;

import java.util.Map;

/** Result of an Alipay payment call (PayTask.payV2): the SDK's map read into its two parts. */
public class PayResult {

    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
