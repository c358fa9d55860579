package com.valtenex.mylib.navigationdrawer.model;

import com.valtenex.mylib.DrawableResources;
import com.valtenex.mylib.StringResources;

import java.util.ArrayList;

/**
 * One row of the drawer list: type 0 is the profile header, 1 a row with a left icon, 2 a row with
 * a right icon; a title resource of -1 shows no title.
 */
public final class DrawerItem {
	/**
	 * A row is type 1 with no title unless a constructor sets otherwise.
	 */
	public int type = 1;
	public int titleRes = -1;
	public int iconRes;
	public boolean showDivider;
	public String profileName;
	public boolean loggedIn;
	public boolean hasSubItems;
	public boolean expanded;
	public ArrayList<DrawerItem> subItems = new ArrayList<DrawerItem>();

	/** The profile header of a logged in user. */
	public DrawerItem(final String profileName) {
		type = 0;
		iconRes = DrawableResources.anon_user;
		this.profileName = profileName;
		// Only the header constructor sets loggedIn.
		loggedIn = true;
	}

	/** The "how to use" row. */
	public DrawerItem() {
		titleRes = StringResources.how_to_use;
		iconRes = DrawableResources.ic_help_outline_white;
		showDivider = true;
	}

	/** A plain row showing only its title. */
	public DrawerItem(final int titleRes, final boolean showDivider) {
		// Keeps type 1 and an iconRes of 0.
		this.titleRes = titleRes;
		this.showDivider = showDivider;
	}
}
