/*
 * Downloads one URL into a public external storage directory on the io scheduler, streaming it to
 * a file in 8 KB chunks. Every progress, finish or failure event is posted through a main-looper
 * Handler, so the listener always runs on the main thread.
 */
package gde.mut.newwallpaper.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on the io scheduler and reports to its listener on the main thread.
 */
public class HttpDownFileUtils {
    /**
     * Status values handed to the listener, matching OnFileDownListener.
     */
    private static final int STATUS_DOWNLOADING = 0;
    private static final int STATUS_FINISHED = 1;
    private static final int STATUS_FAILED = -1;

    private static final HttpDownFileUtils INSTANCE = new HttpDownFileUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpDownFileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Saves url into the public directory dirType (such as Environment.DIRECTORY_PICTURES) under
     * the URL's last path segment.
     */
    public void downFileFromServiceToPublicDir(String url, Context context, String dirType, OnFileDownListener listener) {
        Schedulers.io().scheduleDirect(() -> {
            // Named by the URL's last path segment, so a URL ending in /img/a1.jpg?s=2 saves as
            // a1.jpg, replacing an earlier file of that name.
            File file = new File(Environment.getExternalStoragePublicDirectory(dirType), Uri.parse(url).getLastPathSegment());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // A status other than 200 becomes an exception, so it takes the same failure
                    // path as a network error.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long saved = 0;
                        // Progress is reported after each write; if every read fills the 8192-byte
                        // buffer, a 20000-byte file reports pSize 8192, 16384, then 20000.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            saved += n;
                            post(listener, STATUS_DOWNLOADING, null, n, saved, total);
                        }
                        post(listener, STATUS_FINISHED, file.getAbsolutePath(), 0, saved, total);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Removes any partial file. The exception goes to the listener in place of a path,
                // with pSize 0 and pTotal -1.
                file.delete();
                post(listener, STATUS_FAILED, e, 0, 0, -1);
            }
        });
    }

    private void post(OnFileDownListener listener, int status, Object filePath, int curBytes, long pSize, long pTotal) {
        // The Handler keeps posting order, so progress events reach the listener before the final
        // one.
        mainHandler.post(() -> listener.onFileDownStatus(status, filePath, curBytes, pSize, pTotal));
    }
}
