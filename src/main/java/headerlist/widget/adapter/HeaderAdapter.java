/*
 * A ListAdapter that also supplies a header id and a header view for each item position.
 */
package headerlist.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface HeaderAdapter extends ListAdapter {
    long getHeaderId(int position);
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
