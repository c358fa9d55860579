/*
 * Main screen after login. It is a navigation-drawer activity whose content frame holds a
 * HomeFragment and whose drawer lists the username, an intro entry, profile and settings.
 * initDrawerItems builds that list from AppPreferences, and onResumeAction refreshes the drawer
 * each time the activity resumes. handleItemClick maps a tapped row by its position to an
 * activity, and on the first row it uses the tapped icon's view id to choose between logging out
 * and opening the profile.
 */
package com.valtenex.answernsee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtenex.answernsee.ui.fragment.HomeFragment;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.mylib.navigationdrawer.activity.NavigationDrawerActivity;
import com.valtenex.mylib.navigationdrawer.model.DrawerItem;
import com.valtenex.onthefly.R;

import java.util.ArrayList;

/**
 * Home page activity
 */
public class HomeActivity extends NavigationDrawerActivity {

    /**
     * Set in initDrawerItems; the drawer's username row is read from it.
     */
    AppPreferences userPrefs;

    @Override
    public final void handleItemClick(View view, int position) {

        int viewId = view.getId();
        // Positions follow the order in which initDrawerItems adds items: 0 is the username row, 1
        // intro, 2 profile, 3 settings. Any other position only closes the drawer.
        switch (position) {
            case 0: // user info
                // On the username row the tapped view decides the action: the right icon logs out,
                // the left icon opens profile settings, and a tap elsewhere on the row only closes
                // the drawer.
                if (viewId == R.id.navigation_drawer_right_icon) // logout
                {
                    new HomeHandler(this);
					SessionManager.logout(this);
                    this.finish();
                    startActivity(new Intent(this, LoginActivity.class));
                    // Returns before closeDrawer, so the drawer is left as it is while this
                    // activity finishes and the login screen starts.
                    return;
                } else if (viewId == R.id.navigation_drawer_left_icon) // go to profile page
                    startActivity(new Intent(this, ProfileSettingsActivity.class));
                break;
            case 1: // intro page
                startActivity(new Intent(this, IntroActivity.class));
                break;
            case 2: // profile page
                startActivity(new Intent(this, ProfileSettingsActivity.class));
                break;
            case 3: // settings
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation and is put on the back stack, tagged with
        // its class name.
        if (savedInstanceState == null) {
            // home page fragment
            HomeFragment fragment = new HomeFragment();
            String fragmentTag = fragment.getClass().getName();
            // add it to the main content frame
            getFragmentManager().beginTransaction().add(R.id.content_frame, fragment).addToBackStack(fragmentTag).commit();
        }
        hideToolbarSwitch();
    }

    @Override
    public final void onResumeAction() {

        refreshDrawer();
    }

    @Override
    public final void initDrawerItems() {

        userPrefs = AppPreferences.getInstance(this);
        // The items must stay in the order that handleItemClick's positions expect.
        items = new ArrayList<DrawerItem>();
        items.add(new DrawerItem(userPrefs.getUsername()));
        // This item, built with no arguments, sits at position 1, which handleItemClick maps to
        // IntroActivity.
        items.add(new DrawerItem());
        items.add(new DrawerItem(R.string.title_activity_profile, true));
        items.add(new DrawerItem(R.string.action_settings, true));
    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
