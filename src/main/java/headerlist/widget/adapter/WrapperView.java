package headerlist.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A list row made of the wrapped adapter's item view, below its header view when the row starts
 * a section.
 */
class WrapperView extends LinearLayout {
	View view;
	View header;

	WrapperView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	void update(View item, View header) {
		removeAllViews();
		this.view = item;
		this.header = header;
		if (header != null) {
			addView(detach(header));
		}
		addView(detach(item));
	}

	private static View detach(View v) {
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		return v;
	}
}
