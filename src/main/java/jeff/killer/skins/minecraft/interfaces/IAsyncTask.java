/*
 * Callback contract for a background load that reports connectivity and delivers a list of RSS
 * entries.
 */
package jeff.killer.skins.minecraft.interfaces;

import java.util.List;

import jeff.killer.skins.minecraft.models.rss.RSSEntry;

public interface IAsyncTask {
    void onConnectionInternet();
    void onLoadFinished(List<RSSEntry> allEntries);
}
