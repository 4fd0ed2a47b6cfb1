// Stand-in for FileCallBack of the okhttputils library (package com.zhy.http.okhttp.callback).
// Written for this project from the way the app uses it; it is not the library's code and covers
// only what the app calls, plus handle/fail for the app's download helper.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Receives a download saved as the file destFileName in the folder destFileDir. The download
 * code hands the OkHttp response to {@link #handle(Call, Response)} (on its own thread) or a
 * failure to {@link #fail(Call, Exception)}; the callbacks then run on the main thread:
 * inProgress as the body is written, then onResponse(file) or onError. The id is always 0.
 */
public abstract class FileCallBack {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Progress from 0 to 1 of total bytes; the last call has progress 1. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /**
     * Saves the response's body to destFileDir/destFileName, reporting progress, then reports the
     * file, or the error if the response is not successful or cannot be saved. Closes the
     * response. Meant for the thread the response was received on; blocks while it saves.
     */
    public void handle(Call call, Response response) {
        File file;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            file = save(response.body());
        } catch (Exception e) {
            fail(call, e);
            return;
        } finally {
            response.close();
        }
        final File saved = file;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onResponse(saved, 0);
            }
        });
    }

    /** Reports a failed download (e.g. from OkHttp's onFailure) on the main thread. */
    public void fail(final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e, 0);
            }
        });
    }

    private File save(ResponseBody body) throws IOException {
        if (body == null) {
            throw new IOException("no response body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        // Written under another name first, so that a broken download leaves no file behind.
        File part = new File(dir, destFileName + ".part");
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        progress(written / (float) total, total);
                    }
                }
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (file.exists() && !file.delete() || !part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
        progress(1f, total > 0 ? total : written);
        return file;
    }

    private void progress(final float progress, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total, 0);
            }
        });
    }
}
