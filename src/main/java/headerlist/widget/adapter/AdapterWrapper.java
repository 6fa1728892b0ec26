/*
 * Turns each row of a HeaderAdapter into a WrapperView holding the wrapped adapter's item. A row
 * whose header id differs from the row before also holds a header view, and that header's clicks
 * go to a WrapperClickListener for the row. Data calls pass straight through, and a
 * WrapperDataSetObserver is registered on the wrapped adapter.
 */
package headerlist.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps a HeaderAdapter: each row is a WrapperView holding the item, and the first row of each
 * header id also holds that header. Header views no longer shown are kept in headers for reuse.
 */
class AdapterWrapper extends BaseAdapter {
	final Context context;
	final HeaderAdapter adapter;
	final List<View> headers = new LinkedList<View>();
	OnItemClickListener itemClickListener;

	AdapterWrapper(Context context, HeaderAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new WrapperDataSetObserver(this));
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WrapperView wrapper = (WrapperView) convertView;
		// The recycled wrapper's inner item view, not the wrapper, goes back to the wrapped
		// adapter for reuse.
		View item = adapter.getView(position, wrapper == null ? null : wrapper.view, parent);
		// A new wrapper is made when the recycled one's kind does not match, e.g. a Checkable item
		// arriving in a plain WrapperView.
		if (wrapper == null || (item instanceof Checkable) != (wrapper instanceof CheckableWrapperView)) {
			wrapper = item instanceof Checkable ? new CheckableWrapperView(context) : new WrapperView(context);
		}
		View header = null;
		// Row 0 always starts a section; header ids 7, 7, 9 give headers on rows 0 and 2.
		if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
			// The header tried first is the wrapper's own, then the oldest pooled one, else null
			// for the adapter to create.
			View old = wrapper.header != null ? wrapper.header : headers.isEmpty() ? null : headers.remove(0);
			header = adapter.getHeaderView(position, old, wrapper);
			header.setOnClickListener(new WrapperClickListener(this, position));
		} else if (wrapper.header != null) {
			// A row that no longer starts a section gives its header to the pool; update then
			// removes it from the row.
			headers.add(wrapper.header);
		}
		wrapper.update(item, header);
		return wrapper;
	}
}
