/*
 * Holds one drawer row. Fixed rows carry a view id, an icon and a drawer style override, while
 * rows from the nav JSON carry only a title, a url and a child flag.
 */
package com.lorlazo.app;

class NavMenuItem {
	final NavMenuFragment menuFragment;

	public String title;
	public Integer iconRes;
	public Integer viewId;
	public String url;
	public boolean isChild;
	DrawerItem styleOverride;

	public NavMenuItem(NavMenuFragment nav) {
		menuFragment = nav;
	}

	public NavMenuItem(NavMenuFragment nav, String title, Integer viewId,
			Integer iconRes, DrawerItem styleOverride) {
		menuFragment = nav;
		this.title = title;
		this.viewId = viewId;
		this.iconRes = iconRes;
		this.styleOverride = styleOverride;
	}
}
