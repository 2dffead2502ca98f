package jeff.killer.skins.minecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RedirectURL {

    /**
     * Written by the worker thread and read through getResultUrl; it starts as null until exec's
     * task begins.
     */
    private String resultUrl;
    private Future longRunningTaskFuture;

    public RedirectURL() {
        resultUrl = null;
    }

    /**
     * Each call uses a new single-thread executor, shut down once its task ends. Until the task
     * ends, getResultUrl returns strUrl or an intermediate hop.
     */
    public void exec(final Context context, final String strUrl) {
        ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();
        Runnable longRunningTask = new Runnable() {
            public void run() {
                resultUrl = strUrl;
                try {
                    URL url = new URL(strUrl);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.connect();
                    while (httpURLConnection != null && httpURLConnection.getHeaderField("Location") != null) {
                        String rightUrl = httpURLConnection.getHeaderField("Location");
                        resultUrl = rightUrl;
                        httpURLConnection.disconnect();
                        if (!rightUrl.contains("market://")) {
                            // A relative Location is resolved against the hop that sent it.
                            url = new URL(url, rightUrl);
                            resultUrl = url.toString();
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setInstanceFollowRedirects(false);
                            httpURLConnection.connect();
                        } else {
                            httpURLConnection = null;
                        }
                    }
                    if (httpURLConnection != null)
                        httpURLConnection.disconnect();
                } catch (Exception e) {
                    // On an exception resultUrl keeps the last hop recorded before the failure.
                    Log.getStackTraceString(e);
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        longRunningTaskFuture.cancel(true);
                    }
                });
            }
        };
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
        threadPoolExecutor.shutdown();
    }

    public void setResultUrl(String url) {
        resultUrl = url;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    /**
     * Needs exec to have been called first, or the future is null.
     */
    public void destroyThread() {
        longRunningTaskFuture.cancel(true);
    }
}
