package com.app.rmcgov;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start (stubs/start.sh), not part of the test run: Robolectric, standing in for
 * Android, launches the app's launcher activity, waits for its load and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Activity_WTPStations activity = Robolectric.buildActivity(Activity_WTPStations.class).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 300 && viewPager.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(activity.getSupportActionBar().getTitle());
        SmartTabLayout tabStrip = activity.findViewById(R.id.tabStrip);
        for (int page = 0; page < viewPager.getAdapter().getCount(); page++) {
            System.out.println("[" + ((TextView) tabStrip.getTabAt(page)).getText() + "]");
            Fragment fragment = ((StationsPagerAdapter) viewPager.getAdapter()).getItem(page);
            LinearLayout list = fragment.getView().findViewById(R.id.lnrList);
            for (int row = 0; row < list.getChildCount(); row++) {
                System.out.println("  " + ((TextView) list.getChildAt(row).findViewById(R.id.txtTitle)).getText());
            }
        }
    }
}
