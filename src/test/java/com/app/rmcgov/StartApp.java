package com.app.rmcgov;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start (stubs/start.sh), not part of the test run: Robolectric, standing in for
 * Android, launches the app's launcher activity, waits for its load and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Activity_WTPStations activity = Activity_WTPStationsTest.startAndLoad();
        System.out.println(activity.getSupportActionBar().getTitle());
        SmartTabLayout tabStrip = activity.findViewById(R.id.tabStrip);
        for (int page = 0; page < ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount(); page++) {
            System.out.println("[" + ((TextView) tabStrip.getTabAt(page)).getText() + "]");
            for (String title : Activity_WTPStationsTest.titles(Activity_WTPStationsTest.rowsOf(activity, page))) {
                System.out.println("  " + title);
            }
        }
    }
}
