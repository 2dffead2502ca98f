/*
 * Fetches an RSS URL and parses it with RSSParser in the background. On the UI thread it then
 * reports either the entry list or a connection failure to the IAsyncTask callback.
 */
package jeff.killer.skins.minecraft.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.util.List;

import jeff.killer.skins.minecraft.interfaces.IAsyncTask;
import jeff.killer.skins.minecraft.models.rss.RSSEntry;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

    private Context context;
    private RSSParser parser;
    private URL url;
    private String urlStr;
    private IAsyncTask asyncTask;
    /**
     * Any exception from the URL, the network or the parser is kept here, and onPostExecute picks
     * the callback by whether it is set.
     */
    private Exception exception = null;

    /**
     * Leaves urlStr, asyncTask and context null.
     */
    public RssAsyncTask() {
    }

    public RssAsyncTask(String urlStr, IAsyncTask asyncTask, Context context) {
        this.urlStr = urlStr;
        this.asyncTask = asyncTask;
        this.context = context;
    }

    @Override
    protected List<RSSEntry> doInBackground(Void... params) {
        List<RSSEntry> rssEntryList = null;
        try {
            parser = new RSSParser();
            url = new URL(urlStr);
            rssEntryList = parser.parse(new InputSource(url.openStream()));
        } catch (Exception e) {
            exception = e;
        }
        return rssEntryList;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> rssEntryList) {
        if (exception == null) {
            // With no exception, the list goes on exactly as the parser returned it.
            asyncTask.onLoadFinished(rssEntryList);
        } else {
            // Every failure goes here, whether the cause was a bad URL, the network or parsing.
            asyncTask.onConnectionInternet();
        }
    }
}
