// Stand-in for the Alipay SDK (not served): only the members this app calls.
// There is no Alipay cashier here, so every payment answers unpaid ("6001", user cancelled),
// unless a test has set the next answer itself with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next payV2 call (from any PayTask) answers with this map, once.
     */
    public static void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * Returns at once with the result map the callers read ("resultStatus", "result").
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result != null) {
            return new HashMap<>(result);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        return cancelled;
    }
}
