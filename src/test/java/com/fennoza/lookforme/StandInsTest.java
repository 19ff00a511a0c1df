package com.fennoza.lookforme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoza.lookforme.adapter.PhotoChooseAdapter;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.activity.MainActivity;
import com.fennoza.lookforme.ui.activity.account.EditInfoActivity;
import com.fennoza.lookforme.ui.activity.service.ChooseServiceImgActivity;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: the UI library stand-ins doing, inside the app's own screens and adapters, what the jobs rest on. */
public class StandInsTest extends AppTest {

    @Test
    public void nearbyListRefreshesPagesAndOpensTheTappedProfile() throws Exception {
        // 25 providers a few hundred metres from a spot of their own, then a viewer there.
        Set<Integer> nearby = new HashSet<>();
        for (int i = 1; i <= 25; i++) {
            String provider = signUp(String.format("139990301%02d", i), "");
            call(RetrofitFactory.getInstance().create2(UserApi.class).AddService("陪跑", 12, "23", "", "{\"hour\":\"30\"}", 1, "",
                    String.valueOf(31.2 + i * 0.001), "121.5", "", 0, 1, 0, "", 0, "", provider, ServiceManager.getToken(), 2));
            nearby.add(ServiceManager.getAccountManager().getUserInfo().id);
        }
        signUp("13999030200", "");
        String[] was = {ServiceManager.getLat(), ServiceManager.getLng()};
        ServiceManager.setLat("31.2");
        ServiceManager.setLng("121.5");

        MainActivity main = open(MainActivity.class);
        View refresh = main.findViewById(R.id.refreshLayout);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<ServiceResp.ListBean> rows = ((BaseQuickAdapter<ServiceResp.ListBean, ?>) list.getAdapter()).getData();
        assertEquals(20, rows.size());
        for (ServiceResp.ListBean row : rows) assertTrue(row.getName(), nearby.contains(row.getUser_id()));
        TextView shownName = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals(rows.get(1).getName(), shownName.getText().toString());

        list.scrollToPosition(19);
        settle();
        pull(refresh, -400);
        List<Integer> users = new ArrayList<>();
        for (ServiceResp.ListBean row : rows) users.add(row.getUser_id());
        assertTrue(users.size() > 20);
        assertTrue(users.containsAll(nearby));
        assertEquals(users.size(), new HashSet<>(users).size());

        list.scrollToPosition(0);
        settle();
        String tapped = rows.get(1).getName();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(tapped, text(follow(main), "tv_name"));
        ServiceManager.setLat(was[0]);
        ServiceManager.setLng(was[1]);
    }

    @Test
    public void wheelPickerHandsTheChosenIndexToTheProfileForm() throws Exception {
        signUp("13999030301", "");
        Activity edit = open(EditInfoActivity.class);
        click(edit, "et_degree");
        Dialog picker = ShadowDialog.getLatestDialog();
        findPicker(picker.getWindow().getDecorView()).setValue(2);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("本科", text(edit, "et_degree"));
        assertFalse(picker.isShowing());
    }

    @Test
    public void permissionsAreAnsweredOnePerNameFromTheirRealState() throws Exception {
        signUp("13999030401", "");
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Activity photos = open(ChooseServiceImgActivity.class);
        tapAddSlot(photos);
        Intent asked = shadowOf(photos).getNextStartedActivity();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // The user refuses the camera; storage and location were granted already.
        shadowOf(photos).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        settle();
        int pickers = 0;
        for (Intent i; (i = shadowOf(photos).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(i.getAction())) pickers++;
        }
        assertEquals(2, pickers);
    }

    @Test
    public void pickedImageReachesTheScreenAsARealFileAndIsUploaded() throws Exception {
        String loginId = signUp("13999030501", "");
        Activity photos = open(ChooseServiceImgActivity.class);
        tapAddSlot(photos);
        Intent picker = shadowOf(photos).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fme.png");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        settle();

        String uploaded = call(RetrofitFactory.getInstance().create2(UserApi.class).GetBaseInfo(loginId, ServiceManager.getToken(), 2)).getUser_info().imgs;
        RecyclerView grid = (RecyclerView) view(photos, "recycler_view");
        assertEquals(Arrays.asList(uploaded), ((PhotoChooseAdapter) grid.getAdapter()).getPhotos());
        try (InputStream in = new URL(ImageUrlUtils.getImageUrl(uploaded, TextSize.NORMAL)).openStream()) {
            assertArrayEquals(png.toByteArray(), in.readAllBytes());
        }
    }

    private static void tapAddSlot(Activity photos) {
        RecyclerView grid = (RecyclerView) view(photos, "recycler_view");
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        settle();
    }

    /** A finger dragged dy pixels (negative: upwards) over the view. */
    private static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
