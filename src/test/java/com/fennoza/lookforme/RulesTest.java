/*
 * Drives the register screen to check the code button's countdown and the order in which the
 * form's fields are validated. The first test advances the main looper's clock with idleFor to
 * step through the countdown. The second feeds the form a table of bad inputs and then one good
 * set.
 */
package com.fennoza.lookforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bravevia.base.framework.BaseActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterActivity;
import com.fennoza.lookforme.ui.activity.account.RegisterSecondActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules of CaptchaCountdown and InputValidator that the account screens rest on. */
public class RulesTest extends AppTest {

    @Test
    public void codeButtonCountsDownAMinuteThenOffersAnotherCode() throws Exception {
        token();
        Activity register = open(RegisterActivity.class);
        type(register, "et_phone", "13999060001");
        click(register, "tv_code");
        TextView button = (TextView) view(register, "tv_code");
        assertFalse(button.isEnabled());
        // The pattern accepts 50s to 59s, so the check holds even if a tick has already passed.
        assertTrue(button.getText().toString(), button.getText().toString().matches("5\\ds"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 seconds the label reads 29s, so the count started from 59.
        assertEquals("29s", button.getText().toString());
        // Thirty-one more seconds make 61 in all, which takes the count past zero and re-enables
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void registerFormChecksPhonePasswordAndCodeInTurn() throws Exception {
        Activity register = open(RegisterActivity.class);
        // Each row is phone, password, code and the expected toast. A row fails only on its own
        // field, so the rows show the order of the checks. "12999060002" fails on the phone first.
        // "abc12" has five characters and fails on length. "abc 1234" has eight characters and a
        // space, and fails with a different message.
        String[][] cases = {
                {"12999060002", "secret1", "123456", "请输入正确的手机号"},
                {"13999060002", "abc12", "123456", "请设置6到16位密码"},
                {"13999060002", "abc 1234", "123456", "请输入6到16位密码"},
                {"13999060002", "secret1", "", "请输入验证码"},
                {"13999060002", "secret1", "12a456", "验证码格式不正确"},
        };
        for (String[] c : cases) {
            type(register, "et_phone", c[0]);
            type(register, "et_password", c[1]);
            type(register, "et_code", c[2]);
            // Clearing old toasts stops an earlier case's message from satisfying this case's
            // assert.
            ShadowToast.reset();
            click(register, "tv_next");
            assertEquals(Arrays.toString(c), c[3], toast());
            assertNull(shadowOf(register).getNextStartedActivity());
        }
        // The phone and password from the last row are still in their fields, so only the code
        // needs a valid value.
        type(register, "et_code", "123456");
        click(register, "tv_next");
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterSecondActivity.class.getName(), next.getComponent().getClassName());
        // The password reaches the second step inside the serialized RegisterForm extra.
        assertEquals("secret1", ((RegisterSecondActivity.RegisterForm) next.getSerializableExtra(BaseActivity.BUNDLE_KEY)).pwd);
    }
}
