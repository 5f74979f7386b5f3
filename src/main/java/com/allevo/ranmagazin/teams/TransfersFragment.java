/*
 * Shows a team's transfers in one list, filtered by three toggle buttons. onCreateView inflates
 * the layout and finds the list, and onResume resets the view to all transfers. Each show method
 * unchecks all toggles, checks its own and rebuilds the adapter, while refreshTransfers rebuilds
 * it for whichever toggle is checked. The incoming and outgoing filters compare the new or old
 * team's id with this team's id.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.adapters.TransfersAdapter;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.Transfer.MostRecentComparator;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Transfer list of a team with three exclusive filters (all, incoming and outgoing), each sorted
 * with MostRecentComparator.
 */
public class TransfersFragment extends TeamDataFragment {

	private TeamActivity activity;

	private View rootView;

	private ToggleButton allToggle;
	private ToggleButton incomingToggle;
	private ToggleButton outgoingToggle;

	private ListView transfersList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.activity = (TeamActivity) this.getActivity();
		this.team = activity.getTeam();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_teams_transfers, container, false);

		// Found before the availability check, so the list field is set even when no view is
		// returned.
		this.transfersList = (ListView) rootView.findViewById(R.id.teams_transfers_list_view);

		if (!ensureDataAvailability()) {
			return null;
		}

		return rootView;

	}

	/**
	 * Each call resets the filter to all transfers, dropping any incoming or outgoing choice. A
	 * fragment that built no view, as its team is being reopened, shows nothing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (getView() == null) return;
		showAllTransfers(null);

	}

	@Override
	protected boolean isDataAvailable() {
		TeamActivity teamActivity = (TeamActivity) getActivity();

		return teamActivity.getTransfers() != null;
	}

	/**
	 * The view argument is not read; onResume passes null.
	 */
	public void showAllTransfers(View v) {
		bindToggleButtons();
		setToggle(allToggle, true);
		setupAllTransfers();
	}

	/**
	 * Until a show method has bound the toggles they are null, so the first isChecked throws and
	 * the catch turns the call into a no-op.
	 */
	public void refreshTransfers() {
		try {
			if (allToggle.isChecked()) {
				setupAllTransfers();
			} else if (incomingToggle.isChecked()) {
				setupIncomingTransfers();
			} else if (outgoingToggle.isChecked()) {
				setupOutgoingTransfers();
			}
		} catch (Exception e) {
			// if not initialized right here -> skip
		}
	}

	private void setupAllTransfers() {

		List<Transfer> transfers = activity.getTransfers();

		// Sorts whatever list getTransfers returns in place.
		Collections.sort(transfers, new MostRecentComparator());

		transfersList.setAdapter(new TransfersAdapter(this, activity, transfers));
	}

	private void setupIncomingTransfers() {

		ArrayList<Transfer> incomingTransfers = new ArrayList<Transfer>();

		for (Transfer transfer : activity.getTransfers()) {
			// Transfers without a new team are skipped; incoming ones are those whose new team is
			// this team.
			if (transfer.getTeamNew() != null && transfer.getTeamNew().getId().equals(team.getId()))
				incomingTransfers.add(transfer);
		}

		Collections.sort(incomingTransfers, new MostRecentComparator());

		transfersList.setAdapter(new TransfersAdapter(this, activity, incomingTransfers));

	}

	private void setupOutgoingTransfers() {

		ArrayList<Transfer> outgoingTransfers = new ArrayList<Transfer>();

		for (Transfer transfer : activity.getTransfers()) {
			// Mirrors the incoming filter, matching on the old team instead.
			if (transfer.getTeamOld() != null && transfer.getTeamOld().getId().equals(team.getId()))
				outgoingTransfers.add(transfer);
		}

		Collections.sort(outgoingTransfers, new MostRecentComparator());

		transfersList.setAdapter(new TransfersAdapter(this, activity, outgoingTransfers));

	}

	public void showIncomingTransfers(View v) {
		bindToggleButtons();
		setToggle(incomingToggle, true);
		setupIncomingTransfers();

	}

	public void showOutgoingTransfers(View v) {
		bindToggleButtons();
		setToggle(outgoingToggle, true);
		setupOutgoingTransfers();
	}

	/**
	 * Looks the buttons up again on every call and unchecks all three, so after the caller checks
	 * its own, exactly one toggle is on.
	 */
	private void bindToggleButtons() {

		allToggle = (ToggleButton) rootView.findViewById(R.id.teams_transfers_toggle_all);
		incomingToggle = (ToggleButton) rootView.findViewById(R.id.teams_transfers_toggle_incoming);
		outgoingToggle = (ToggleButton) rootView.findViewById(R.id.teams_transfers_toggle_outgoing);

		setToggle(allToggle, false);
		setToggle(incomingToggle, false);
		setToggle(outgoingToggle, false);
	}

	private void setToggle(ToggleButton btn, boolean active) {
		btn.setChecked(active);
	}

	/**
	 * Returns the team set in onCreate from the activity.
	 */
	public TeamForTeamsActivity getTeam() {
		return this.team;
	}

}
