package com.mivorio.dev268340.app251265;

/**
 * Handles Atom link attributes:<br>
 * <b>type</b> <b>rel</b> <b>href</b>
 */
final class AtomLinkHandler extends com.a.a.a.a
{
    final FeedParser feed;
    private String contentType = "";
    private String rel = "";
    private String href = "";

    AtomLinkHandler(FeedParser feed, com.a.a.a.c parent, String name, String... attributes){
        super(parent, name, attributes);
        this.feed = feed;
    }

    /**
     * Handle <b>link</b> <b>attribute(s)</b> parsed and store related values in the <b>entry</b> item.
     *
     * @param index     The index of this attribute
     * @param value     The parsed attribute value
     * @param entry     The RSS Entry we are parsing
     */
    @Override
    public final void a(int index, String value, Object entry) {

        final FeedEntry currentEntry = (FeedEntry)entry;

        // Indices arrive as type, rel, href; the href step reads the two values stored by the
        // earlier calls.
        switch(index){
            case 0://link type
                contentType = value;
                break;
            case 1://link rel
                rel = value;
                break;
            case 2://link url
                href = value;
                // An image enclosure sets both media_link and thumb, then falls through to the
                // link checks below.
                if(contentType != null && contentType.indexOf("image") != -1 && rel != null && rel.equals("enclosure")){
                    currentEntry.setField("media_link", href);
                    currentEntry.setField("thumb", href);
                }
                // A null type passes this check, so only a non-null type other than "text/html"
                // stops here.
                if(contentType != null && !contentType.equals("text/html")) return; // we're not interested
                // A null rel also passes; among non-null values only "self" and "alternate" reach
                // the link.
                if(rel != null && !rel.equals("self") && !rel.equals("alternate")) return;
                currentEntry.setField("link", value);
                break;
        }
    }
}
