/*
 * Builds the rows of the navigation drawer's sectioned list. The base adapter hands over each
 * position's raw object, and this class casts it to a NavMenuItem or a section label. It then
 * binds a recycled or newly inflated row. An item row first takes its title and icon from the
 * NavMenuItem, then lets its drawer style override replace them, and finally gets its indent,
 * weight and striped background.
 */
package com.lorlazo.app;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrirex.util.CommonUtils;
import com.zenrirex.widget.SectionedAdapter;
import com.lorlazo.app688.R;

class MenuAdapter extends SectionedAdapter {
	final NavMenuFragment fragment;

	MenuAdapter(NavMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			int itemNumber, Object raw) {
		NavMenuItem dataRow = (NavMenuItem) raw;
		return bindItemView(position, convertView, parent, itemNumber,
				dataRow);
	}

	@Override
	public View getSectionView(int position, View convertView, ViewGroup parent,
			int sectionNumber, Object raw) {
		String label = (String) raw;
		return bindHeaderView(position, convertView, parent, sectionNumber,
				label);
	}

	public View bindItemView(int position, View itemView, ViewGroup parent,
			int itemNumber, NavMenuItem dataRow) {
		// A recycled row keeps the previous row's state, so every view below, including its
		// visibility, is set again on each bind.
		if (itemView == null) {
			itemView = LayoutInflater.from(fragment.mainActivity).inflate(
					R.layout.item_menu, parent, false);
		}

		ImageView ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		TextView tvIconOverlay = (TextView) itemView
				.findViewById(R.id.tvIconOverlay);

		tvTitle.setText(dataRow.title);

		// Rows built from the nav JSON have no icon, so both the icon and its text overlay are
		// hidden.
		if (dataRow.iconRes == null) {
			ivIcon.setVisibility(View.GONE);
			tvIconOverlay.setVisibility(View.GONE);
		} else {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setImageResource(dataRow.iconRes);

			// The donate entry also shows the site's currency symbol on top of its icon.
			if (dataRow.iconRes == R.drawable.donate) {
				tvIconOverlay.setVisibility(View.VISIBLE);
				tvIconOverlay.setText(fragment.mainActivity.appData.site.currencySymbol);
			} else {
				tvIconOverlay.setVisibility(View.GONE);
			}
		}

		// Runs after the defaults, so the override's title and icon win. An override icon also
		// hides the currency overlay, even on the donate entry.
		if (dataRow.styleOverride != null) {
			if (dataRow.styleOverride.title != null) {
				tvTitle.setText(dataRow.styleOverride.title);
			}

			if (dataRow.styleOverride.iconResId != null) {
				tvIconOverlay.setVisibility(View.GONE);
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageResource(dataRow.styleOverride.iconResId);
			}
		}
		// Each side gets 16 dp of padding, and child rows get 64 dp on the left so they sit
		// indented under their parent. The cast drops any fraction of a pixel.
		int padding = (int) CommonUtils.dpToPx(16, fragment.mainActivity);
		int paddingChild = (int) CommonUtils.dpToPx(64, fragment.mainActivity);

		if (dataRow.isChild) {
			tvTitle.setTypeface(null, Typeface.NORMAL);
			itemView.setPadding(paddingChild, padding, padding, padding);
		} else {
			tvTitle.setTypeface(null, Typeface.BOLD);
			itemView.setPadding(padding, padding, padding, padding);
		}

		// Stripes by itemNumber rather than list position: even numbers such as 0 and 2 get
		// gray1_dark, and odd ones such as 1 and 3 get gray2_light.
		itemView.setBackgroundColor(fragment.mainActivity.getResources()
				.getColor((itemNumber % 2) == 0 ? R.color.gray1_dark
						: R.color.gray2_light));
		return itemView;
	}

	public View bindHeaderView(int position, View headerView, ViewGroup parent,
			int headerNumber, String label) {
		// A header only shows its label, so a reused header view needs nothing else reset.
		if (headerView == null) {
			headerView = LayoutInflater.from(fragment.mainActivity).inflate(
					R.layout.header_menu, parent, false);
		}

		TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);
		tvTitle.setText(label);
		return headerView;
	}
}
