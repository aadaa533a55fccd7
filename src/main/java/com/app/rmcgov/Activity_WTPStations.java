/*
 * Fetches water-station data over the network and shows it as two tabbed lists, with a pop-up
 * table of readings for any one station. onCreate sets up the toolbar and the progress dialog and
 * then calls loadStations. That method downloads and parses three XML feeds on a worker thread,
 * fills the public alias, WTP and ESR/GSR lists, and then builds the tab pager on the UI thread.
 * The two show…Details methods read those shared lists by index and by station ID. They build a
 * dialog table that holds only the readings the station's alias record names, each with a striped
 * background, a unit, and "NA" for negative values.
 */
package com.app.rmcgov;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.rmcgov.databinding.ActivityWtpStationsBinding;
import com.app.rmcgov.station.EsrgsrStationsFragment;
import com.app.rmcgov.station.StationAlias;
import com.app.rmcgov.station.StationParser;
import com.app.rmcgov.station.StationReading;
import com.app.rmcgov.station.WebServiceClient;
import com.app.rmcgov.station.WtpStationsFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Activity_WTPStations extends AppCompatActivity {
    /**
     * Created in onCreate by data binding and used later, on the UI thread, to attach the pager
     * adapter and the tab strip after a load.
     */
    private ActivityWtpStationsBinding binding;
    /**
     * Label records keyed by station ID, used to title dialog rows. The field is null until the
     * first load's worker thread assigns it, and each refresh replaces the whole list.
     */
    public ArrayList<StationAlias> aliasStations;
    /**
     * Parsed WTP readings. showWtpStationDetails reads them by list position, so they stay valid
     * only until the next refresh replaces the list.
     */
    public ArrayList<StationReading> wtpStations;
    /**
     * Parsed ESR/GSR readings. showEsrStationDetails reads them by position, and findEsrStation
     * reads them by station ID.
     */
    public ArrayList<StationReading> esrStations;

    /**
     * Self-reference set in onCreate. It is the Context for the progress dialog, the pager adapter
     * and the no-network toast, so it must be assigned before any of those are created.
     */
    private Activity_WTPStations activity;
    /**
     * One dialog reused across loads: loadStations shows it before fetching and dismisses it once
     * the pager is built.
     */
    private ProgressDialog progressDialog;


    /**
     * Must run after the activity field is set, because the dialog takes its Context from that
     * field; onCreate keeps this order.
     */
    private void initProgressDialog(){
        this.progressDialog = new ProgressDialog(activity);
    }

    /**
     * Converts "yyyy/MM/dd HH:mm:ss" text (24-hour clock) into "dd MMM yyyy hh:mm:ss a" (12-hour
     * clock with an AM/PM marker). The month name and AM/PM text come from the device's default
     * locale. Input that does not match the first pattern gets its stack trace printed and is
     * returned as given.
     */
    public String formatDateTime(String dt){
        // New formatter instances on every call, so no formatter state is shared between calls.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return dt;
        }
        return outputFormat.format(parsedDate);
    }

    /**
     * Linear scan that returns the first alias whose ID matches, so if IDs repeat, later entries
     * are never found. It returns null when nothing matches and needs aliasStations to be loaded
     * already.
     */
    public StationAlias findAliasStation(int stationId){
        for(int i = 0; i < aliasStations.size(); i++){
            if(stationId == aliasStations.get(i).getStationId()){
                return aliasStations.get(i);
            }
        }
        return null;
    }

    /**
     * Same first-match linear scan as findAliasStation, over the ESR/GSR readings. It returns null
     * for an unknown ID and needs esrStations to be loaded.
     */
    public StationReading findEsrStation(int stationId){
        for(int i = 0; i < esrStations.size(); i++){
            if(stationId == esrStations.get(i).getStationID()){
                return esrStations.get(i);
            }
        }
        return null;
    }

    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * gives null when there is no default network, which makes the result false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected(); //checks internet Connectivity
    }

    /**
     * Builds and shows the detail dialog for the ESR/GSR reading at stationIndex. The list lookup
     * sits outside the try, so a bad index throws to the caller, while any exception inside the
     * try is only printed and then no dialog appears. Rows follow a fixed order: level and total
     * content for slots 1 to 4, then flow and daily flow for slots 1 to 4, then chlorine 1 to 4. A
     * row is added only when the alias names that slot.
     */
    public void showEsrStationDetails(int stationIndex){
        StationReading station = esrStations.get(stationIndex);

        try{
            // Station 2023 never gets its own dialog here; its flow readings are shown instead
            // inside station 2001's dialog further down.
            if(station.getStationID() != 2023){
                StationAlias aliasStation = findAliasStation(station.getStationID());
                // With no matching alias a default StationAlias is used, so the name checks below
                // run without a null receiver.
                if(aliasStation == null){
                    aliasStation = new StationAlias();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View customDialogView = inflater.inflate(R.layout.station_details_dialog, null);
                builder.setView(customDialogView);
                TableLayout tl = customDialogView.findViewById(R.id.main_table);
                // Row stripe toggle: the first row added gets #BDBDBD, the second #E6E6E6, and so
                // on, whichever slots are skipped, because flip changes only when a row is
                // actually added.
                boolean flip = true;
                // Each block below follows one pattern: inflate a row, stripe it, set the alias
                // name as title, set the reading or "NA", set a fixed unit, and append the row to
                // the table.
                if(aliasStation.getLevel1Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getLevel1Name() + "");
                    // Only strictly negative readings become "NA"; zero is shown as a value, and
                    // the reading is turned into text by string concatenation.
                    if(station.getLevel1() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getLevel1() + "");
                    }
                    // Level rows always use the Mtr unit, whichever station is shown.
                    wtp_unit.setText("Mtr");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }


                // Total-content rows in this dialog always use ML; the WTP dialog instead picks
                // the unit per station.
                if(aliasStation.getTotalContent1Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getTotalContent1Name() + "");
                    if(station.getTotalContent1() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getTotalContent1() + "");
                    }
                    // Fixed ML unit for every ESR/GSR station's total content.
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Second level/total pair, with the same rules and units as the first.
                if(aliasStation.getLevel2Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getLevel2Name() + "");
                    if(station.getLevel2() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getLevel2() + "");
                    }
                    wtp_unit.setText("Mtr");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Second total-content row; its stripe depends on how many rows came before it,
                // not on its slot number.
                if(aliasStation.getTotalContent2Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getTotalContent2Name() + "");

                    if(station.getTotalContent2() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getTotalContent2() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Third level/total pair.
                if(aliasStation.getLevel3Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getLevel3Name() + "");
                    if(station.getLevel3() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getLevel3() + "");
                    }
                    wtp_unit.setText("Mtr");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Third total-content row, with the ML unit.
                if(aliasStation.getTotalContent3Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getTotalContent3Name() + "");
                    if(station.getTotalContent3() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getTotalContent3() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Fourth level/total pair; after it the flow rows begin.
                if(aliasStation.getLevel4Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getLevel4Name() + "");
                    if(station.getLevel4() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getLevel4() + "");
                    }
                    wtp_unit.setText("Mtr");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Fourth total-content row, the last of the level/total group.
                if(aliasStation.getTotalContent4Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getTotalContent4Name() + "");
                    if(station.getTotalContent4() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getTotalContent4() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                }

                // Flow rows use M3/HR, while the paired daily-flow rows use ML.
                if(aliasStation.getFlow1Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getFlow1Name() + "");
                    // A negative instantaneous flow becomes "NA", just as for levels.
                    if(station.getFlow1() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getFlow1() + "");
                    }

                    wtp_unit.setText("M3/HR");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Daily flow for slot 1 is shown with the ML unit, unlike the M3/HR instantaneous
                // flow above it.
                if(aliasStation.getDailyFlow1Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getDailyFlow1Name() + "");
                    if(station.getDailyFlow1() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getDailyFlow1() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Second flow/daily-flow pair, with the same units as the first.
                if(aliasStation.getFlow2Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getFlow2Name() + "");
                    if(station.getFlow2() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getFlow2() + "");
                    }

                    wtp_unit.setText("M3/HR");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Second daily-flow row.
                if(aliasStation.getDailyFlow2Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getDailyFlow2Name() + "");
                    if(station.getDailyFlow2() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getDailyFlow2() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Station 2001 shows the flow readings of station 2023 in its third flow rows
                if(aliasStation.getFlow3Name() != null || station.getStationID() == 2001){
                    // Both lookups use station ID 2023 and are repeated in the next block. If
                    // either returns null, the dereference below throws, the catch at the end
                    // swallows it, and no dialog is shown.
                    StationReading flowPump = null;
                    StationAlias flowPumpAlias = null;
                    if(station.getStationID() == 2001){
                        flowPumpAlias = findAliasStation(2023);
                        flowPump = findEsrStation(2023);
                    }
                    // For 2001 this row is added even when its own alias has no third flow name,
                    // because the condition above ORs in the ID check.
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;

                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    // For 2001 both the title and the value come from station 2023's first flow,
                    // and station 2001's own third flow is not shown at all.
                    if(station.getStationID() == 2001){
                        wtp_title.setText(flowPumpAlias.getFlow1Name() + "");
                        if(flowPump.getFlow1() < 0){
                            wtp_value.setText("NA");
                        }else{
                            wtp_value.setText(flowPump.getFlow1() + "");
                        }
                    }else{
                        wtp_title.setText(aliasStation.getFlow3Name() + "");
                        if(station.getFlow3() < 0){
                            wtp_value.setText("NA");
                        }else{
                            wtp_value.setText(station.getFlow3() + "");
                        }
                    }
                    wtp_unit.setText("M3/HR");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Daily-flow counterpart of the block above: for 2001 it shows station 2023's
                // first daily flow instead of the station's own third daily flow.
                if(aliasStation.getDailyFlow3Name() != null || station.getStationID() == 2001){
                    StationReading flowPump = null;
                    StationAlias flowPumpAlias = null;
                    if(station.getStationID() == 2001){
                        flowPumpAlias = findAliasStation(2023);
                        flowPump = findEsrStation(2023);
                    }
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;

                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    // The title uses 2023's alias name for daily flow 1, so the row is labelled as
                    // that station's reading.
                    if(station.getStationID() == 2001){
                        wtp_title.setText(flowPumpAlias.getDailyFlow1Name() + "");
                        if(flowPump.getDailyFlow1() < 0){
                            wtp_value.setText("NA");
                        }else{
                            wtp_value.setText(flowPump.getDailyFlow1() + "");
                        }
                    }else{
                        wtp_title.setText(aliasStation.getDailyFlow3Name() + "");
                        if(station.getDailyFlow3() < 0){
                            wtp_value.setText("NA");
                        }else{
                            wtp_value.setText(station.getDailyFlow3() + "");
                        }
                    }

                    // ML unit whichever source the value came from.
                    wtp_unit.setText("ML");

                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Fourth flow/daily-flow pair, with the normal alias-driven rules; no special
                // station case applies here.
                if(aliasStation.getFlow4Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getFlow4Name() + "");
                    if(station.getFlow4() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getFlow4() + "");
                    }

                    wtp_unit.setText("M3/HR");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Fourth daily-flow row, the last of the flow group.
                if(aliasStation.getDailyFlow4Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getDailyFlow4Name() + "");
                    if(station.getDailyFlow4() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getDailyFlow4() + "");
                    }
                    wtp_unit.setText("ML");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Chlorine rows come last and always use the PPM unit.
                if(aliasStation.getChlorine1Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getChlorine1Name() + "");
                    if(station.getChlorine1() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getChlorine1() + "");
                    }
                    wtp_unit.setText("PPM");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Second chlorine row.
                if(aliasStation.getChlorine2Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getChlorine2Name() + "");
                    if(station.getChlorine2() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getChlorine2() + "");
                    }
                    wtp_unit.setText("PPM");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Third chlorine row.
                if(aliasStation.getChlorine3Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getChlorine3Name() + "");
                    if(station.getChlorine3() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getChlorine3() + "");
                    }
                    wtp_unit.setText("PPM");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Fourth chlorine row, the last row the table can hold.
                if(aliasStation.getChlorine4Name() != null){
                    View tableRow = inflater.inflate(R.layout.odd_row, null);
                    if(flip) {
                        tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    }else{
                        tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    }
                    flip = !flip;
                    TextView wtp_value = tableRow.findViewById(R.id.attr_value);
                    TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
                    TextView wtp_title = tableRow.findViewById(R.id.attr_title);
                    wtp_title.setText(aliasStation.getChlorine4Name() + "");
                    if(station.getChlorine4() < 0){
                        wtp_value.setText("NA");
                    }else{
                        wtp_value.setText(station.getChlorine4() + "");
                    }
                    wtp_unit.setText("PPM");
                    tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Footer shared with the WTP dialog: the reading's timestamp under the table, the
                // station name as the dialog title, and a Done button that closes the dialog.
                final Button button = customDialogView.findViewById(R.id.btnDone);
                final TextView dateTime = customDialogView.findViewById(R.id.date_time);
                // Date and time are trimmed and joined by one space so the text matches the
                // parser's "yyyy/MM/dd HH:mm:ss" pattern; a time part of 14:30:05 then shows as
                // 02:30:05 PM. A mismatch leaves the raw joined text on screen.
                final String stationTime = formatDateTime(station.getDate().trim() + " " + station.getTime().trim());
                dateTime.setText(stationTime);
                builder.setTitle(station.getStationName());
                // The dialog is created before the listener is attached, because the listener must
                // capture this final reference to dismiss it.
                final AlertDialog ad = builder.create();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
                ad.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showWtpStationDetails(final int stationIndex){
        // stationIndex indexes wtpStations. Unlike the ESR/GSR dialog, this method has no
        // try/catch, so an exception here propagates to the caller. A station with no alias gets
        // an empty one, so its dialog shows no rows.
        StationReading station = wtpStations.get(stationIndex);
        StationAlias aliasStation = findAliasStation(station.getStationID());
        if(aliasStation == null){
            aliasStation = new StationAlias();
        }
        // The builder is tied to this activity, so the dialog belongs to the activity's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customDialogView = inflater.inflate(R.layout.station_details_dialog, null);
        builder.setView(customDialogView);
        // Unit for the total-content rows only: MCFT for stations 1003 and 1005 and ML for all
        // others. Level, flow, daily-flow and chlorine rows keep their own fixed units.
        String unit = "";
        if(station.getStationID() == 1003 || station.getStationID() == 1005){
            unit = "MCFT";
        }else{
            unit = "ML";
        }

        // The table is the container in the dialog layout; rows are appended in the order the
        // blocks below run.
        TableLayout tl = customDialogView.findViewById(R.id.main_table);
        // Stripe toggle as in the ESR/GSR dialog: the first added row is #BDBDBD and the colours
        // then alternate.
        boolean flip = true;

        // Level 1 is the first possible row, so when present it always gets #BDBDBD and leaves
        // flip false.
        if(aliasStation.getLevel1Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            
            if(flip) {

                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));

            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;

            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            
            wtp_title.setText(aliasStation.getLevel1Name() + "");

            // Negative level becomes "NA"; the dam-depth rows below apply the same test.
            if(station.getLevel1() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getLevel1() + "");
            }
            wtp_unit.setText("Mtr");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // The two extra depth rows appear only for stations 1003 and 1005, and only when the
            // alias names level 1, since they sit inside that block.
            if(station.getStationID() == 1003 || station.getStationID() == 1005){
                // The "###.##" pattern prints at most two decimals and drops trailing zeros, so
                // 3.10 prints as "3.1" and 3.0 as "3".
                DecimalFormat df = new DecimalFormat("###.##");
                // Both depths start at zero, so a level of exactly zero skips the switch and shows
                // "0" in both rows.
                float depth_ft = 0.0F;
                float depth_mt = 0.0F;
                // Depth above the station's reference level, in metres and in feet
                if(station.getLevel1() > 0) {
                    // Each station subtracts its own fixed offset from level 1 and multiplies the
                    // result by 3.28 for the Foot row. For station 1003 with level 100.00: 100.00
                    // − 96.85 = 3.15 metres, and 3.15 × 3.28 ≈ 10.332, shown as "3.15" and
                    // "10.33".
                    switch (station.getStationID()) {
                        case 1003: {
                            depth_mt = station.getLevel1() - 96.85F;
                            depth_ft = depth_mt * 3.28F;

                            break;
                        }
                        case 1005: {
                            depth_mt = station.getLevel1() - 138.68F;
                            depth_ft = depth_mt * 3.28F;
                            break;
                        }
                    }
                }




                // The metre-depth row is fixed at #E6E6E6 and the foot row at #BDBDBD. After the
                // level row (#BDBDBD) the stripe still alternates, and because two rows are added,
                // flip needs no change for the next row.
                View tableRow1 = inflater.inflate(R.layout.odd_row, null);
                tableRow1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                TextView wtp_value1 = tableRow1.findViewById(R.id.attr_value);
                TextView wtp_unit1 = tableRow1.findViewById(R.id.attr_unit);
                TextView wtp_title1 = tableRow1.findViewById(R.id.attr_title);
                // Both depth rows share the same title and are told apart only by their units, Mtr
                // and Foot.
                wtp_title1.setText("Dam depth");
                if(station.getLevel1() < 0){
                    wtp_value1.setText("NA");
                }else{
                    // Uses the depth computed above; this value is only reached when the level is
                    // not negative.
                    wtp_value1.setText(df.format(depth_mt));
                }
                
                wtp_unit1.setText("Mtr");
                tl.addView(tableRow1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                View tableRow2 = inflater.inflate(R.layout.odd_row, null);
                tableRow2.setBackgroundColor(Color.parseColor("#BDBDBD"));

                TextView wtp_value2 = tableRow2.findViewById(R.id.attr_value);
                
                TextView wtp_unit2 = tableRow2.findViewById(R.id.attr_unit);
                TextView wtp_title2 = tableRow2.findViewById(R.id.attr_title);
                wtp_title2.setText("Dam depth");
                if(station.getLevel1() < 0){
                    wtp_value2.setText("NA");
                }else{
                    // Same depth in the Foot unit, formatted with the same two-decimal pattern.
                    wtp_value2.setText(df.format(depth_ft));
                }
                wtp_unit2.setText("Foot");
                tl.addView(tableRow2, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }



        // First total-content row; its unit is the per-station value chosen before the table was
        // built.
        if(aliasStation.getTotalContent1Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getTotalContent1Name() + "");
            if(station.getTotalContent1() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getTotalContent1() + "");
            }
            
            // MCFT or ML depending on the station, as picked above.
            wtp_unit.setText(unit);
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Second level row; levels always use Mtr, even at stations with MCFT totals.
        if(aliasStation.getLevel2Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getLevel2Name() + "");
            if(station.getLevel2() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getLevel2() + "");
            }
            
            wtp_unit.setText("Mtr");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Second total-content row, again with the per-station unit.
        if(aliasStation.getTotalContent2Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getTotalContent2Name() + "");

            if(station.getTotalContent2() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getTotalContent2() + "");
            }
            
            wtp_unit.setText(unit);
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }


        // Third level row.
        if(aliasStation.getLevel3Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getLevel3Name() + "");
            if(station.getLevel3() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getLevel3() + "");
            }
            
            wtp_unit.setText("Mtr");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Third total-content row with the per-station unit.
        if(aliasStation.getTotalContent3Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getTotalContent3Name() + "");
            if(station.getTotalContent3() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getTotalContent3() + "");
            }
            
            wtp_unit.setText(unit);
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Fourth level row.
        if(aliasStation.getLevel4Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getLevel4Name() + "");
            if(station.getLevel4() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getLevel4() + "");
            }
            
            wtp_unit.setText("Mtr");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Fourth total-content row, the last one that uses the per-station unit.
        if(aliasStation.getTotalContent4Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);

            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getTotalContent4Name() + "");
            if(station.getTotalContent4() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getTotalContent4() + "");
            }
            wtp_unit.setText(unit);
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Flow rows use M3/HR here too, whichever station is shown.
        if(aliasStation.getFlow1Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getFlow1Name() + "");
            if(station.getFlow1() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getFlow1() + "");
            }
            
            wtp_unit.setText("M3/HR");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Daily flows stay in ML even for stations whose totals are shown in MCFT.
        if(aliasStation.getDailyFlow1Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getDailyFlow1Name() + "");
            if(station.getDailyFlow1() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getDailyFlow1() + "");
            }
            
            wtp_unit.setText("ML");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Second flow row.
        if(aliasStation.getFlow2Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getFlow2Name() + "");
            if(station.getFlow2() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getFlow2() + "");
            }
            
            wtp_unit.setText("M3/HR");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Second daily-flow row.
        if(aliasStation.getDailyFlow2Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getDailyFlow2Name() + "");
            if(station.getDailyFlow2() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getDailyFlow2() + "");
            }
            
            wtp_unit.setText("ML");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Third flow row; unlike the ESR/GSR dialog, no station borrows another station's reading
        // here.
        if(aliasStation.getFlow3Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getFlow3Name() + "");
            if(station.getFlow3() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getFlow3() + "");
            }
            
            wtp_unit.setText("M3/HR");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Third daily-flow row, taken from this station's own reading.
        if(aliasStation.getDailyFlow3Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getDailyFlow3Name() + "");
            if(station.getDailyFlow3() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getDailyFlow3() + "");
            }
            
            wtp_unit.setText("ML");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Fourth flow row.
        if(aliasStation.getFlow4Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getFlow4Name() + "");
            if(station.getFlow4() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getFlow4() + "");
            }
            
            wtp_unit.setText("M3/HR");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Fourth daily-flow row.
        if(aliasStation.getDailyFlow4Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getDailyFlow4Name() + "");
            if(station.getDailyFlow4() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getDailyFlow4() + "");
            }
            
            wtp_unit.setText("ML");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Chlorine rows close the table with the PPM unit.
        if(aliasStation.getChlorine1Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getChlorine1Name() + "");
            if(station.getChlorine1() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getChlorine1() + "");
            }
            wtp_unit.setText("PPM");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Second chlorine row.
        if(aliasStation.getChlorine2Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getChlorine2Name() + "");
            if(station.getChlorine2() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getChlorine2() + "");
            }
            wtp_unit.setText("PPM");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Third chlorine row.
        if(aliasStation.getChlorine3Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getChlorine3Name() + "");
            if(station.getChlorine3() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getChlorine3() + "");
            }
            wtp_unit.setText("PPM");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Fourth chlorine row, the last possible row.
        if(aliasStation.getChlorine4Name() != null){
            View tableRow = inflater.inflate(R.layout.odd_row, null);
            if(flip) {
                tableRow.setBackgroundColor(Color.parseColor("#BDBDBD"));
            }else{
                tableRow.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            flip = !flip;
            TextView wtp_value = tableRow.findViewById(R.id.attr_value);
            TextView wtp_unit = tableRow.findViewById(R.id.attr_unit);
            TextView wtp_title = tableRow.findViewById(R.id.attr_title);
            wtp_title.setText(aliasStation.getChlorine4Name() + "");
            if(station.getChlorine4() < 0){
                wtp_value.setText("NA");
            }else{
                wtp_value.setText(station.getChlorine4() + "");
            }
            wtp_unit.setText("PPM");
            tl.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }



        // Same footer steps as the ESR/GSR dialog: timestamp text, station-name title, and a Done
        // button that dismisses the created dialog.
        final Button button = customDialogView.findViewById(R.id.btnDone);

        final TextView dateTime = customDialogView.findViewById(R.id.date_time);
        // Trim and single-space join so the text fits the parser's pattern; a mismatch shows the
        // raw joined text.
        final String stationTime = formatDateTime(station.getDate().trim() + " " + station.getTime().trim());
        dateTime.setText(stationTime);
        builder.setTitle(station.getStationName());

        // Created before the listener so the anonymous class can capture the final dialog
        // reference.
        final AlertDialog ad = builder.create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.show();
    }
    
    /**
     * Reloads all station data. Without a connection it only shows a toast, and the lists and tabs
     * keep whatever the previous load left. With a connection it shows the progress dialog and
     * starts a worker thread, so the network calls stay off the UI thread.
     */
    public void loadStations(){
        if(isNetworkAvailable(this)) {
            this.progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The three feeds are fetched and parsed one after another on this thread:
                    // aliases, then WTP readings, then ESR/GSR readings. Each list field is
                    // replaced only once its parse returns.
                    String alias_text_data = WebServiceClient.fetchText("http://scada-data.example/DB/DbRMC/filter.xml");
                    aliasStations = StationParser.parseStationAliases(alias_text_data);
                    // The count logs call size() on each parsed list, so they need the parser to
                    // return a list rather than null.
                    Log.i("Webcall", "alias_stations: " + aliasStations.size());


                    String wtp_text_data = WebServiceClient.fetchText("http://scada-data.example/DB/DbRMC/WTP.xml");
                    wtpStations = StationParser.parseWtpStations(wtp_text_data);
                    Log.i("Webcall", "wtp_stations: " + wtpStations.size());

                    String esrgsr_text_data = WebServiceClient.fetchText("http://scada-data.example/DB/DbRMC/ESRGSR.xml");
                    esrStations = StationParser.parseEsrgsrStations(esrgsr_text_data);
                    Log.i("Webcall", "esr_stations: " + esrStations.size());



                    // Views may only be changed on the UI thread, so the dialog dismissal and the
                    // pager setup are posted there. This runs after all three lists have been
                    // assigned, so the new fragments see the fresh data.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // A new pair of fragments and a new adapter are built on every load,
                            // so a refresh replaces the tabs rather than updating them.
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(new WtpStationsFragment());
                            fragments.add(new EsrgsrStationsFragment());

                            // Titles are matched to fragments by position: index 0 is the WTP tab
                            // and index 1 is the ESR/GSR tab, so both lists must keep the same
                            // order.
                            List<String> tabTitles = new ArrayList<>();
                            tabTitles.add("WTP Stations");
                            tabTitles.add("ESRGSR Stations");

                            StationsPagerAdapter pagerAdapter = new StationsPagerAdapter(getSupportFragmentManager(), activity, tabTitles, fragments);
                            binding.viewPager.setAdapter(pagerAdapter);
                            // The tab strip is attached after the adapter is set, so it reads the
                            // adapter's pages and titles.
                            binding.tabStrip.setViewPager(binding.viewPager);
                        }
                    });
                    
                }
            }).start();
        }else{
            Toast.makeText(activity, "Internet Not Available", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * The order of steps matters: the binding and the activity field are set before
     * initProgressDialog, and the progress dialog exists before loadStations tries to show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view in one step; later code reaches the
        // pager and the tab strip through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wtp_stations);
        this.activity = Activity_WTPStations.this;

       Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above makes getSupportActionBar return the toolbar's
        // action bar, so this call does not hit null.
        getSupportActionBar().setTitle("Water Scada");

        // Dark-grey background with white title text, set in code after the toolbar becomes the
        // action bar.
        toolbar.setBackgroundColor(Color.DKGRAY);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));


        initProgressDialog();
        loadStations();
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wtp_stations, menu);
        // Returning true lets the inflated menu, including the refresh action, be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The home/up item closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The refresh action reruns the whole load: the connectivity check, the three fetches and
        // the rebuild of the pager.
        if (id == R.id.action_refresh) {
            loadStations();
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds nothing beyond the superclass; data is loaded in onCreate and on refresh, not when the
     * activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
