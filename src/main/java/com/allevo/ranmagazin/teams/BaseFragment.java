/*
 * Shows a fixed layout and keeps two optional string arguments plus the hosting activity as a
 * TeamOverviewListener. The listener is set on attach and cleared on detach, so it is non-null
 * only while attached. Attaching to an activity that does not implement the interface fails at
 * once.
 */
package com.allevo.ranmagazin.teams;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ran.ranmagazin.R;

/**
 * Activities that contain this fragment must implement the {@link com.allevo.ranmagazin.teams.TeamOverviewListener}
 * interface.
 */
public class BaseFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; they stay null when no arguments bundle was set.
     */
    private String firstParam;
    private String secondParam;

    private TeamOverviewListener listener;

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle both parameters are left untouched.
        if(getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (TeamOverviewListener)activity;
        } catch(ClassCastException e) {
            // The rethrown exception names the host activity so the failure points at the host
            // that was used.
            throw new ClassCastException(activity.toString() + " must implement"
                    + " OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
