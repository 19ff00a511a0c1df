package com.fennoza.lookforme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevia.base.bus.ClientProvider;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.jobs.MineJobsTest;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.LoginResp;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Not a test: the start command. Starts the server stand-in on a free port, points the app at it,
 * grants the permissions the manifest asks for (the host says yes) and starts the launcher
 * activity under Robolectric; prints each screen's visible views, dialog or popup, toasts, shares,
 * the SMS codes sent and a WebView's address with the page's text (from the stand-in), writes a PNG
 * per screen, and does the actions in -Dapp.actions, in order,
 * following the screens that open (a screen's result goes back to the screen that asked for it):
 *   an id name (tap the shown view, in the dialog or popup first; id#N the Nth shown from 0),
 *   text=Some text (tap the view showing it), type:id=text (type into a field; $sms stands for the
 *   last SMS code sent), tab=N (pick tab N of the screen's tab row), wheel=I:N (turn the dialog's
 *   wheel I to entry N), pick (the system picker answers the last request with a new PNG or video),
 *   hold=id[:seconds] (press and hold, 5 s unless told; the microphone fills the recording),
 *   swipe=id:left|right|up|down, time=+25h (move the stand-in's clock on), back, home (the Home
 *   button and back to the app), elsewhere=phone:password (the account signs in on another device),
 *   wait (let a second pass).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MineJobsTest.Microphone.class)
public class AppSession {
    private static final String SKEW = "lookforme.server.clockSkew";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Activity> askedBy = new HashMap<>();
    private Activity picker;
    private Intent pickRequest;
    private File smsLog;
    private long smsSeen;
    private int toastsSeen;
    private ShareAction lastShare;
    private String lastPage;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        if (System.getProperty(ClientProvider.SERVER_PROPERTY, "").isEmpty()) {
            smsLog = File.createTempFile("lookforme-sms", ".log");
            System.setProperty("lookforme.server.smslog", smsLog.getPath());
            System.setProperty(ClientProvider.SERVER_PROPERTY, StandInServer.start());
        } else {
            // a stand-in already running on this machine, shared with other runs (other devices)
            smsLog = new File(System.getProperty("java.io.tmpdir"), "lookforme-sms.log");
            smsSeen = smsLog.exists() ? Files.readAllLines(smsLog.toPath()).size() : 0;
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // the device's player: a recording or video plays for five seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        System.out.println("== application " + app.getClass().getName());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        int step = 0;
        show(step);
        for (String action : System.getProperty("app.actions", "").split(",")) {
            action = action.trim();
            if (action.isEmpty() || stack.isEmpty()) continue;
            Activity current = stack.peek().get();
            System.out.println("== action " + action);
            String[] arg = action.substring(action.indexOf('=') + 1).split(":");
            if (action.equals("back")) {
                // a shown dialog takes the back press first, as on a device
                Dialog dialog = null;
                for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && on(current, d.getContext())) dialog = d;
                if (dialog != null) dialog.onBackPressed();
                else current.onBackPressed();
            } else if (action.startsWith("type:") && find(current, action.substring(5).split("=")[0]) != null) {
                String[] kv = action.substring(5).split("=", 2);
                List<String> sms = smsLog.exists() ? Files.readAllLines(smsLog.toPath()) : List.of();
                String code = sms.isEmpty() ? "" : sms.get(sms.size() - 1).replaceAll(".*验证码 (\\d{6}).*", "$1");
                ((TextView) find(current, kv[0])).setText(kv[1].replace("$sms", code));
            } else if (action.startsWith("tab=") && tab(current, Integer.parseInt(arg[0])) != null) {
                tab(current, Integer.parseInt(arg[0])).select();
            } else if (action.startsWith("wheel=") && wheel(current, Integer.parseInt(arg[0])) != null) {
                // a turn of the wheel, which tells the dialog as the user's turn does
                View wheel = wheel(current, Integer.parseInt(arg[0]));
                Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(wheel, Integer.parseInt(arg[1]), true);
            } else if (action.equals("pick") && pickRequest != null) {
                shadowOf(picker).receiveResult(pickRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(media(pickRequest.getType()))));
                pickRequest = null;
            } else if (action.startsWith("hold=") && find(current, arg[0]) != null) {
                View v = find(current, arg[0]);
                touch(v, MotionEvent.ACTION_DOWN, 0, 0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(arg.length > 1 ? Long.parseLong(arg[1]) : 5));
                touch(v, MotionEvent.ACTION_UP, 0, 0);
            } else if (action.startsWith("swipe=") && find(current, arg[0]) != null) {
                View v = find(current, arg[0]);
                int dx = "left".equals(arg[1]) ? -v.getWidth() : "right".equals(arg[1]) ? v.getWidth() : 0;
                int dy = "up".equals(arg[1]) ? -v.getHeight() : "down".equals(arg[1]) ? v.getHeight() : 0;
                touch(v, MotionEvent.ACTION_DOWN, 0, 0);
                for (int i = 1; i <= 5; i++) touch(v, MotionEvent.ACTION_MOVE, dx * i / 5, dy * i / 5);
                touch(v, MotionEvent.ACTION_UP, dx, dy);
            } else if (action.startsWith("time=+")) {
                long skew = Long.getLong(SKEW, 0L) + Duration.parse("PT" + action.substring(6)).toMillis();
                System.setProperty(SKEW, String.valueOf(skew));
                System.out.println("   the stand-in's clock runs " + Duration.ofMillis(skew) + " ahead");
            } else if (action.equals("home")) {
                // the device's Home button, then the app again: its process leaves the foreground meanwhile
                List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) current.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo p : processes) p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
                stack.peek().pause().stop();
                for (ActivityManager.RunningAppProcessInfo p : processes) p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                stack.peek().restart().resume().topActivityResumed(true);
            } else if (action.startsWith("elsewhere=")) {
                // the same account signed in on another device, which ends the app's session
                LoginResp login = RetrofitFactory.getInstance().create(SiteApi.class).Login(arg[0], arg[1], "", ServiceManager.getToken(), 2).blockingFirst();
                System.out.println("   signed in on another device: " + (login.code == 0 ? "ok" : login.msg));
            } else if (!action.equals("wait")) { // a tap; also where an action above finds nothing to act on
                View v = action.startsWith("text=") ? text(current, action.substring(5)) : find(current, action);
                while (v != null && !v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                if (v == null) System.out.println("   (no such view)");
                else v.performClick();
            }
            settle(action.equals("wait") ? 10 : 1);
            follow(current);
            show(++step);
        }
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    /**
     * Opens what the current activity started (a request to the system's picker waits for pick),
     * drops the screens that finished, handing each one's result to the screen that asked for it,
     * and resumes the screen that comes back on top.
     */
    private void follow(Activity current) throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(current).getNextStartedActivityForResult()) != null && next.intent.getComponent() == null) {
            if (!Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                System.out.println("   handed to the system: " + next.intent.getAction() + " " + next.intent.getData());
                continue;
            }
            picker = current;
            pickRequest = next.intent;
            System.out.println("   the system picker asks for " + next.intent.getType() + " (pick answers)");
        }
        if (next != null) launch(next.intent, next.requestCode >= 0 ? current : null);
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity done = c.get();
            if (!done.isFinishing()) continue;
            stack.remove(c);
            (c == top ? c.pause().stop() : c).destroy();
            System.out.println("   finished " + done.getClass().getSimpleName());
            Activity asker = askedBy.remove(done);
            if (asker != null && !asker.isFinishing()) {
                shadowOf(asker).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        if (top != null && top != stack.peek() && !stack.isEmpty()) {
            stack.peek().restart().resume().topActivityResumed(true);
            settle(1);
            follow(stack.peek().get());
        }
    }

    private void launch(Intent intent, Activity asker) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getSimpleName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (asker != null) askedBy.put(stack.peek().get(), asker);
        settle(3);
        follow(stack.peek().get());
    }

    /** The device's file of the kind the picker was asked for: a small PNG image of one solid colour, or a short video. */
    private static File media(String type) throws Exception {
        File file = File.createTempFile("picked", type.startsWith("video") ? ".mp4" : ".png");
        if (type.startsWith("video")) Files.write(file.toPath(), new byte[4096]);
        else try (OutputStream os = new FileOutputStream(file)) {
            Bitmap image = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF3F8FD0);
            image.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }

    /** A finger on v, dx and dy from its middle. */
    private static void touch(View v, int what, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, what, v.getWidth() / 2f + dx, v.getHeight() / 2f + dy, 0));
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
        List<View> roots = roots(activity);
        for (View over : roots.subList(0, roots.size() - 1)) {
            System.out.println(over.getClass().getSimpleName().startsWith("Popup") ? "== popup" : "== dialog");
            dump(over, "");
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            View msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_msg);
            System.out.println("== toast \"" + (msg != null ? ((TextView) msg).getText() : ReflectionHelpers.getField(shadowOf(toast), "text")) + '"');
        }
        toastsSeen = toasts.size();
        for (View web : all(root, v -> v instanceof WebView && v.isShown() && shadowOf((WebView) v).getLastLoadedUrl() != null
                && !shadowOf((WebView) v).getLastLoadedUrl().equals(lastPage))) {
            // the WebView's part: the page it was given, fetched from the stand-in as the app's requests are
            String url = lastPage = shadowOf((WebView) web).getLastLoadedUrl();
            try (Response page = ClientProvider.get().newCall(new Request.Builder().url(url).build()).execute()) {
                System.out.println("== web page " + url + " \"" + page.body().string().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() + '"');
            }
        }
        ShareAction share = ShareAction.getLastShared();
        if (share != null && share != lastShare) {
            lastShare = share;
            System.out.println("== share to " + share.getPlatform() + ": " + (share.getWeb() != null ? share.getWeb().toUrl() : share.getText()));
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

    /** The screen's shown popup and dialogs, the last shown first, then the screen. */
    private static List<View> roots(Activity a) {
        LinkedHashSet<View> roots = new LinkedHashSet<>();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && on(a, popup.getContentView().getContext())) roots.add(popup.getContentView().getRootView());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && on(a, dialogs.get(i).getContext())) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(a.getWindow().getDecorView());
        return new ArrayList<>(roots);
    }

    private static boolean on(Activity a, Context c) {
        while (c != a && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c == a;
    }

    /** The shown view with that id (id#N: the Nth of them, from 0), in a dialog or popup first. */
    private static View find(Activity a, String name) {
        String[] idN = name.split("#");
        int id = a.getResources().getIdentifier(idN[0], "id", a.getPackageName());
        List<View> shown = new ArrayList<>();
        for (View root : roots(a)) shown.addAll(all(root, v -> id != 0 && v.getId() == id && v.isShown()));
        int n = idN.length > 1 ? Integer.parseInt(idN[1]) : 0;
        return n < shown.size() ? shown.get(n) : null;
    }

    /** Tab n of the screen's tab row, null if there is none. */
    private static XTabLayout.Tab tab(Activity a, int n) {
        List<View> rows = all(a.getWindow().getDecorView(), XTabLayout.class::isInstance);
        return rows.isEmpty() ? null : ((XTabLayout) rows.get(0)).getTabAt(n);
    }

    /** Wheel i of the dialog or popup shown on top (else the screen), null if there is none. */
    private static View wheel(Activity a, int i) {
        List<View> wheels = all(roots(a).get(0), NumberPicker.class::isInstance);
        return i < wheels.size() ? wheels.get(i) : null;
    }

    private static View text(Activity a, String text) {
        for (View root : roots(a)) {
            View v = AppTest.byText(root, text);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static List<View> all(View v, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        if (wanted.test(v)) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) v).getChildAt(i), wanted));
        }
        return found;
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
        if (v instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) v;
            System.out.println(indent + "NumberPicker " + wheel.getValue() + " of " + (wheel.getDisplayedValues() == null
                    ? wheel.getMinValue() + ".." + wheel.getMaxValue() : Arrays.toString(wheel.getDisplayedValues())));
            return;
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + name + " \"" + ((TextView) v).getText() + '"');
        } else if (!name.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + name);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
