/*
 * Item-click callback that also receives the clicked item's header id.
 */
package headerlist.widget.adapter;

import android.view.View;

interface OnItemClickListener {
	void onItemClick(View view, int position, long headerId);
}
