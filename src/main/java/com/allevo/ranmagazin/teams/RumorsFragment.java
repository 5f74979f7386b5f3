/*
 * Shows the transfer rumours of the hosting TransferNewsActivity in a grid, or a no-connection
 * view when the activity reports being offline. showRumors copies the activity's rumour list,
 * sorts the copy in reverse natural order and binds it through a TransferNewsAdapter. On tablets
 * it then pads the grid so that its two columns sit centred on the screen.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.allevo.ranmagazin.activities.TransferNewsActivity;
import com.allevo.ranmagazin.adapters.TransferNewsAdapter;
import com.allevo.ranmagazin.util.ImageHelper;

import java.util.ArrayList;
import java.util.Collections;

import de.ran.ranmagazin.R;

public class RumorsFragment extends BaseFragment {

    private TransferNewsActivity activity;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes a TransferNewsActivity host; other hosts throw ClassCastException.
        activity = (TransferNewsActivity) getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_rumors, container, false);
        if (activity.isOffline()) {
            View noConnectionView = rootView.findViewById(R.id.noConnectionView);
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            showRumors();
        }
        return rootView;
    }

    public void showRumors() {
        GridView rumours = (GridView) rootView.findViewById(R.id.rumoursScrollViewTop);
        // Sorting a copy leaves the order of the activity's own list untouched.
        ArrayList transferRumors = new ArrayList<>(activity.getTransferRumors());
        Collections.sort(transferRumors, Collections.reverseOrder());
        TransferNewsAdapter adapter = new TransferNewsAdapter(activity, transferRumors);
        rumours.setAdapter(adapter);
        if (activity.isTablet()) {
            applyGridPadding(rumours);
        }
    }

    /**
     * Calculates horizontal padding for the rumors grid, so that its two columns are centered.
     *
     * @param rumours grid view for rumors.
     */
    private void applyGridPadding(GridView rumours) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) ImageHelper.dpToPx(480, activity);
        int horizontalSpacing = (int) ImageHelper.dpToPx(5, activity);
        Rect selectorRect = new Rect();
        rumours.getSelector().getPadding(selectorRect);
        int allPadding = selectorRect.left + selectorRect.right;
        // Adds two 480dp columns, one 5dp gap and the selector's left and right padding. For
        // example, with columns of 960 px, a 10 px gap and no selector padding the total is 1930
        // px, and a 2560 px wide screen gets (2560 - 1930) / 2 = 315 px on each side.
        int columnWidth = 2 * width + (2 - 1) * horizontalSpacing + allPadding;
        int padding = (metrics.widthPixels - columnWidth) / 2;
        // setPadding takes pixels, so the top and bottom values are 30 px, not dp.
        rumours.setPadding(padding, 30, padding, 30);
    }
}
