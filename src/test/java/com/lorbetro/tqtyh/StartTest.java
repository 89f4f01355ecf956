package com.lorbetro.tqtyh;

import android.app.Activity;

import com.lorbetro.tqtyh.businessmodel.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherThroughConsentReachesTheHomeFeed() {
        Activity reached = launchThroughConsent();
        assertTrue(reached instanceof MainActivity);
        // 精选推荐 lists the server's featured technicians.
        waitFor(() -> texts(reached).contains("张师傅"));
    }
}
