package com.lorlazo.app;

/**
 * The five-argument constructor is for built-in entries with a viewId and icon; the one-argument
 * form is for nav pages, which set url and isChild afterwards.
 */
class MenuItem3 {
	final NavMenuFragment outer;

	public String title;
	public Integer iconRes;
	public Integer viewId;
	public String url;
	public boolean isChild;
	MenuItem2 styleOverride;

	public MenuItem3(NavMenuFragment nav) {
		outer = nav;
	}

	public MenuItem3(NavMenuFragment nav, String title, Integer viewId,
			Integer iconRes, MenuItem2 styleOverride) {
		outer = nav;
		this.title = title;
		this.viewId = viewId;
		this.iconRes = iconRes;
		this.styleOverride = styleOverride;
	}
}
