/*
 * Adapts a database Cursor to a fragment ViewPager. Each cursor row becomes a fragment through the
 * subclass's createFragment, and the row's "_id" column supplies the item ID. instantiateItem
 * records each fragment's row id in objectIds, and destroyItem removes that entry. getItemPosition
 * maps a fragment back to a page through idPositions (row id to position). A null cursor leaves
 * the adapter empty.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Provides a ViewPager-friendly adapter pattern around a cursor.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter
{
    protected boolean cursorValid;
    protected int idColumn;
    protected Cursor cursor;
    protected HashMap<Object,Integer> objectIds = new HashMap<Object,Integer>();
    protected SparseIntArray idPositions;
    protected Context context;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor)
    {
        super(fm);
        // With a null cursor, idColumn is -1 and cursorValid is false, so getCount reports 0 and
        // getItem returns null. getColumnIndexOrThrow throws IllegalArgumentException when a
        // non-null cursor has no "_id" column.
        final boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // Assume a column named "_id" contains the cursor ID...
        idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    abstract public Fragment createFragment(Cursor cursor);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        objectIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        if (cursorValid)
        {
            return cursor.getCount();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        if (cursorValid)
        {
            // get the item from the cursor...
            cursor.moveToPosition(position);
            // createFragment receives the shared cursor already moved to the requested row. The
            // result of moveToPosition is not checked here, unlike in getItemId and
            // instantiateItem.
            return createFragment(cursor);
        }
        // can't get item - cursor is invalid
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        long itemId = -1;
        // FragmentPagerAdapter uses this ID to tag and find existing fragments, so the "_id"
        // values act as fragment keys. When the cursor is invalid or the move fails, the default
        // of super is used instead.
        if (cursorValid && cursor.moveToPosition(position))
        {
            itemId = cursor.getInt(idColumn);
        }
        else
        {
            itemId = super.getItemId(position);
        }
        return itemId;
    }

    @Override
    public int getItemPosition(Object object)
    {
        final Integer objectId = objectIds.get(object);
        // If either the fragment has no recorded id or idPositions has not been filled, the result
        // is POSITION_NONE. In that case the ViewPager drops and recreates that page on
        // notifyDataSetChanged. For example, an id of 42 mapped to position 3 keeps the fragment
        // at page 3.
        return (objectId != null && idPositions != null) ? idPositions.get(objectId, POSITION_NONE) : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Fails fast with IllegalStateException rather than creating a page, either when the
        // cursor is invalid or when position lies outside its rows.
        if (!cursorValid)
        {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position))
        {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // create the fragment using the standard pager adapter
        int id = cursor.getInt(idColumn);
        // The row id is read before calling super, because super may call getItem, and the
        // subclass's createFragment may leave the cursor on another row.
        final Object fragment = super.instantiateItem(container, position);
        objectIds.put(fragment, id);
        return fragment;
    }
}
