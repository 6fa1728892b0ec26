/*
 * Click listener bound to one item position. On a click it looks up that position's header id from
 * the wrapped adapter and passes both to the wrapper's item listener.
 */
package headerlist.widget.adapter;

import android.view.View;

class WrapperClickListener implements View.OnClickListener {
	final AdapterWrapper wrapper;
	final int position;

	WrapperClickListener(AdapterWrapper wrapper, int position) {
		this.wrapper = wrapper;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after this object was created still
		// receives clicks. When none is set, the click is ignored.
		if(wrapper.itemClickListener != null) {
			long headerId = wrapper.adapter.getHeaderId(position);
			wrapper.itemClickListener.onItemClick(v, position, headerId);
		}
	}
}
