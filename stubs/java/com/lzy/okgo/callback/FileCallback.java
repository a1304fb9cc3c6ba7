// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the body into a file named destFileName and reports progress on the main thread.
 * The folder is the application's external files folder (its files folder when there is no
 * external one) once OkGo.init was called, else java.io.tmpdir. An existing file is replaced;
 * a partial file is deleted when the download fails.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    /**
     * Progress of the download: bytes so far, total bytes (-1 when the server gives no length),
     * fraction done (0 to 1; 0 while the total is unknown) and speed in bytes per second.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        long total = body.contentLength();
        File file = new File(folder(), destFileName);
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long current = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(current, total, now - start);
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        postProgress(current, total, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void postProgress(final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static File folder() throws IOException {
        Context context = OkGo.getContext();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
