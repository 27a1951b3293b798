package com.alvalin.devicemanager.band.activities;

import android.app.TwsActivity;
import android.os.Bundle;

import com.alvalin.devicemanager.band.activities.fragment.MainFragment;

/**
 * The launcher: shows MainFragment and gives it the focus, as the TWS container does.
 */
public class MainActivity extends TwsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainFragment fragment = (MainFragment) getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new MainFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        fragment.onFocus(this);
    }
}
