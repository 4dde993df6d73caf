package com.mivorio.dev268340.app251265;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Feed entry item, filled in while each entry is parsed.
 */
public final class FeedEntry
{
    // field keys accepted by setField
    public static final String TITLE = "title";
    public static final String LINK  = "link";
    public static final String THUMB = "thumb";
    public static final String MEDIA_LINK = "media_link";
    public static final String DESCRIPTION = "description";
    public static final String CONTENT = "content";
    public static final String PUB_DATE = "pubdate";
    public static final String UPDATED = "updated";
    public static final String ENCODED = "encoded";
    public static final String XML_BASE = "xmlbase";
    public static final String FEED_XML_BASE = "feed_xmlbase";
    public static final String CHANNEL_IMAGE = "channel_image";

    boolean fetchImages = false;

    String title;
    String link;
    String mediaLink;
    String thumb;
    String description;
    String content;
    String pubDate;
    String updated;
    String encoded;
    String guid;
    private String xmlBase;
    private String feedBase;

    String channelImage;

    // set once a publication or update date has been parsed
    boolean hasDate;

    // indicate this is a valid instance of entry
    boolean valid;

    boolean cached;
    android.content.ContentResolver resolver;
    long feedId;

    /**
     * Constructor.
     * @param resolver
     * @param feedId A long representing the Feed's unique id
     */
    FeedEntry(ContentResolver resolver, long feedId, boolean cached, boolean fetchImages){
        this.cached = cached;
        this.resolver = resolver;
        this.feedId = feedId;
        this.fetchImages = fetchImages;
        this.guid = "";
        this.guid = RssDateUtils.currentDate();
        reset();

        feedBase = "";
        channelImage = "";
    }

    /*
     * Resets the entry fields to defaults
     */
    public final void reset()
    {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = this.guid;
        updated = "";
        encoded = "";
        xmlBase = "";
        valid = true;
        hasDate = false;
    }

    /**
     * Store String field fo the entry
     *
     * @param field     One of the field keys declared in this class
     * @param value     The field data
     */
    public final void setField(String field, String value)
    {
        if (field == FeedEntry.TITLE)
        {
            title = value;
        }
        else if (field == FeedEntry.LINK)
        {
            // relative links are prefixed with the xml:base
            if (value.startsWith("/"))
                value = value.substring(1, value.length());

            if (value != null) {
                if (!xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    link = xmlBase + "/" + value;
                }
                else {
                    link = value;
                }
            }
            link = link.replaceAll("\u0000","");
            link = link.trim();
        }
        else if (field == FeedEntry.MEDIA_LINK)
        {
            // relative links are prefixed with the xml:base
            if (value.startsWith("/"))
                value = value.substring(1, value.length());

            if (value != null) {
                if (!xmlBase.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
                    mediaLink = xmlBase + "/" + value;
                }
                else {
                    mediaLink = value;
                }
            }
            mediaLink = mediaLink.replaceAll("\u0000","");
        }
        else if (field == FeedEntry.DESCRIPTION)
        {
            if (!description.equals(""))
                description += " ";

            description += value;
        }
        else if (field == FeedEntry.CONTENT)
        {
            if (!content.equals(""))
                content += " ";

            content += value;
        }
        else if (field == FeedEntry.PUB_DATE)
        {
            hasDate = true;
            pubDate = RssDateUtils.parseStoredDate(value);
        }
        else if (field == FeedEntry.UPDATED)
        {
            hasDate = true;
            updated = RssDateUtils.parseStoredDate(value);
        }
        else if (field == FeedEntry.THUMB)
        { // Media RSS thumbnails
            thumb = value;
        }
        else if (field == FeedEntry.ENCODED)
        {
            encoded = value;
        }
        else if (field == FeedEntry.XML_BASE)
        {
            // strip leading and trailing slashes before joining the bases
            if (value.startsWith("/"))
                value = value.substring(1, value.length());
            if (value.endsWith("/"))
                value = value.substring(0, value.length() - 1);
            if (xmlBase.equals("")) {
                if (!feedBase.equals("")) {
                    xmlBase = feedBase + "/" + value;
                }
                else {
                    xmlBase = value;
                }
            }
            else {
                xmlBase += "/" + value;
            }
        }
        else if (field == FeedEntry.FEED_XML_BASE)
        {
            int lastSlash = value.lastIndexOf("/");
            if (lastSlash != -1) {
                int dot = value.indexOf(".", lastSlash);
                if (dot != -1) {
                    value = value.substring(0, lastSlash);
                }
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            feedBase = value;
        }
        else if (field == FeedEntry.CHANNEL_IMAGE)
        {
            channelImage = value;
        }
    }

    /*
     * Looks for the first img in the html when no thumbnail is set yet.
     * @param html The html to parse
     * @return true if a thumbnail was found in the html, false otherwise
     */
    final boolean findThumbInHtml(String html){
        boolean found = false;
        if(this.thumb == null || this.thumb.equals("")){
            Document d = null;
            d = Jsoup.parse(html);
            if(d == null){
                d = Jsoup.parseBodyFragment(html);
            }
            if(d != null){
                Element e = d.select("img").first();
                if(e != null){
                    this.thumb = e.attr("src");
                }
            }
            if(this.thumb != null && !this.thumb.equals("")){
                found = true;
            }
        }
        return found;
    }
}
