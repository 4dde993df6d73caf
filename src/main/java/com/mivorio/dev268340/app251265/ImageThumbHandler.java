package com.mivorio.dev268340.app251265;

/**
 * Handler that stores the parsed attribute value as the entry's thumbnail.
 */
final class ImageThumbHandler extends com.a.a.a.a
{
    final FeedParser feed;

    ImageThumbHandler(FeedParser feed, com.a.a.a.c parent, String name, String... attributes){
        super(parent, name, attributes);
        this.feed = feed;
    }

    /**
     * Every attribute index overwrites thumb, so the last value delivered wins.
     */
    @Override
    public final void a(int index, String value, Object entry) {
        ((FeedEntry)entry).setField("thumb", value);
    }
}
