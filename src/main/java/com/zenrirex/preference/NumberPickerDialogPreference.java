/*
 * An integer preference edited in a dialog and stored as a decimal string. On API 11 and up the
 * dialog shows a NumberPicker, and on older devices it shows an EditText. onBindDialogView loads
 * the current value into whichever widget is present, and onDialogClosed reads it back. Every
 * write goes through setValue, which keeps value inside [minValue, maxValue], persists it and
 * notifies. SavedState carries min, max and value across configuration changes.
 */
package com.zenrirex.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrirex.LibIds;
import com.zenrirex.LibStrings;
import com.zenrirex.util.UiHelper;

public class NumberPickerDialogPreference extends DialogPreference {

	private int minValue;
	private int maxValue;
	/**
	 * The value is kept between minValue and maxValue by setValue. It starts at 0, so setting a
	 * value that clamps to 0 persists nothing.
	 */
	private int value;
	
	private NumberPicker picker;
	/**
	 * This is set only on the pre-API-11 path, and it is read again in onDialogClosed.
	 */
	EditText editText;
	
	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Integer.valueOf throws NumberFormatException for a stored or default string that is not
		// an integer. With nothing stored, "0" is parsed.
		setValue(Integer.valueOf(restorePersistedValue ?
			getPersistedString("0") : (String) defaultValue));
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// The XML default is returned as a String, which is why onSetInitialValue casts
		// defaultValue to String.
		return a.getString(index);
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		TextView messageView = ((TextView)view.findViewById(LibIds.text_dialog_message));
		// An empty or null dialog message hides the message view instead of leaving a blank line.
		if (TextUtils.isEmpty(getDialogMessage())) {
			messageView.setVisibility(View.GONE);
		}
		else {
			messageView.setText(getDialogMessage());
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 3.0 and up
			picker = (NumberPicker)view.findViewById(LibIds.number_picker);
			picker.setMinValue(minValue);
			picker.setMaxValue(maxValue);
			picker.setValue(value);
		}
		else {
			editText = (EditText)view.findViewById(LibIds.number_picker_et);
			editText.setText(Integer.toString(value));
			// selectAll is posted rather than called directly, so it runs after the current
			// binding pass and the old number is replaced on the first keystroke.
			editText.post(new Runnable() {
				@Override
				public void run() {
					editText.selectAll();
				}
			});
		}
	}
	
	public int getMinValue() {
		return minValue;
	}
	
	public void setMinValue(int minValue) {
		this.minValue = minValue;
		// Raising the minimum pulls the current value up to it. For example, with value 3,
		// setMinValue(5) stores and persists 5.
		setValue(Math.max(value, this.minValue));
	}
	
	public int getMaxValue() {
		return maxValue;
	}
	
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		// Lowering the maximum pulls the current value down to it. Because setValue also clamps
		// against minValue, the final value always satisfies both bounds.
		setValue(Math.min(value, this.maxValue));
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		// The value is clamped first, so with the range 1..10 a call with 15 stores 10 and a call
		// with -4 stores 1. It persists and notifies only when the clamped value differs from the
		// stored one.
		value = Math.max(Math.min(value, maxValue), minValue);
		if (value != this.value) {
			this.value = value;
			persistString(Integer.toString(value));
			notifyChanged();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		
		super.onDialogClosed(positiveResult);
		
		if (positiveResult) {
			boolean proceed = true;
			int v = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // 3.0 and up
				// Clearing focus ends any typing still in progress in the picker's text field, so
				// getValue returns what the user typed.
				picker.clearFocus();
				v = picker.getValue();
			}
			else { 
				try {
					v = Integer.valueOf(editText.getText().toString());
					// The EditText accepts any text, so the range is checked here. Text outside
					// the range, or text that is not a number, shows the limits and leaves the
					// stored value unchanged.
					proceed = v >= minValue && v <= maxValue;
				} catch (NumberFormatException e) {
					proceed = false;
				}
				
				if (!proceed) {
					UiHelper.showDialog(getContext(), null, 
						String.format(getContext().getString(LibStrings.rblib_number_outside_limit), minValue, maxValue),
						getContext().getString(android.R.string.ok));
				}
			}
			
			// The change listener receives the string form and can veto the change; setValue runs
			// only if the listener accepts it.
			if (proceed && callChangeListener(Integer.toString(v))) {
				setValue(v);
			}
		}
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final SavedState myState = new SavedState(superState);
		myState.minValue = getMinValue();
		myState.maxValue = getMaxValue();
		myState.value = getValue();
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The class must match exactly, so a null state or a state saved by another class goes
		// straight to the superclass.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			// Didn't save state for us in onSaveInstanceState
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = (SavedState) state;
		// Restore order matters: both bounds are set before the value, so the final setValue
		// clamps against the restored range.
		setMinValue(myState.minValue);
		setMaxValue(myState.maxValue);
		setValue(myState.value);
		super.onRestoreInstanceState(myState.getSuperState());
	}

	public NumberPickerDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static class SavedState extends BaseSavedState {
		int minValue;
		int maxValue;
		int value;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * The fields are read in the same order that writeToParcel writes them: minValue,
		 * maxValue, value.
		 */
		SavedState(Parcel source) {
			super(source);
			minValue = source.readInt();
			maxValue = source.readInt();
			value = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(minValue);
			dest.writeInt(maxValue);
			dest.writeInt(value);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
	
}
