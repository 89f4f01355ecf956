/*
 * Checks FailMsg.showMsg, which reports whether a server reply code means success and toasts the
 * message otherwise.
 */
package com.lorbetro.tqtyh.net;

import com.lorbetro.tqtyh.net.util.FailMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FailMsgTest {
    @Test
    public void codeOnePassesSilentlyOtherCodesToastTheirMessage() {
        // Code 1 returns true and shows no toast.
        assertTrue(FailMsg.showMsg(RuntimeEnvironment.getApplication(), 1, "成功"));
        assertNull(ShadowToast.getLatestToast());

        // An empty message shows no toast, though the code still fails.
        assertFalse(FailMsg.showMsg(RuntimeEnvironment.getApplication(), 0, ""));
        assertNull(ShadowToast.getLatestToast());

        // Any other code with a message returns false and toasts that message unchanged.
        assertFalse(FailMsg.showMsg(RuntimeEnvironment.getApplication(), -2025, "请先登录"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
