/*
 * Settings screen whose only work is to build the general preference hierarchy from an XML
 * resource when created.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.valtenex.onthefly.R;

public final class GeneralPreferenceFragment extends PreferenceFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the general preferences from an XML resource
        addPreferencesFromResource(R.xml.pref_general);

    }
    
}
