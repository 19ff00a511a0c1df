package com.fennoza.lookforme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.widget.xtablayout.XTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Not a test: the start command. Starts the server stand-in on a free port, points the app at it,
 * grants the permissions the manifest asks for (the host says yes) and starts the launcher
 * activity under Robolectric; prints each screen's visible views, dialog, toast and the SMS codes
 * sent, writes a PNG per screen, and does the actions in -Dapp.actions, in order, following the
 * screens that open:
 *   an id name (tap it), text=Some text (tap the view showing it), type:id=text (type into a field;
 *   $sms stands for the last SMS code sent),
 *   tab=N (pick tab N of the screen's tab row), back, wait (let a second pass).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File smsLog;
    private long smsSeen;
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        smsLog = File.createTempFile("lookforme-sms", ".log");
        System.setProperty("lookforme.server.smslog", smsLog.getPath());
        System.setProperty(ClientProvider.SERVER_PROPERTY, StandInServer.start());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        System.out.println("== application " + app.getClass().getName());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        int step = 0;
        show(step);
        for (String action : System.getProperty("app.actions", "").split(",")) {
            action = action.trim();
            if (action.isEmpty() || stack.isEmpty()) continue;
            Activity current = stack.peek().get();
            System.out.println("== action " + action);
            if (action.equals("back")) {
                current.onBackPressed();
            } else if (action.startsWith("type:")) {
                String[] kv = action.substring(5).split("=", 2);
                List<String> sms = Files.readAllLines(smsLog.toPath());
                String code = sms.isEmpty() ? "" : sms.get(sms.size() - 1).replaceAll(".*验证码 (\\d{6}).*", "$1");
                ((TextView) find(current, kv[0])).setText(kv[1].replace("$sms", code));
            } else if (action.startsWith("tab=")) {
                XTabLayout tabs = first(current.getWindow().getDecorView(), XTabLayout.class);
                tabs.getTabAt(Integer.parseInt(action.substring(4))).select();
            } else if (!action.equals("wait")) {
                View v = action.startsWith("text=") ? AppTest.byText(current.getWindow().getDecorView(), action.substring(5))
                        : find(current, action);
                while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                if (v == null) System.out.println("   (no such view)");
                else v.performClick();
            }
            settle(action.equals("wait") ? 10 : 1);
            follow(current);
            show(++step);
        }
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    /** Opens what the current activity started, and drops it when it finished. */
    private void follow(Activity current) throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (current.isFinishing()) {
            ActivityController<? extends Activity> done = stackOf(current);
            stack.remove(done);
            done.pause().stop().destroy();
            System.out.println("   finished " + current.getClass().getSimpleName());
        }
        if (next != null && next.getComponent() != null) launch(next);
        else if (current.isFinishing() && !stack.isEmpty()) {
            stack.peek().restart().resume().topActivityResumed(true);
            settle(1);
        }
    }

    private ActivityController<? extends Activity> stackOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        return null;
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getSimpleName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle(3);
        follow(stack.peek().get());
    }

    /** Lets the main looper, and the requests and loads that post to it, run for a while. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < 10 * seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(60);
        }
    }

    private void show(int step) throws Exception {
        if (smsLog.length() > smsSeen) {
            List<String> lines = Files.readAllLines(smsLog.toPath());
            for (String line : lines.subList((int) Math.min(lines.size(), smsSeen), lines.size())) System.out.println("== SMS " + line);
            smsSeen = lines.size();
        }
        if (stack.isEmpty()) return;
        Activity activity = stack.peek().get();
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== screen " + step + " " + activity.getClass().getSimpleName());
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        View msg = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_msg);
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("== toast \"" + (msg != null ? ((TextView) msg).getText() : ShadowToast.getTextOfLatestToast()) + '"');
        }
        File out = new File(step == 0 ? "target/screen.png" : "target/screen-" + step + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== screenshot " + out.getPath());
    }

    private static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : a.findViewById(id);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        String name = "";
        if (v.getId() != View.NO_ID) {
            try {
                name = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + name + " \"" + ((TextView) v).getText() + '"');
        } else if (!name.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + name);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
