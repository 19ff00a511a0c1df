package com.fennoza.lookforme.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennoza.lookforme.AppTest;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.WelcomeActivity;

import org.junit.Test;

/** Account jobs (issue 9): start, sign-up, log-in, password, phone, log-out. */
public class AccountJobsTest extends AppTest {

    @Test
    public void startGetsTokenAndConfigThenOpensTheTabs() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        assertTrue(welcome.isFinishing());
        assertNotNull(LocalManger.mBaseCfgBean);
        assertTrue(ServiceManager.getToken().length() > 0);
        Activity main = follow(welcome);
        assertEquals(MainActivity.class, main.getClass());
        settle();
        assertEquals("找人", text(main, "iv_tab_title"));
    }
}
