/*
 * Backs a list view with ZmanimEntry rows that the fragment builds for one date. getView shows
 * each entry's title and formatted time in two text views, and showEntryDetails opens a dialog
 * with the same entry's heading and message. The position passed by the list is the index into the
 * entries list for every accessor.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrirex.util.UiHelper;

import java.util.ArrayList;
import java.util.Date;

class ZmanimAdapter extends BaseAdapter
{

    final ZmanimFragment fragment;
    /**
     * Row order is list order: entry i is shown at list position i.
     */
    private ArrayList<ZmanimEntry>  entries;
    private Date                    date;

    public ZmanimAdapter(ZmanimFragment zmanimFragment, final Context c, final Date d)
    {
        super();

        fragment = zmanimFragment;

        date = d;
        // The constructor computes the rows at once, so the fragment must be able to build them
        // for d when the adapter is made.
        entries = fragment.buildZmanim(date);
    }

    @Override
    public Object getItem(final int position)
    {
        return getEntry(position);
    }

    /**
     * position must be between 0 and getCount() - 1, or ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public void showEntryDetails(final int position)
    {
        UiHelper.showDialog(fragment.activity,
            entries.get(position).heading,
            entries.get(position).message,
            fragment.getString(android.R.string.ok));
    }

    @Override
    public int getCount()
    {
        return entries.size();
    }

    public ZmanimEntry getEntry(final int position)
    {
        return entries.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        // The id is just the position, so an id names a different entry whenever the list contents
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // A recycled row is reused as is; a new one is inflated only when none is given.
        // attachToRoot is false so the list view adds the row itself.
        if(convertView==null)
        {
            final LayoutInflater in = LayoutInflater.from(fragment.activity);
            convertView = in.inflate(LayoutResources.item_list_zmanim, parent, false);
        }

        final TextView tv1 = (TextView) convertView.findViewById(IdResources.siddurlib_text1);
        final TextView tv2 = (TextView) convertView.findViewById(IdResources.siddurlib_text2);

        // The last row shows only its title. With five entries, position 4 gets an empty second
        // column even when its time is set.
        if(position==getCount()-1)
        {
            if(entries.get(position).title!=null)
            {
                tv1.setText(entries.get(position).title);
            }
            else
            {
                // Empty text is set explicitly because a recycled row still holds the previous
                // row's text.
                tv1.setText("");
            }
            tv2.setText("");
        }
        else
        {
            if(entries.get(position).title!=null)
            {
                tv1.setText(entries.get(position).title);
            }
            else
            {
                tv1.setText("");
            }

            if(entries.get(position).time!=null)
            {
                // Every row's time goes through the one shared DateFormats.timeFormat instance.
                tv2.setText(DateFormats.timeFormat.format(entries.get(position).time));
            }
            else
            {
                tv2.setText("");
            }
        }
        return convertView;
    }
}
