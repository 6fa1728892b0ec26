/*
 * Relays the wrapped adapter's change notifications to the wrapper.
 */
package headerlist.widget.adapter;

import android.database.DataSetObserver;

class WrapperDataSetObserver extends DataSetObserver {
	final AdapterWrapper wrapper;
	
	WrapperDataSetObserver(AdapterWrapper wrapper) {
		this.wrapper = wrapper;
	}
	
	@Override
    public void onInvalidated() {
		// On invalidation the wrapper's headers are cleared before the wrapper reports the
		// invalidation to its own observers.
		wrapper.headers.clear();
		wrapper.notifyDataSetInvalidated();
    }

    @Override
    public void onChanged() {
    	wrapper.notifyDataSetChanged();
    }
}
