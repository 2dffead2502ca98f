/*
 * An immutable value that RSSParser builds once per item. Any field is null when the item had no
 * such child element. pubDate is the feed's raw text, not a parsed date.
 */
package jeff.killer.skins.minecraft.models.rss;

/**
 * One item of an RSS feed.
 */
public class RSSEntry {
    private final String title;
    private final String link;
    private final String description;
    private final String pubDate;

    public RSSEntry(String title, String link, String description, String pubDate) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }
}
