/*
 * Drives Activity_WTPStations under Robolectric against a local HttpServer that answers each
 * request path from the documents map. @Before fills the map with filter.xml, WTP.xml and
 * ESRGSR.xml and starts the server, and @After stops it. The activity loads off the main thread,
 * so every test first calls startAndLoad, which polls until the ViewPager has an adapter. rowsOf,
 * titles and detailRows then read the row list of a page and the table of a details dialog. Tests
 * can swap documents in the map between refreshes to change what the next load sees.
 */
package com.app.rmcgov;

import static com.app.rmcgov.ScadaTestData.reading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen against a test server on 127.0.0.1:80, which stubs/hosts names scada-data.example. */
@RunWith(RobolectricTestRunner.class)
public class Activity_WTPStationsTest {

    /**
     * The map keys must equal the request path exactly, since the server does a plain map lookup
     * and answers any other path with an empty 404.
     */
    private static final String PATH = "/DB/DbRMC/";
    /**
     * A concurrent map, because the server's handler thread reads it while the test thread puts
     * new documents in the refresh test.
     */
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Aliases cover stations 1001, 1003, 2001 and 2023 only, so the dialogs for 1002 and 2002
        // have no rows.
        documents.put(PATH + "filter.xml", "<NewDataSet>"
                + "<StationAlias><StationID>1001</StationID><Level1>Sump Level</Level1></StationAlias>"
                + "<StationAlias><StationID>1003</StationID><Level1>Dam Level</Level1><TotalContent1>Dam Storage</TotalContent1>"
                + "<Chlorine1>Chlorine</Chlorine1></StationAlias>"
                + "<StationAlias><StationID>2001</StationID><Level1>Tank Level</Level1></StationAlias>"
                + "<StationAlias><StationID>2023</StationID><Flow1>Pump Flow</Flow1><DailyFlow1>Pump Daily Flow</DailyFlow1></StationAlias>"
                + "</NewDataSet>");
        // The date of 1001 is rewritten into dd-MM-yyyy form so one test can check that it is
        // shown unchanged, while the slash form of 1003 is shown reformatted. Chlorine1=-1 is the
        // value shown as NA.
        documents.put(PATH + "WTP.xml", "<NewDataSet>" + reading("WTP", 1001, "Ward Plant", 4, "Level1=4.5").replace("2026/12/16", "16-12-2026")
                + reading("WTP", 1003, "Lake Dam", 4, "Level1=100.0", "TotalContent1=42.5", "Chlorine1=-1")
                + reading("WTP", 1002, "Canal Plant", 4) + "</NewDataSet>");
        documents.put(PATH + "ESRGSR.xml", "<NewDataSet>" + reading("ESRGSR", 2001, "Central GSR", 3, "Level1=5.5")
                + reading("ESRGSR", 2023, "Pump House", 3, "Flow1=455.0", "DailyFlow1=9.8")
                + reading("ESRGSR", 2002, "Hill ESR", 3) + "</NewDataSet>");
        // If port 80 is already bound, HttpServer.create throws and every test fails during setup.
        server = ScadaTestData.serve(80, documents);
    }

    @After
    public void stop() {
        // Frees port 80 so that the next test's @Before can bind it again.
        server.stop(0);
    }

    /**
     * setup() runs the activity through create, start and resume; the data arrives later, so this
     * waits for the first adapter.
     */
    static Activity_WTPStations startAndLoad() throws InterruptedException {
        Activity_WTPStations activity = Robolectric.buildActivity(Activity_WTPStations.class).setup().get();
        waitForNewAdapter(activity, null);
        return activity;
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 s, idling the main looper each time so that posted
     * results run. It stops once the adapter is non-null and differs from old. A timeout does not
     * fail here; the assertions that follow do.
     */
    static void waitForNewAdapter(Activity_WTPStations activity, PagerAdapter old) throws InterruptedException {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 400 && (viewPager.getAdapter() == null || viewPager.getAdapter() == old); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static LinearLayout rowsOf(Activity_WTPStations activity, int page) {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // getView is non-null only for created pages; with the ViewPager's default offscreen limit
        // of one, both of the two pages exist.
        return ((StationsPagerAdapter) viewPager.getAdapter()).getItem(page).getView().findViewById(R.id.lnrList);
    }

    static List<String> titles(LinearLayout rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /** Each row of the details dialog as "title value unit". */
    private static List<String> detailRows(AlertDialog dialog) {
        TableLayout table = dialog.findViewById(R.id.main_table);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            // An empty unit still leaves a trailing space, so the expected strings must match that
            // spacing exactly.
            rows.add(((TextView) row.findViewById(R.id.attr_title)).getText() + " " + ((TextView) row.findViewById(R.id.attr_value)).getText()
                    + " " + ((TextView) row.findViewById(R.id.attr_unit)).getText());
        }
        return rows;
    }

    @Test
    public void startsAndListsBothTabs() throws Exception {
        Activity_WTPStations activity = startAndLoad();

        assertEquals("Water Scada", activity.getSupportActionBar().getTitle());
        SmartTabLayout tabStrip = activity.findViewById(R.id.tabStrip);
        assertEquals("WTP Stations", ((TextView) tabStrip.getTabAt(0)).getText().toString());
        assertEquals("ESRGSR Stations", ((TextView) tabStrip.getTabAt(1)).getText().toString());
        // The rows follow document order, not id order: 1001, 1003, then 1002.
        assertEquals(List.of("Ward Plant", "Lake Dam", "Canal Plant"), titles(rowsOf(activity, 0)));
        assertEquals(List.of("Central GSR", "Pump House", "Hill ESR"), titles(rowsOf(activity, 1)));
    }

    @Test
    public void wtpDetailsShowDamDepthMcftAndNa() throws Exception {
        Activity_WTPStations activity = startAndLoad();

        // The second WTP row is Lake Dam, station 1003.
        rowsOf(activity, 0).getChildAt(1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lake Dam", shadowOf(dialog).getTitle().toString());
        assertEquals("16 Dec 2026 02:05:00 PM", ((TextView) dialog.findViewById(R.id.date_time)).getText().toString());
        // Only aliased readings appear, titled by the alias with its spaces removed. 10.33 Foot is
        // 3.15 Mtr in feet (3.15 × 3.28084 ≈ 10.33), and the -1 chlorine is shown as NA.
        assertEquals(List.of("DamLevel 100.0 Mtr", "Dam depth 3.15 Mtr", "Dam depth 10.33 Foot",
                "DamStorage 42.5 MCFT", "Chlorine NA PPM"), detailRows(dialog));

        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());

        rowsOf(activity, 0).getChildAt(0).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dd-MM-yyyy date of 1001 is shown as stored, with the 24-hour time, instead of the
        // 12-hour form used for 1003.
        assertEquals("16-12-2026 14:05:00", ((TextView) dialog.findViewById(R.id.date_time)).getText().toString());
        rowsOf(activity, 0).getChildAt(2).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Canal Plant", shadowOf(dialog).getTitle().toString());
        // A station without an alias still opens its dialog, only with an empty table.
        assertEquals(List.of(), detailRows(dialog));
    }

    @Test
    public void esrDetailsOf2001ShowStation2023sFlows2023OpensNothingAndNoAliasNoRows() throws Exception {
        Activity_WTPStations activity = startAndLoad();
        LinearLayout rows = rowsOf(activity, 1);

        rows.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Central GSR", shadowOf(dialog).getTitle().toString());
        // The dialog of 2001 shows its own Level1 and also the Flow1 and DailyFlow1 of station
        // 2023, with 2023's values 455.0 and 9.8.
        assertEquals(List.of("TankLevel 5.5 Mtr", "PumpFlow 455.0 M3/HR", "PumpDailyFlow 9.8 ML"), detailRows(dialog));

        rows.getChildAt(1).performClick();
        // Clicking 2023 shows no new dialog, so the latest dialog is still the one opened for
        // 2001.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        rows.getChildAt(2).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hill ESR", shadowOf(dialog).getTitle().toString());
        assertEquals(List.of(), detailRows(dialog));
    }

    @Test
    public void refreshShowsNewDataThenNoneWhenTheServerIsDownAndHomeCloses() throws Exception {
        Activity_WTPStations activity = startAndLoad();
        PagerAdapter first = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // Replaced before the refresh so that the next load fetches one station per tab.
        documents.put(PATH + "WTP.xml", "<NewDataSet>" + reading("WTP", 1005, "River Dam", 4) + "</NewDataSet>");
        documents.put(PATH + "ESRGSR.xml", "<NewDataSet>" + reading("ESRGSR", 2002, "Hill ESR", 3) + "</NewDataSet>");

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        // Passing the first adapter makes the wait last until the refresh has installed a new one.
        waitForNewAdapter(activity, first);

        assertEquals(List.of("River Dam"), titles(rowsOf(activity, 0)));
        assertEquals(List.of("Hill ESR"), titles(rowsOf(activity, 1)));
        // With the server gone, the fetch returns "", the XML parses to an empty document, and
        // both tabs get new pages with no rows.
        server.stop(0);
        PagerAdapter second = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        waitForNewAdapter(activity, second);
        assertEquals(List.of(), titles(rowsOf(activity, 0)));
        assertEquals(List.of(), titles(rowsOf(activity, 1)));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button has no id, so every ImageButton in the toolbar is clicked; the
        // home click has to finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity skip loading and only show the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity_WTPStations activity = Robolectric.buildActivity(Activity_WTPStations.class).setup().get();
        // One idle runs the posted toast; there is no fetch to wait for, so the adapter and
        // wtpStations stay null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
        assertNull(activity.wtpStations);
    }
}
