package com.lorbetro.tqtyh.utils;

/**
 * Guards against repeated taps.
 */
public class AntiShakeUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastAcceptedTime;

    /**
     * True when the tap may go ahead: at least one second has passed since the last accepted tap.
     * A tap that comes sooner gets false and is not counted.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastAcceptedTime >= MIN_INTERVAL) {
            lastAcceptedTime = now;
            return true;
        }
        return false;
    }
}
