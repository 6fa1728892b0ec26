package com.zenrirex.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned adapter, allows you to create multiple sections in your list view.
 *
 * @param <I> Data Object used as the the models.
 * @param <H> Object used as the sections/headers.
 */
public abstract class SectionedAdapter<I, H> extends BaseAdapter implements SectionIndexer {
    private List<I> items = new ArrayList<I>();
    private ArrayList<H> sections = new ArrayList<H>();
    private ArrayList<Integer> sectionPositions = new ArrayList<Integer>();
    private boolean sectionsDisabled = false;
    public int sectionViewType = 0, itemViewType = 1;

    /**
     * Returns the number of items in the adapter including sections.
     *
     * @return Returns the number of items in the adapter including sections.
     */
    @Override
    public final int getCount() {
        return items.size() + sections.size();
    }

    /**
     * Adds a regular item to the adapter.
     *
     * @param item Object to represent the item.
     */
    public void addItem(I item) {
        items.add(item);
    }

    /**
     * Returns the position in our internal array of items. You pass in the
     * position
     * that was selected.
     *
     * @param i Position to move to a data position.
     *
     * @return Returns actual data position.
     */
    public int toDataPosition(final int i) {
        int headerCount = 0;
        for (int j : sectionPositions) {
            if (j < i) headerCount += 1;
        }
        return i - headerCount;
    }

    /**
     * Returns the item in the adapter using the object specified.
     *
     * @param position Position of the item to return.
     *
     * @return the object specified at this position.
     */
    @Override
    public I getItem(int position) {
        if (getItemViewType(position) == sectionViewType) return null;
        int dataPosition = toDataPosition(position);
        return items.get(dataPosition);
    }

    /**
     * Adds a section to the adapter.
     *
     * @param section Section to add to adapter.
     */
    public void addSection(H section) {
        sections.add(section);
        sectionPositions.add(getCount() - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionPositions.contains(position) ? sectionViewType : itemViewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (getItemViewType(position) == sectionViewType) {
            int idx = sectionPositions.indexOf(position);
            view = getSectionView(position, convertView, parent, idx, sections.get(idx));
        } else {
            view = getItemView(position, convertView, parent, toDataPosition(position), items.get(toDataPosition(position)));
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return sectionsDisabled || !sectionPositions.contains(position) ? super.isEnabled(position) : false;
    }

    /**
     * Returns the view for this position, position is non cooked.
     *
     * @param position           Position used for adapter.
     * @param convertView        View that could be recycled.
     * @param parent             Parent view group.
     * @param headerAdapterIndex Position of section adjusted.
     * @param headerTitle        Section/Header used.
     *
     * @return The View for the specified position.
     */
    public abstract View getSectionView(int position, View convertView, ViewGroup parent, int headerAdapterIndex, H headerTitle);

    /**
     * Returns the view for this position, position is non cooked.
     *
     * @param position         Position used for adapter.
     * @param convertView      View that could be recycled.
     * @param parent           Parent view group.
     * @param itemAdapterIndex Position of item adjusted.
     * @param item             The item for this position.
     *
     * @return View for passed in arguments.
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent, int itemAdapterIndex, I item);

    /**
     * Return the section position for this real position.
     *
     * @param sectionIndex Section index position
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionPositions.size() > sectionIndex ? sectionPositions.get(sectionIndex) : sectionPositions.size();
    }

    /**
     * Will return the closest section to this position.
     *
     * @param position The real position for the item.
     */
    @Override
    public int getSectionForPosition(int position) {
        int prevSection = 0;

        if (sectionPositions.contains(position)) {
            prevSection = sectionPositions.indexOf(position);
        } else {
            for (int i = 0; i < sectionPositions.size(); i++) {
                if (sectionPositions.get(i) < position && sectionPositions.get(i) > prevSection) prevSection = i;
            }
        }

        return prevSection;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }
}
