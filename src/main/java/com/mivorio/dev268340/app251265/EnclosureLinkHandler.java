package com.mivorio.dev268340.app251265;

/**
 * Handles enclosure link attributes: index 0 is the <b>type</b>, index 1 the <b>url</b>.<br>
 * When the type contains "image", the url is stored as the entry's <i>thumb</i>.
 */
final class EnclosureLinkHandler extends com.a.a.a.a
{
    /**
     * The entry handling relies on index 0 (type) being delivered before index 1 (url), because
     * the url step reads the linkType stored by the earlier call.
     */
    final FeedParser feed;
    private String linkType = "";
    private String enclosureUrl = "";

    EnclosureLinkHandler(FeedParser feed, com.a.a.a.c parent, String name, String... attributes){
        super(parent, name, attributes);
        this.feed = feed;
    }

    /**
     * Handle a parsed <b>link</b> attribute and store the <b>thumb</b> value in the
     * <b>entry</b> item.
     *
     * @param index     The index of this attribute
     * @param value     The parsed attribute value
     * @param entry     The RSS Entry we are parsing
     */
    @Override
    public final void a(int index, String value, Object entry) {

        final FeedEntry currentEntry = (FeedEntry)entry;

        switch(index) {
            case 0: {
                linkType = value;
                break;
            }
            case 1: {//link url
                enclosureUrl = value;
                // The match is a case-sensitive substring test, so both "image/jpeg" and
                // "image/png" qualify.
                if(linkType != null && linkType.indexOf("image") != -1) {
                    currentEntry.setField("thumb", enclosureUrl);
                }
                break;
            }
            // Any index other than 0 or 1 leaves the entry untouched.
            default: {
                break;
            }
        }
    }
}
