/*
 * Adapter wrapper that also exposes the SectionIndexer methods, delegating each one to the wrapped
 * adapter.
 */
package headerlist.widget.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

class SectionIndexerAdapter extends AdapterWrapper implements SectionIndexer {
	final SectionIndexer sectionIndexer;
	
	SectionIndexerAdapter(Context context, HeaderAdapter adapter) {
		super(context, adapter);
    	// The cast happens once, at construction, so an adapter that does not implement
    	// SectionIndexer fails here with ClassCastException rather than at the first lookup.
    	this.sectionIndexer = (SectionIndexer) adapter;
    }
	
	@Override
    public int getPositionForSection(int 	section) {
    	return sectionIndexer.getPositionForSection(section);
    }

	@Override
    public int getSectionForPosition(int position) {
    	return sectionIndexer.getSectionForPosition(position);	
    }
	
	@Override
    public Object[] getSections() {
    	return sectionIndexer.getSections();
    }
}
