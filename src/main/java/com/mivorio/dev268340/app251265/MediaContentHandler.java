package com.mivorio.dev268340.app251265;

/**
 * Handles media content attributes. When the second attribute contains "image", the first one
 * is stored as the entry's media link and, if no thumbnail is set yet, as its thumbnail.
 */
final class MediaContentHandler extends com.a.a.a.a
{
    final FeedParser feed;
    private String mediaType = "";
    private String mediaUrl = "";

    MediaContentHandler(FeedParser feed, com.a.a.a.c parent, String name, String... attributes){
        super(parent, name, attributes);
        this.feed = feed;
    }

    /**
     * Handle a parsed media content attribute and store the related values in the
     * <b>entry</b> item.
     *
     * @param index     The index of this attribute
     * @param value     The attribute value
     * @param entry     The RSS Entry we are parsing
     */
    @Override
    public final void a(int index, String value, Object entry) {

        final FeedEntry currentEntry = (FeedEntry)entry;

        // Index 0 must arrive before index 1, since the index 1 step stores the mediaType kept
        // from the earlier call.
        switch(index) {
            case 0:
                mediaType = value;
                break;
            case 1:
                mediaUrl = value;
                // The index 1 value is tested for "image", but the index 0 value is what gets
                // stored.
                if(mediaUrl != null && mediaUrl.indexOf("image") != -1){
                    // An existing thumbnail wins; only the empty thumb left by reset is filled,
                    // while media_link is overwritten every time.
                    if("".equals(currentEntry.thumb)){
                        currentEntry.setField("thumb", mediaType);
                    }
                    currentEntry.setField("media_link", mediaType);
                }
                break;
            default:
                break;
        }
    }
}
