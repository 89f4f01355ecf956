package com.lorbetro.tqtyh.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: every request starts from a fresh map. The user's token travels in a header
 * (see RetrofitClient), so no common parameter is added here.
 */
public class Netparameter {

    public static <T> Map<String, T> initParameter(Context context) {
        return new HashMap<>();
    }
}
