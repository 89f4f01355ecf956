package com.lorbetro.tqtyh.utils;

/**
 * Input checks.
 */
public class CheckUtils {

    /**
     * True when s holds text (not null, not empty).
     */
    public static boolean checkStringNoNull(String s) {
        return s != null && s.length() > 0;
    }
}
