/*
 * Uploads a local file as a multipart request through AliyunApi.UpLoadImg, under the given
 * objectKey, and reports to an OnOssUpLoadListener. upload builds text parts from the key, the
 * current token, the login id and a fixed "from" value. It adds the file as a ProgressBody, which
 * streams it in 8 KB chunks and posts each progress fraction to the main thread through the shared
 * handler. The Rx chain turns the response into onSuccess with the objectKey, or onFailure. One
 * instance is shared through getInstance.
 */
package com.fennoza.lookforme.manger;

import android.os.Handler;
import android.os.Looper;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.RxSchedulers;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.error.ErrorCallback;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.server.api.AliyunApi;
import com.fennoza.lookforme.server.response.GetTokenResp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 文件上传：经 AliyunApi 把本地文件存到文件服务器的 objectKey 下，成功时回调 objectKey（图片地址 = imgSvr + objectKey），
 * 进度和结果都在主线程回调
 */
public class OssManager {

    private static OssManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    public void upload(final String objectKey, String localPath, final OnOssUpLoadListener listener) {
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", RequestBody.create(text, objectKey));
        // Token and login id are read at each call, so an upload uses the values current at that
        // moment.
        params.put("token", RequestBody.create(text, ServiceManager.getToken()));
        params.put("login_id", RequestBody.create(text, ServiceManager.getLocalDataManager().getLoginId()));
        params.put("from", RequestBody.create(text, "2"));
        // The file is read only when the request body is written, so it must still exist then.
        params.put("file", new ProgressBody(new File(localPath), listener));
        RetrofitFactory.getInstance().create(AliyunApi.class).UpLoadImg(params)
                .compose(RxSchedulers.<GetTokenResp>ioToMainThread())
                .subscribe(new ResultSubscriber<GetTokenResp>(new ErrorCallback() {
                    @Override
                    public void onError(ApiResponse error) {
                        listener.onFailure();
                    }
                }) {
                    @Override
                    public void onSuccess(GetTokenResp resp) {
                        // Hands back the objectKey it was given; the response body is not read.
                        listener.onSuccess(objectKey);
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onFailure();
                    }
                });
    }

    /**
     * 文件内容，写出时报告进度（0 到 1）
     */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final OnOssUpLoadListener listener;

        ProgressBody(File file, OnOssUpLoadListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // Must match the bytes writeTo sends, so the file must not change during the upload.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For an empty file the loop never runs, so the division below never sees a zero
            // total.
            final long total = file.length();
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                // Reads up to 8192 bytes at a time until read returns -1 at end of file.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    written += n;
                    // For a 20000-byte file, the three chunks give about 0.41, 0.82 and then 1.0.
                    final double percent = (double) written / total;
                    // Each chunk posts its own runnable with its own captured fraction, so the
                    // main thread sees them in write order.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callbacks arrive on the main thread. onSuccess receives the objectKey, which is then joined
     * to imgSvr to make the image address.
     */
    public interface OnOssUpLoadListener {
        void onProgress(double percent);

        void onSuccess(String url);

        void onFailure();
    }
}
