/*
 * Builds a team's superlatives tab from the team and activity data. After the availability check,
 * onCreateView fills six superlative cells from the team's players and fills four all-time history
 * tables, or removes that section if they are empty. It then hands a fixed list of event keys to a
 * SuperlativeTableAdapter on a TwoWayView. computeSuperlatives writes the superlativePlayers map
 * that fillSuperlatives reads, so it must run first. fillSuperlativeCell carries the alternateRow
 * state from one cell to the next.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.data.models.superlative.EverModel;
import com.allevo.ranmagazin.adapters.SuperlativeTableAdapter;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class SuperlativesFragment extends TeamDataFragment {

	private Bundle savedState;
	private boolean tablet;

	private View rootView;

	TeamActivity activity;

	List<String> eventNames;

	/**
	 * Keyed by the six index constants below. computeSuperlatives stores a player under each key,
	 * so every get in fillSuperlatives finds one as long as the player list is not empty.
	 */
	private HashMap<Integer, PlayerForTeams> superlativePlayers = new HashMap<Integer, PlayerForTeams>(6);
	private final int youngestIndex = 0;
	private final int oldestIndex = 1;
	private final int tallestIndex = 2;
	private final int smallestIndex = 3;
	private final int skinniestIndex = 4;
	private final int fattestIndex = 5;
	/**
	 * On tablets this flips after each cell, so cell backgrounds alternate in call order. It lives
	 * in a field, so a second onCreateView on the same fragment starts from wherever the last one
	 * left it.
	 */
	private boolean alternateRow = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tablet = ((DrawerBaseActivity) getActivity()).isTablet();
		this.activity = (TeamActivity) getActivity();

		this.savedState = savedInstanceState;

		this.team = activity.getTeam();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_teams_superlative, container, false);

		// Without the data, no view is built and null is returned, so nothing below runs.
		if (!ensureDataAvailability()) {
			return null;
		}

		// A fresh list is made on each view creation, so fillHistory's appends never pile up
		// across recreations.
		eventNames = new ArrayList<String>();
		fillSuperlatives();
		fillHistory();

		rootView.invalidate();

		final SuperlativeTableAdapter adapter = new SuperlativeTableAdapter(getActivity(), R.layout.donut_player_superlative, eventNames, tablet);

		TwoWayView twv = (TwoWayView) rootView.findViewById(R.id.lvItems);
		twv.setAdapter(adapter);

		return rootView;
	}

	@Override
	protected boolean isDataAvailable() {
		// Only getLast10Years decides availability here.
		return activity.getLast10Years() != null;
	}

	/**
	 * Fills the six cells in the order tallest, fattest, oldest, smallest, skinniest, youngest. On
	 * a tablet, with alternateRow starting true, that order gives light backgrounds to tallest,
	 * oldest and skinniest. The phone branch of fillSuperlativeCell picks the same three by id, so
	 * both layouts shade the same cells on a first build.
	 */
	public void fillSuperlatives() {
		computeSuperlatives(team.getPlayers());

		final RelativeLayout tallest = (RelativeLayout) rootView.findViewById(R.id.superlative_tallest);
		final RelativeLayout smallest = (RelativeLayout) rootView.findViewById(R.id.superlative_smallest);
		final RelativeLayout fattest = (RelativeLayout) rootView.findViewById(R.id.superlative_fattest);
		final RelativeLayout skinniest = (RelativeLayout) rootView.findViewById(R.id.superlative_skinniest);
		final RelativeLayout oldest = (RelativeLayout) rootView.findViewById(R.id.superlative_oldest);
		final RelativeLayout youngest = (RelativeLayout) rootView.findViewById(R.id.superlative_youngest);

		fillSuperlativeCell(superlativePlayers.get(tallestIndex), tallest,
		        superlativePlayers.get(tallestIndex).getHeight() + " cm", getString(R.string.textview_superlative_tallest));

		fillSuperlativeCell(superlativePlayers.get(fattestIndex), fattest,
		        superlativePlayers.get(fattestIndex).getWeight() + " kg", getString(R.string.textview_superlative_fattest));
		fillSuperlativeCell(superlativePlayers.get(oldestIndex), oldest,
		        superlativePlayers.get(oldestIndex).getAge() + " Jahre", getString(R.string.textview_superlative_oldest));

		fillSuperlativeCell(superlativePlayers.get(smallestIndex), smallest,
		        superlativePlayers.get(smallestIndex).getHeight() + " cm", getString(R.string.textview_superlative_smallest));
		fillSuperlativeCell(superlativePlayers.get(skinniestIndex), skinniest,
		        superlativePlayers.get(skinniestIndex).getWeight() + " kg", getString(R.string.textview_superlative_skinniest));
		fillSuperlativeCell(superlativePlayers.get(youngestIndex), youngest,
		        superlativePlayers.get(youngestIndex).getAge() + " Jahre", getString(R.string.textview_superlative_youngest));

	}

	private void fillSuperlativeCell(PlayerForTeams player, RelativeLayout layout, String superlative, String header) {

		final int lightBlueId = R.color.ran_background_blue_light;
		// Tablets shade by alternation in call order. Phones shade by the cell's id, setting
		// alternateRow and then reading it, so tallest, skinniest and oldest are light and the
		// other three are transparent.
		if (tablet) {
			layout.setBackgroundColor(getResources().getColor(alternateRow ? lightBlueId : R.color.ran_transparent));
			alternateRow = !alternateRow;
		} else {
			switch (layout.getId()) {
				case R.id.superlative_tallest:
					alternateRow = true;
					break;
				case R.id.superlative_skinniest:
					alternateRow = true;
					break;
				case R.id.superlative_oldest:
					alternateRow = true;
					break;
				default:
					alternateRow = false;
					break;
			}
			layout.setBackgroundColor(getResources().getColor(alternateRow ? lightBlueId : R.color.ran_transparent));
		}

		final ImageView playerImage = (ImageView) layout.findViewById(R.id.player_image);
		final TextView ranIndex = (TextView) layout.findViewById(R.id.player_ran_index_value);
		final TextView name = (TextView) layout.findViewById(R.id.textview_playername);
		final TextView superlativeValue = (TextView) layout.findViewById(R.id.textview_value);
		final TextView superlativeHeader = (TextView) layout.findViewById(R.id.textview_header);

		ImageHelper.loadPlayerScoreImage(playerImage, activity, 200, player.getId(), player.getRanScore());
		ranIndex.setText(AppUtils.formatScore(player.getRanScore()));
		name.setText(player.getNameNickname());
		superlativeValue.setText(superlative);
		superlativeHeader.setText(header);

		final String playerId = player.getId();
		// Only the image is clickable; the name and value texts get no listener.
		playerImage.setOnClickListener(new SuperlativeClickListener(this, playerId));
	}

	/**
	 * Fills the superlative players map.
	 *
	 * @param players
	 *            All players, including those with no height, weight or date
	 *            of birth recorded (value 0). Such values are skipped when
	 *            looking for the smallest, skinniest, oldest and youngest
	 *            player.
	 */
	private void computeSuperlatives(List<PlayerForTeams> players) {
		// implicit assumption: players contains at least one player (wohoo).

		PlayerForTeams minHeight = players.get(0), minWeight = players.get(0);
		// Seeds the smallest search with the first player of positive height, because a
		// zero-height seed would never be beaten when the loop skips zero heights. For example,
		// heights [0, 180, 170] seed 180 and end at 170. If no height is positive, the seed stays
		// the first player.
		for (PlayerForTeams player : players) {
			if (player.getHeight() > 0) {
				minHeight = player;
				break;
			}
		}
		// Same seeding for the skinniest search, by weight.
		for (PlayerForTeams player : players) {
			if (player.getWeight() > 0) {
				minWeight = player;
				break;
			}
		}
		// Seeds youngest with the first player who has a positive birth date, or with the first
		// player if none has one.
		PlayerForTeams maxDateOfBirth = players.get(0);
		for (PlayerForTeams player : players) {
			if (player.getDateOfBirthMillis() > 0) {
				maxDateOfBirth = player;
				break;
			}
		}

		PlayerForTeams oldest = players.get(0), youngest = maxDateOfBirth,
		        tallest = players.get(0), smallest = minHeight,
		        fattest = players.get(0), skinniest = minWeight;

		PlayerForTeams bestIndex = players.get(0), mostEvents = players.get(0);

		// Comparisons are strict, so on ties the earliest player in the list keeps the title.
		// Tallest and fattest start from the first player, and any larger value replaces it.
		for (PlayerForTeams player : players) {

			if (player.getHeight() > tallest.getHeight()) {
				tallest = player;
			}
			if ((player.getHeight() < smallest.getHeight()) && player.getHeight() != 0) {
				smallest = player;
			}

			if (player.getWeight() > fattest.getWeight()) {
				fattest = player;
			}
			if ((player.getWeight() < skinniest.getWeight()) && player.getWeight() != 0) {
				skinniest = player;
			}

			// The oldest seed may have date 0, so a zero date is replaced by the first positive
			// one. With dates [0, 500, 300], the first player is skipped, 500 takes over because
			// the current date is 0, and 300 then wins as smaller. Youngest, seeded at 500, stays
			// there because 300 is not larger.
			if ((player.getDateOfBirthMillis() < oldest.getDateOfBirthMillis() || oldest.getDateOfBirthMillis() == 0)
			        && player.getDateOfBirthMillis() != 0) {
				oldest = player;
			}
			if ((player.getDateOfBirthMillis() > youngest.getDateOfBirthMillis())
			        && player.getDateOfBirthMillis() != 0) {
				youngest = player;
			}

			if (player.getScoreCurrentTeam() > bestIndex.getScoreCurrentTeam()) {
				bestIndex = player;
			}
			if (player.getEventsPlayedCurrentTeam() > mostEvents.getEventsPlayedCurrentTeam()) {
				mostEvents = player;
			}
		}

		// All six slots are written on every call, overwriting any earlier result.
		superlativePlayers.put(tallestIndex, tallest);
		superlativePlayers.put(smallestIndex, smallest);
		superlativePlayers.put(fattestIndex, fattest);
		superlativePlayers.put(skinniestIndex, skinniest);
		superlativePlayers.put(youngestIndex, youngest);
		superlativePlayers.put(oldestIndex, oldest);

	}

	public void fillHistory() {
		TextView historyHeadline = (TextView) rootView.findViewById(R.id.textview_history_headline);
		LinearLayout tablesLayout = (LinearLayout) rootView.findViewById(R.id.layout_tables);

		// Sizes are never negative, so a zero sum means all four lists are empty. The headline and
		// tables are then detached from their parents instead of being shown empty.
		if (team.getCardsEver().size() +
		        team.getGoalhunterEver().size() +
		        team.getPenaltyEver().size() +
		        team.getAppearanceEver().size() == 0) {

			ViewManager parent = (ViewManager) historyHeadline.getParent();
			parent.removeView(historyHeadline);
			parent = (ViewManager) tablesLayout.getParent();
			parent.removeView(tablesLayout);
		} else {
			fillHistoryTable(R.id.listview_badboys, team.getCardsEver());
			fillHistoryTable(R.id.listview_goalhunter, team.getGoalhunterEver());
			fillHistoryTable(R.id.listview_penalty, team.getPenaltyEver());
			fillHistoryTable(R.id.listview_appearance, team.getAppearanceEver());
		}

		// These keys are added whether or not history exists. The fourteen keys, in this order,
		// form the list that onCreateView gives the SuperlativeTableAdapter.
		addEventName("eventsPlayed");
		addEventName("score");
		addEventName("assistsTotal");
		addEventName("cardsTotal");
		addEventName("passesPerGame");
		addEventName("passesCompletedPercentage");
		addEventName("foulsCommited");
		addEventName("goalsHead");
		addEventName("shotsTotal");
		addEventName("duelsWonPercentage");
		addEventName("duelsLostPercentage");
		addEventName("substitutionsIn");
		addEventName("substitutionsOut");
		addEventName("timePlayedTotal");
	}

	/**
	 * Rows are appended after whatever the table already holds and are numbered from 1, in the
	 * list's order.
	 */
	private void fillHistoryTable(final int viewId, final List<? extends EverModel> items) {
		final LinearLayout table = (LinearLayout) rootView.findViewById(viewId);
		LayoutInflater inflater = getLayoutInflater();

		int i = 0;
		for (EverModel item : items) {
			table.addView(createHistoryRow(inflater, ++i, item.getFullName(), item.getValue()));

		}
	}

	private View createHistoryRow(LayoutInflater inflater, final int num, String name, String value) {

		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_table_item, null);

		
		// Phone rows alternate by position: odd numbers such as 1 and 3 get the lower background
		// and even ones the upper. Tablet rows keep the layout's own background.
		if (!tablet){
			if (num % 2== 0){
				layout.setBackgroundColor(getResources().getColor(R.color.ran_phone_table_upper_background));
			}else{
				layout.setBackgroundColor(getResources().getColor(R.color.ran_phone_table_lower_background));
				
			}
			
		}
			((TextView) layout.findViewById(R.id.textview_position)).setText("" + num);
			((TextView) layout.findViewById(R.id.textview_playername)).setText(name);
			((TextView) layout.findViewById(R.id.textview_value)).setText(value);

		return layout;

	}

	private void addEventName(String name) {
		eventNames.add(name);
	}
}
