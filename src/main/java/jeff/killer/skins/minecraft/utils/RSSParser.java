/*
 * Acts as its own SAX handler: parse clears earlier results, runs the parser with this object
 * receiving the callbacks, and returns a copy so that a later parse leaves the returned list
 * unchanged. Text is collected per element and, when the element ends inside an item, stored in
 * the item's map under its qName. The item's end tag turns that map's title, link, description and
 * pubDate into an RSSEntry. Elements outside any item, such as the channel's own title, are
 * ignored. One instance cannot run two parses at once, because the list and buffer are shared.
 */
package jeff.killer.skins.minecraft.utils;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import jeff.killer.skins.minecraft.models.rss.RSSEntry;

/**
 * Reads the items of an RSS feed, in order, with SAX.
 */
public class RSSParser extends DefaultHandler {
    private final List<RSSEntry> entries = new ArrayList<>();
    private final StringBuilder characters = new StringBuilder();
    // The fields of the item being read; null outside an item
    private Map<String, String> item;

    public List<RSSEntry> parse(InputSource source) throws ParserConfigurationException, SAXException, IOException {
        entries.clear();
        SAXParserFactory.newInstance().newSAXParser().parse(source, this);
        return new ArrayList<>(entries);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("item".equals(qName)) {
            item = new HashMap<>();
        }
        characters.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        characters.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null) {
            return;
        }
        if ("item".equals(qName)) {
            entries.add(new RSSEntry(item.get("title"), item.get("link"), item.get("description"), item.get("pubDate")));
            item = null;
        } else {
            // A repeated child element overwrites the earlier value in the map, so only the last
            // one is kept.
            item.put(qName, characters.toString().trim());
        }
    }
}
