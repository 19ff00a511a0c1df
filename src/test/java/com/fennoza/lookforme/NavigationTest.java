package com.fennoza.lookforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.PersonPageActivity;
import com.fennoza.lookforme.ui.activity.ShareActivity;
import com.fennoza.lookforme.ui.activity.account.PerfectInfoActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterActivity;
import com.fennoza.lookforme.ui.activity.service.FindPeopleOptionActivity;
import com.fennoza.lookforme.ui.fragment.FindPeopleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Issue 6: MyApplication's helpers open their screens with the extras those screens read. */
public class NavigationTest extends AppTest {

    @Test
    public void helperPassesItsArgumentObjectUnderBundleKey() throws Exception {
        String provider = signUp("13999060101", "");
        call(RetrofitFactory.getInstance().create2(UserApi.class).AddService("健身陪练", 12, "21", "", "{\"hour\":\"80\"}", 1, "",
                "0.0", "0.0", "", 0, 1, 0, "", 0, "", provider, ServiceManager.getToken(), 2));
        int providerId = ServiceManager.getAccountManager().getUserInfo().id;
        signUp("13999060102", "");
        MainActivity main = open(MainActivity.class);

        MyApplication.startPersonPageActivity(main, "健身教练", providerId);
        Activity page = follow(main);

        assertEquals(PersonPageActivity.class, page.getClass());
        assertEquals("健身教练", text(page, "tv_name"));
        assertEquals(View.VISIBLE, view(page, "ll_bottom").getVisibility());
        assertEquals(1, ((RecyclerView) view(page, "rv_service")).getAdapter().getItemCount());
    }

    @Test
    public void optionPickedForAFragmentComesBackToIt() throws Exception {
        token();
        ShareActivity host = open(ShareActivity.class);
        FindPeopleFragment find = new FindPeopleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        settle();

        find.getView().findViewById(R.id.tv_custom_content_1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).peekNextStartedActivityForResult();
        Activity options = follow(host);
        assertEquals(FindPeopleOptionActivity.class, options.getClass());
        RecyclerView list = (RecyclerView) view(options, "recycler_view");
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(options.isFinishing());
        shadowOf(host).receiveResult(asked.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());

        assertEquals("动画配音", ((android.widget.TextView) find.getView().findViewById(R.id.tv_custom_content_1)).getText().toString());
    }

    @Test
    public void finishingTheFlowClosesEveryScreenItOpened() throws Exception {
        token();
        MainActivity main = open(MainActivity.class);
        Activity register = open(RegisterActivity.class);
        MyApplication.startRegisterSecondActivity(register, "13999060103", "secret1", "123456", "");
        Activity second = follow(register);
        MyApplication.startPerfectInfoActivity(second, "13999060103", "secret1", "123456", "", "小李", "北京 北京市", 101, 1);
        Activity perfect = follow(second);
        assertEquals(PerfectInfoActivity.class, perfect.getClass());

        MyApplication.finishAllActivities();

        assertTrue(register.isFinishing() && second.isFinishing() && perfect.isFinishing());
        assertFalse(main.isFinishing());
    }
}
