/*
 * Binds TweetItem rows to a list. Each row is inflated once, its child views are kept in a
 * TweetViewHolder stored as the row's tag, and getView fills them from the item's status on every
 * bind. The item's label is used as the thumbnail url for the AsyncImageLoader. Each mention,
 * hashtag and url range reported by the status gets a ForegroundColorSpan in linkColor, and the
 * status id serves as the item id.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter
extends 		ArrayAdapter<TweetItem>
{
	
	private AsyncImageLoader imageLoader = AsyncImageLoader.create();
	private Context context;
	private ListView listView;
	private final LayoutInflater inflater;
	private Bitmap placeholder = null;
	@SuppressWarnings("unused")
	private boolean hasLoaded = false;
	
	private int rowLayoutId;
	private int textId;
	private int dateId;
	private int thumbnailId;
	private int nameId;
	private int screenNameId;
	private int linkColor;


    /**
     * The row layout and text id go to ArrayAdapter and are also kept for this class's own
     * inflation. Because of the early return, the hard-coded ARGB fallback is used only when
     * Resources is null or secondary_color throws NotFoundException.
     */
    public TweetListAdapter( Context context, ArrayList<TweetItem> items, ListView listView ) {
        super( context, R.layout.twitter_list_row, R.id.twitter_description, items );
        this.context = context;
        inflater = LayoutInflater.from( context );
        rowLayoutId = R.layout.twitter_list_row;
        textId = R.id.twitter_description;
        dateId = R.id.twitter_date;
        thumbnailId = R.id.thumbnail;
        nameId = R.id.twitter_name;
        screenNameId = R.id.twitter_screenname;
        this.listView = listView;
    	Resources r = context.getResources();
    	if ( r != null ) {
    		try {
    			linkColor = r.getColor( R.color.secondary_color );
    			return;
    		} catch ( Resources.NotFoundException e ) {
    		}
    	}
    	// fallback when the theme color is unavailable
    	linkColor = 0xff0084c1;
    }

    @Override
    public boolean hasStableIds() {
    	return true;
    }

    /**
     * Returns the status id, or -1 when the position has no item or the item has no status.
     * hasStableIds declares these ids stable across changes.
     */
    @Override
    public long getItemId(int position) {
    	long id = -1;
    	TweetItem item = getItem( position );
    	if ( item != null ) {
    		if ( item.hasStatus() ) {
    			id = item.getId();
    		}
    	}
    	return id;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its views are looked up once. Recycled rows carry their
		// TweetViewHolder in the tag, so findViewById is not repeated.
		if ( convertView == null ) {
			convertView = inflater.inflate(rowLayoutId, parent, false );
			if ( convertView != null ) {
				TweetViewHolder viewHolder = new TweetViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById( nameId );
				viewHolder.screenNameView = (TextView) convertView.findViewById( screenNameId );
				viewHolder.textView = (TextView) convertView.findViewById( textId );
				viewHolder.dateView = (TextView) convertView.findViewById( dateId );
				viewHolder.thumbView = (ImageView) convertView.findViewById( thumbnailId );
				convertView.setTag( viewHolder );
		   }
		}

		// If inflation returned null, null is returned. When the item has no status, the recycled
		// row's views are left unchanged.
		if ( convertView != null ) {
	        TweetViewHolder viewHolder = (TweetViewHolder) convertView.getTag();
	        TweetItem item = this.getItem( position );
           if ( viewHolder != null && item != null && item.hasStatus() ) {

                if (viewHolder.thumbView != null) {
                    final String label;
                    if ( item.label != null ) {
                    	label = item.label;
                    } else {
                    	label = "";
                    }

                    // An item with a null label loads an empty url.
                    final String url = label;
                    // the tag lets the callback check the view still shows this url
                    final TaggedDrawableCallback cb = new TaggedDrawableCallback( viewHolder.thumbView, url );
                    viewHolder.thumbView.setTag( url );

                    // When loadDrawable returns a drawable at once, it is shown directly and the
                    // tag is cleared, so the view no longer carries this url for the callback.
                    Drawable drawable = imageLoader.loadDrawable( url, cb );

                    if (drawable != null) {
                    	viewHolder.thumbView.setImageDrawable( drawable );
                    	viewHolder.thumbView.setTag( null );
                    }
                }

                String nameStr = item.getUserName();
                String screenNameStr = item.getScreenName();
                // Example: name "" and screen name "abc" put "@abc" in nameView and leave
                // screenNameView empty. An empty screen name never gets the @ prefix.
                if ( !screenNameStr.equals( "" ) ) {
                	screenNameStr = "@" + screenNameStr;
                }
                if ( nameStr.equals( "" ) ) {
                	nameStr = screenNameStr;
                	screenNameStr = "";
                }

                if (viewHolder.nameView != null) {
                    viewHolder.nameView.setText( nameStr );
                }
                
                if ( viewHolder.screenNameView != null ) {
                	viewHolder.screenNameView.setText( screenNameStr );
                }

                if (viewHolder.textView != null) {
                	// The plain text length is taken before any span is applied, and it bounds
                	// every applyColorSpan call below.
                	int plainTextLength = item.getText().length();

                	// BufferType.SPANNABLE makes getText return a Spannable, which the casts below
                	// depend on.
                	viewHolder.textView.setText( item.getText(), TextView.BufferType.SPANNABLE );
                	
                	// Highlight user mentions
                	UserMentionEntity[] mentionEntities = null;
                	if ( item.status != null ) {
                		mentionEntities = item.status.getUserMentionEntities();
                	}
                	if ( mentionEntities != null ) {
                		Spannable spannable = (Spannable)viewHolder.textView.getText();
                		for ( UserMentionEntity entity : mentionEntities ) {
                			applyColorSpan( spannable, entity.getStart(), entity.getEnd(), plainTextLength );
                		}
                	}

                	// Highlight hashtags
                	HashtagEntity[] tagEntities = null;
                	if ( item.status != null ) {
                		tagEntities = item.status.getHashtagEntities();
                	}
                	if ( tagEntities != null ) {
                		Spannable spannable = (Spannable)viewHolder.textView.getText();
                		for ( HashtagEntity entity : tagEntities ) {
                			applyColorSpan( spannable, entity.getStart(), entity.getEnd(), plainTextLength );
                		}
                	}

                	// Highlight URLs
                	URLEntity[] urlEntities = null;
                	if ( item.status != null ) {
                		urlEntities = item.status.getURLEntities();
                	}
                	if ( urlEntities != null ) {
                		Spannable spannable = (Spannable)viewHolder.textView.getText();
                		for ( URLEntity entity : urlEntities ) {
                			applyColorSpan( spannable, entity.getStart(), entity.getEnd(), plainTextLength );
                		}
                	}
                }

                if (viewHolder.dateView != null) {
					Date date = null;
                	if ( item.status != null ) {
                		date = item.status.getCreatedAt();
                	}
                	Date now = new Date();
                    // Shows the time elapsed between the creation date and now. A missing date
                    // clears the text, so a recycled row does not keep an old date.
                    if ( date != null ) {
                        String dateText = RssDateUtils.formatElapsed( date, now );
                        viewHolder.dateView.setText( dateText );
                    } else {
                        viewHolder.dateView.setText("");
                    }
                }
           }
        }
		return convertView;
      }

    /**
     * Skips a null spannable or negative offsets. Example: a text length of 10 and an entity range
     * of 8..12 give an offset of 2, so the span covers 6..10. A range that is still invalid makes
     * setSpan throw IndexOutOfBoundsException, which is caught so the row shows without that
     * highlight.
     */
    private void applyColorSpan( Spannable spannable, int start, int end, int length ) {
    	if ( spannable == null || start < 0 || end < 0 ) {
    		return;
    	}
    	// shift spans that run past the end of the text back inside it
    	int offset = 0;
    	if ( end > length ) {
    		offset = end - length;
    	}
    	try {
    		spannable.setSpan( new ForegroundColorSpan( linkColor ), start - offset, end - offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
    	} catch ( IndexOutOfBoundsException e ) {
    	}
    }

}
