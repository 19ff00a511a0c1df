/*
 * Receives response bodies from an RxJava 1 stream and, through download, copies a body into a
 * file in a given or default storage directory. Progress and errors are posted to the main thread.
 * onNext hands each body to onResponse, which does nothing unless a subclass overrides it, so the
 * subclass decides whether anything is written. onCompleted then passes the target file to
 * onFileSaved.
 */
package com.bravevia.base.net.download;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bravevia.base.framework.BaseApplication;
import com.bravevia.base.utils.StorageUtils;

import rx.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileDownloadSubscriber extends Subscriber {
    private static String TAG = "DownLoadSubscribe";
    private String saveDir;
    private File file;
    /**
     * Bound to the main looper, so the onProgress and onError calls posted from download run on
     * the UI thread whatever thread download runs on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Running counters for the copy, read by the posted progress tasks.
     */
    long bytesRead = 0;
    long totalBytes = 0;

    @Override
    public void onNext(Object o) {
        onResponse((ResponseBody) o);
    }

    public FileDownloadSubscriber(@NonNull String fileName) {
        // Without a directory argument, the file goes in the app storage directory under the given
        // file name.
        saveDir = StorageUtils.getStorageDir(BaseApplication.getInstance()).getAbsolutePath();
        file = new File(saveDir + File.separator + fileName);
    }

    public FileDownloadSubscriber(@NonNull String saveFilePath, @NonNull String fileName) {
        saveDir = saveFilePath;
        file = new File(saveDir + File.separator + fileName);
    }


    @Override
    public void onCompleted() {
        // Runs when the stream completes and hands over the target file as it stands.
        onFileSaved(file);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onResponse(ResponseBody responseBody) {

    }

    public abstract void onProgress(double progress, long completeSize, long totalSize);

    public abstract void onFileSaved(File file);

    public File getFile() {
        return file;
    }

    public boolean download(ResponseBody responseBody) {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buf = new byte[1024 * 4];
            int len;
            // OkHttp gives -1 when the length is unknown. Progress is then reported as 0, as it is
            // for a zero length.
            totalBytes = responseBody.contentLength();
            is = responseBody.byteStream();
            os = new FileOutputStream(getFile());
            // Copies in 4 KB chunks and posts a progress task after each write. The task reads
            // bytesRead when it runs, so it reports the count reached by then; for example, 2048
            // of 8192 bytes gives progress 0.25.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                bytesRead += len;
                // 在主线程回调下载进度
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(totalBytes > 0 ? bytesRead * 1.0f / totalBytes : 0, bytesRead, totalBytes);
                    }
                });
            }
            os.flush();
            return true;
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FileDownloadSubscriber.this.onError(e);
                }
            });
            // The error is posted to the main thread, and the caller gets false instead of an
            // exception.
            return false;
        } finally {
            // Both streams are closed even after a failure. A failed close also posts onError and
            // makes the method return false, replacing an earlier true.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloadSubscriber.this.onError(e);
                    }
                });
                return false;
            }
        }
    }
}
