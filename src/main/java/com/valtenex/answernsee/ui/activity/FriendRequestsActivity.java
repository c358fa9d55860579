/*
 * Shows the friend-requests screen as a swipeable ViewPager whose pages come from an
 * IconTabPagerAdapter.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtenex.answernsee.adapter.IconTabPagerAdapter;
import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.onthefly.R;

public class FriendRequestsActivity extends BaseActivity {

    private IconTabPagerAdapter adapter;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_friend_requests);

        // The adapter is given the support fragment manager, matching the support-library
        // ViewPager it feeds.
        adapter = new IconTabPagerAdapter(getSupportFragmentManager(), this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        adapter = new IconTabPagerAdapter(getSupportFragmentManager(), this);


    }

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }

}
