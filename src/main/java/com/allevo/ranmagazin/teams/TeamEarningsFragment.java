/*
 * Shows a team's TeamAward seasons for one tournament as a grid of labels, with a title and icon
 * chosen by the tournament id. On each resume it reads the team and tournament ids from the "uri"
 * argument and starts an asynchronous query. AwardsCallback turns the results into labels, passes
 * them through distributeEntries, then calls refreshGrid and updateTitle. The host activity must
 * be a TeamActivity that also implements TeamOverviewListener.
 */
package com.allevo.ranmagazin.teams;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.adapters.StringListAdapter;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamAward;
import com.allevo.ranmagazin.util.Logger;

import java.util.ArrayList;

import de.ran.ranmagazin.R;

public class TeamEarningsFragment extends BaseFragment {

	/**
	 * Season labels: AwardsCallback appends to this list and then swaps in the 30-slot list from
	 * distributeEntries.
	 */
	ArrayList<String> earningsEntries = new ArrayList<String>();
	private TeamActivity activity;
	// Log Tags
	private final String tag = "TeamsEarningsFragment";
	private TeamOverviewListener listener;
	private int teamId, tournamentId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This cast throws ClassCastException unless getActivity() returns a TeamActivity.
		activity = (TeamActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout container
		View rootView = inflater.inflate(R.layout.fragment_teams_earnings, container, false);

		// set up listeners -----------------------------------------------------------

		// True close button is top left:
		final ImageView closeButton = (ImageView) rootView.findViewById(R.id.closebutton);
		closeButton.setOnClickListener(new CloseClickListener(this));
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		/*
		 * This makes sure that the container activity has implemented the callback
		 * interface. If not, it throws an exception
		 */
		try {
			listener = (TeamOverviewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()	+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
	
	private void readArguments() {
		// Check for uri argument
		Bundle args = this.getArguments();
		Uri uri = args.getParcelable("uri");
		
		// Both query parameters must hold integer text; a missing one makes getQueryParameter
		// return null, and parseInt then throws NumberFormatException.
		Integer id = Integer.parseInt(uri.getQueryParameter("team"));
		String tournament = uri.getQueryParameter("teams_overview_widget_type");
		
		this.teamId = id;
		this.tournamentId = Integer.parseInt(tournament);
		loadAwards();
	}
	
	private void loadAwards() {
		try {
			// The ids are ints, so concatenation yields a numeric where clause such as "team_id =
			// 7 AND tournament_id = 3"; the results arrive later in AwardsCallback.onLoaded.
			LocalDataSource.getInstance(activity).queryWhereAsync(TeamAward.class, "team_id = " + Integer.toString(teamId) + " AND tournament_id = " + tournamentId, null, new AwardsCallback(this));
		} catch (DataException e) {
			Logger.logException(tag, e);
		}
	}
	
	final void refreshGrid() {
		StringListAdapter adapter = new StringListAdapter(activity, earningsEntries);
		// The grid is looked up in the activity's view tree, not in rootView, so the fragment's
		// view must already be attached.
		GridView g = (GridView) this.getActivity().findViewById(R.id.earningsGridView);
		g.setAdapter(adapter);
		g.invalidate();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the fragment queries the awards again.
		readArguments();
	}
	
	public void updateTitle() {
		final TextView tv = (TextView) this.getActivity().findViewById(R.id.titleName); 
		final ImageView iv = (ImageView) this.getActivity().findViewById(R.id.titleIcon);
		// title and icon depend on the tournament id
		switch (tournamentId) {
		case 51:
			tv.setText("DEUTSCHER\nMEISTER");
			iv.setImageResource(R.drawable.ic_germanchampion_big);
			break;
		case 60:
			tv.setText("DFB POKAL\nSIEGER");
			iv.setImageResource(R.drawable.ic_dfbcuptrophy_big);
			break;
		case 72:
			tv.setText("CHAMPIONS LEAGUE\nSIEGER");
			iv.setImageResource(R.drawable.ic_championsleaguetrophy_big);
			break;
		case 74:
			tv.setText("UEFA POKAL\nSIEGER");
			iv.setImageResource(R.drawable.ic_uefacuptrophy_big);
			break;
		case 73:
			tv.setText("EUROPAPOKAL DER\nPOKALSIEGER");
			iv.setImageResource(R.drawable.ic_europeantrophywinnertrophy_big);
			break;
		}
	}
	
	/**
	 * Lays labels out in a fixed list of 30 grid slots, filled column by column with a stride of
	 * three. Labels 0–9 go to slots 0, 3, …, 27, labels 10–19 to slots 1, 4, …, 28, and labels
	 * 20–29 to slots 2, 5, …, 29; unused slots stay null.
	 */
	public ArrayList<String> distributeEntries(ArrayList<String> entries) {
		int position = 0; // start positon (left, middle, right)
		ArrayList<String> tmplist = new ArrayList<String>(30);
		int x;
		int i;
		// Prefilling 30 nulls lets each add-then-remove pair below overwrite one slot while the
		// size stays 30.
		for (i = 0; i < 30; i++) {
			tmplist.add(null);
		}
		int y = 0;
		// With fewer than ten labels, label i lands in slot 3i, so three labels fill slots 0, 3
		// and 6.
		if (entries.size() >= 0 && entries.size() < 10) {
			for (i = 0; i < entries.size(); i++) {
				tmplist.add(position, entries.get(i));
				tmplist.remove(position + 1);
				position += 3;
			}
		}
		
		if (entries.size() >= 10 && entries.size() < 20) {
			x = 0;
			while (x < entries.size()) {
				
				// With 12 labels this places labels 0–9 and leaves i at 10; the next loop then
				// puts labels 10 and 11 in slots 1 and 4.
				for (i = x; i < 10; i++) {
					tmplist.add(position, entries.get(i));
					tmplist.remove(position + 1);
					position += 3;
				}
				x = i;
				position = 1;
				for (i = x; (i >= 10 && i < entries.size()); i++) {
					tmplist.add(position, entries.get(i));
					tmplist.remove(position + 1);
					position += 3;
				}
				// x now equals the label count, so the while body runs once.
				x = i;
			}
		} 
		
		if (entries.size() >= 20 && entries.size() < 30) {
			x = 0;
			while (x < entries.size()) {
				
				for (i = x; i < 10; i++) {
					tmplist.add(position, entries.get(i));
					tmplist.remove(position + 1);
					position += 3;
				}
				x = i;
				y = 1;
				for (i = x; (i >= 10 && i < 20); i++) {
					tmplist.add(y, entries.get(i));
					tmplist.remove(y + 1);
					y += 3;
				}
				x = i;
				position = 2;
				for (i = x; (i >= 20 && i < entries.size()); i++) {
					tmplist.add(position, entries.get(i));
					tmplist.remove(position + 1);
					position += 3;
				}
				x = i;
			}
		}
		// The result always has 30 elements, whatever the input size.
		return tmplist;
	}

}
