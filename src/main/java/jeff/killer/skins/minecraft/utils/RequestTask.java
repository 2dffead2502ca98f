/*
 * Downloads one feed into the static field result on a worker thread owned by each instance. The
 * feed URL is chosen from the integer resource sub_app. Calling execute while a load is marked as
 * started cancels that load before submitting a new one.
 */
package jeff.killer.skins.minecraft.utils;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jeff.killer.skins.minecraft.R;
import jeff.killer.skins.minecraft.appwall.Close;
import jeff.killer.skins.minecraft.appwall.StreamUtils;

public class RequestTask {
    private final ExecutorService threadPoolExecutor;
    private final Runnable longRunningTask;
    private Future longRunningTaskFuture;
    private volatile boolean isStarted;
    /**
     * Static, so every instance writes the same field; a failed load leaves the earlier value in
     * place.
     */
    public static String result;
    private final Context context;

    public RequestTask(Context context) {
        this.isStarted = false;
        this.context = context;
        // A single thread serves each execute of this instance, so loads run one at a time in
        // submit order.
        this.threadPoolExecutor = Executors.newSingleThreadExecutor();
        this.longRunningTask = new Runnable() {
            public void run() {
                load();
            }
        };
    }

    /**
     * Needs execute to have been called first, or the future is null.
     */
    public void cancel() {
        longRunningTaskFuture.cancel(true);
        isStarted = false;
    }

    public void execute() {
        // isStarted is only set once load begins, so a task still waiting in the queue is not
        // cancelled here.
        if (isStarted) {
            cancel();
        }
        this.longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
    }

    protected void load() {
        isStarted = true;
        InputStream is = null;
        Uri.Builder builder;
        // Values 1 and 2 select fixed feeds; any other value uses the app-wall URL with type and
        // incent added.
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1:
                //Minecraft
                builder = Uri.parse("http://games-feed.example/cb2/minecraft.json").buildUpon();
                break;
            case 2:
                //Gta
                builder = Uri.parse("http://games-feed.example/cb2/gta.json").buildUpon();
                break;
            default:
                //Default
                builder = Uri.parse("http://appwall.example:1628/appwall").buildUpon();
                builder.appendQueryParameter("type", "app");
                builder.appendQueryParameter("incent", "false");
                break;
        }
        try {
            URL u = new URL(builder.build().toString());
            is = u.openStream();
            result = StreamUtils.streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Close.safeClose(is);
        }
        // A run that a newer execute cancelled leaves the newer run's future alone.
        if (isStarted)
            cancel();
    }
}
