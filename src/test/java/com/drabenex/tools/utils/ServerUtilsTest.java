/*
 * Checks that ServerUtils stores the gap between a server time and a local time and applies it to
 * later getServerTimeNow calls, and that a later setServerToLocalTimeDiff call replaces the stored
 * gap.
 */
package com.drabenex.tools.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ServerUtilsTest {

    @Test
    public void serverTimeKeepsTheOffsetTheServerLastToldAcrossCalls() {
        Context context = RuntimeEnvironment.getApplication();
        long hour = 60 * 60 * 1000;
        Date local = new Date();
        ServerUtils.setServerToLocalTimeDiff(context, new Date(local.getTime() + hour), local);

        long ahead = ServerUtils.getServerTimeNow(context).getTime() - System.currentTimeMillis();
        // The server was set one hour ahead; 5000 ms of slack covers the time spent between the
        // calls.
        assertTrue(Math.abs(ahead - hour) < 5000);

        ServerUtils.setServerToLocalTimeDiff(context, new Date(local.getTime() - hour), local);
        long behind = ServerUtils.getServerTimeNow(context).getTime() - System.currentTimeMillis();
        assertTrue(Math.abs(behind + hour) < 5000);
    }
}
