/*
 * Shows one tappable row per station in the hosting activity's esrStations list and passes a
 * tapped row's position back to the activity to show its details. onCreateView inflates the
 * layout, takes the activity, finds the row container and then builds the rows. The fragment keeps
 * no station data of its own, so the rows match esrStations at the moment they are built.
 */
package com.app.rmcgov.station;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.rmcgov.Activity_WTPStations;
import com.app.rmcgov.R;

public class EsrgsrStationsFragment extends Fragment {

    Activity_WTPStations activity;

    private LinearLayout listLayout;

    private void populateList()
    {
        // Clearing first means a second call rebuilds the rows instead of adding duplicates after
        // the old ones.
        listLayout.removeAllViews();
        if (activity.esrStations == null || activity.esrStations.size() == 0)
            return;

        for (int i=0; i< activity.esrStations.size(); i++)
        {
            View stationView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_wtp_stations, null);
            TextView txtTitle = stationView.findViewById(R.id.txtTitle);
            txtTitle.setText(activity.esrStations.get(i).getStationName());
            // The tag holds the row's index in esrStations, which the click handler casts back to
            // int.
            stationView.setTag(i);
            stationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showEsrStationDetails((int) v.getTag());
                }
            });
            listLayout.addView(stationView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_esrgsr_stations, container, false);
        // This must be set before populateList, which reads the activity's list; a host activity
        // of any other class makes this cast throw ClassCastException.
        activity = (Activity_WTPStations)getActivity();
        listLayout = rootView.findViewById(R.id.lnrList);
        populateList();
        return rootView;
    }
}
