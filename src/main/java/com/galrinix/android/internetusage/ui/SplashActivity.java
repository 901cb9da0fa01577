/*
 * Applies the saved theme preference and colors the system bars, then after a one-second delay
 * hands off to OpenMainRunnable.
 */
package com.galrinix.android.internetusage.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.galrinix.android.internetusage.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_THEME = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_s);
        int theme = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("theme", DEFAULT_THEME);
        // Stored 1 forces light mode and 2 forces dark mode; 0 and any other value follow the
        // system setting.
        switch (theme) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        getWindow().setNavigationBarColor(getColor(R.color.background_1));
        getWindow().setStatusBarColor(getColor(R.color.background_1));
        // The 1000 ms delay keeps the splash layout on screen before OpenMainRunnable runs.
        new Handler().postDelayed(new OpenMainRunnable(this), 1000);
    }
}
