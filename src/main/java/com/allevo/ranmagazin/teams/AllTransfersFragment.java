/*
 * Shows the transfer list of the hosting TransferNewsActivity, or a no-connection view when that
 * activity reports a failed load. onCreate keeps the activity, and onCreateView inflates the
 * layout and picks one of the two states. showTransfers is public, so the activity can call it
 * again once the view exists.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allevo.ranmagazin.activities.TransferNewsActivity;
import com.allevo.ranmagazin.adapters.TransferAdapter;

import de.ran.ranmagazin.R;

public class AllTransfersFragment extends BaseFragment {
    private TransferNewsActivity activity;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a TransferNewsActivity; any other host throws
        // ClassCastException here.
        activity = (TransferNewsActivity) getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfers, container, false);
        // On a failed load the list is never bound, so it stays empty behind the no-connection
        // view.
        if (activity.hasLoadFailed()) {
            View noConnectionView = rootView.findViewById(R.id.noConnectionView);
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            showTransfers();
        }
        return rootView;
    }

    /**
     * Displays transfers.
     */
    public void showTransfers() {
        TransferAdapter adapter;
        // Needs rootView from onCreateView. Each call builds a fresh adapter over getTransfers().
        ListView transfersLV = (ListView) rootView.findViewById(R.id.transfersLinearLayout);
        adapter = new TransferAdapter(activity, activity.getTransfers());
        transfersLV.setAdapter(adapter);
    }
}
