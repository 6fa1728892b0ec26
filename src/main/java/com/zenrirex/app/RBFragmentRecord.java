package com.zenrirex.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Record of the fragment to go back to. While that fragment is kept (detached) in the fragment
 * manager the record holds it; a record made by name, or read back from a parcel, creates the
 * fragment from its class name and arguments when it is first asked for.
 */
public class RBFragmentRecord implements Parcelable {
	private final String name;
	private final Bundle args;
	BaseFragment fragment;
	/**
	 * Back record given to the fragment this record creates, so a restored chain stays whole.
	 */
	private RBFragmentRecord back;

	public RBFragmentRecord(String name, Bundle args) {
		this.name = name;
		this.args = args;
	}

	RBFragmentRecord(BaseFragment fragment) {
		this(fragment.getClass().getName(), fragment.getArguments());
		this.fragment = fragment;
	}

	public BaseFragment getFragment() {
		if (fragment == null && name != null) {
			try {
				fragment = (BaseFragment) Class.forName(name).newInstance();
			}
			catch (Exception ex) {
				throw new RuntimeException("Unable to instantiate fragment " + name, ex);
			}
			fragment.setArguments(args);
			fragment.backRecord = back;
		}
		return fragment;
	}

	/**
	 * Lets go of the fragment; the name and arguments stay.
	 */
	public void release() {
		fragment = null;
		back = null;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeBundle(args);
		dest.writeParcelable(fragment != null ? fragment.backRecord : back, flags);
	}

	public static final Parcelable.Creator<RBFragmentRecord> CREATOR = new Parcelable.Creator<RBFragmentRecord>() {
		@Override
		public RBFragmentRecord createFromParcel(Parcel in) {
			RBFragmentRecord record = new RBFragmentRecord(in.readString(), in.readBundle(RBFragmentRecord.class.getClassLoader()));
			record.back = in.readParcelable(RBFragmentRecord.class.getClassLoader());
			return record;
		}

		@Override
		public RBFragmentRecord[] newArray(int size) {
			return new RBFragmentRecord[size];
		}
	};
}
