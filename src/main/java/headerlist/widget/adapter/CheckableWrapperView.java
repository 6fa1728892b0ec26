/*
 * A WrapperView that forwards each Checkable call to the view it wraps. The wrapped view must
 * itself implement Checkable, or the casts throw ClassCastException.
 */
package headerlist.widget.adapter;

import android.content.Context;
import android.widget.Checkable;

class CheckableWrapperView extends WrapperView implements Checkable {

	public CheckableWrapperView(Context context) {
		super(context);
	}

	@Override
	public boolean isChecked() {
		return ((Checkable) this.view).isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		((Checkable) this.view).setChecked(checked);
	}

	@Override
	public void toggle() {
		// Toggling reads the wrapped view's state and writes back its inverse.
		setChecked(!isChecked());
	}
}
