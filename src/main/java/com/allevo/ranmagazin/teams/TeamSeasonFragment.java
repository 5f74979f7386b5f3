/*
 * Builds a team's season tab. onCreate takes the activity, the team and the team id. If the
 * activity's card, goal-hunter and scorer lists are loaded, onCreateView fills three donut tables
 * from them and attaches a pie chart listener from the 34-match standing. It also attaches a rank
 * graph listener from all standings and loads the team emblem into the inner donut image. The
 * chart and graph draw only later, when their surfaces become available, and table rows with a
 * player open that player's detail on tap.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.BaseValueModel;
import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.data.models.team.Team.ImageSize;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;
import com.allevo.ranmagazin.data.models.teamstanding.TeamStanding;
import com.allevo.ranmagazin.views.DonutTableView;
import com.allevo.ranmagazin.views.GraphView;
import com.allevo.ranmagazin.views.SeasonPieChartView;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Season tab of a team: three top-list donuts, a win/draw/loss pie chart with legend, and a rank
 * graph. All data comes from the TeamActivity obtained by casting getActivity().
 */
public class TeamSeasonFragment extends TeamDataFragment {

	private View rootView;

	private Bundle savedState;
	private boolean tablet;

	TeamActivity activity;

	TeamForTeamsActivity team;
	private String teamId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (TeamActivity) getActivity();
		this.tablet = ((DrawerBaseActivity)getActivity()).isTablet();
		// Kept so the row builders can pass it to getLayoutInflater() and inflate their rows with the result.
		this.savedState = savedInstanceState;
		// getArguments() is null when the fragment was created without arguments, so such a
		// fragment fails here.
		this.teamId = getArguments().getString("team_id");
		this.team = activity.getTeam();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teams_season, container, false);

		if (!ensureDataAvailability()) {
			return null;
		}

		fillDonutTables();
		setupPieChart();
		setupGraph();

		loadEmblem();

		return rootView;
	}

	public void loadEmblem() {
		final ImageView emblemView = (ImageView) rootView.findViewById(R.id.image_view_donut_inner);
		team.loadEmblemWithPicasso(emblemView, activity, ImageSize.MEDIUM);
	}

	@Override
	protected boolean isDataAvailable() {
		// All three donut lists must be loaded. An empty list still counts and is handled in
		// fillDonutTable.
		return activity.getCards() != null && activity.getGoalHunters() != null && activity.getScorers() != null;
	}

	public void fillDonutTables() {
		fillDonutTable(R.id.donut_table_badboys, activity.getCards());
		fillDonutTable(R.id.donut_table_goalhunter, activity.getGoalHunters());
		fillDonutTable(R.id.donut_table_scorer, activity.getScorers());
	}

	/**
	 * The first item's player supplies the donut image and score, with -1.0F passed when it has no
	 * player, and every item then becomes a row numbered from 1. The catch also ends the loop on
	 * any other IndexOutOfBoundsException, keeping the rows already added.
	 */
	private void fillDonutTable(final int viewId, final List<? extends BaseValueModel> items) {

		try {
			final DonutTableView v = (DonutTableView) rootView.findViewById(viewId);
			final LinearLayout table = v.getTable();
			LayoutInflater inflater = getLayoutInflater();

			final PlayerForTeams player = items.get(0).getPlayer();
			if (player != null) {
				v.bindPlayer(items.get(0).getPlayerImageId(), player.getRanScore());
			} else {
				v.bindPlayer(items.get(0).getPlayerImageId(), -1.0F);
			}

			int i = 0;
			for (BaseValueModel item : items) {
				table.addView(createTableRow(inflater, ++i, item.getPlayerNameNickname(), item.getValue(), item.getPlayer()));
			}
		} catch (IndexOutOfBoundsException e) {
			// empty list: nothing to show
		}
	}

	private View createTableRow(LayoutInflater inflater, final int num, String name, String value, final PlayerForTeams player) {

		final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_table_item, null);
		
		// Phones alternate row backgrounds by position, with odd rows lower and even rows upper.
		// Tablets keep the layout's background.
		if (!tablet){
			if (num % 2== 0){
				layout.setBackgroundColor(getResources().getColor(R.color.ran_phone_table_upper_background));
			}else{
				layout.setBackgroundColor(getResources().getColor(R.color.ran_phone_table_lower_background));
			}
		}
		
		((TextView) layout.findViewById(R.id.textview_position)).setText("" + num);
		((TextView) layout.findViewById(R.id.textview_value)).setText(value);
		final TextView nameTextView = ((TextView) layout.findViewById(R.id.textview_playername));
		nameTextView.setText(name);

		// Only rows tied to a player get the clickable style, the bold font and a listener. The
		// font is loaded from assets again for each such row.
		if (player != null) {

			nameTextView.setTextAppearance(activity, R.style.text_superlatives_table_name_clickable);
			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
			nameTextView.setTypeface(tf);
			nameTextView.setOnClickListener(new SeasonPlayerClickListener(this, player));

			
		}

		return layout;
	}

	private void setupPieChart() {

		List<TeamStanding> standings = team.getTeamStandings();
		// If several standings show 34 matches, each one replaces the chart's listener and
		// rewrites the legend, so the last one wins. If none does, the chart gets no listener and
		// the legend stays untouched. A non-numeric events count throws NumberFormatException.
		for (TeamStanding s : standings) {
			// only the standing after 34 played matches feeds the chart
			if (Integer.parseInt(s.getEventsPlayed()) == 34) {

				SeasonPieChartView chart = (SeasonPieChartView) rootView.findViewById(R.id.pieChartView);
				chart.setBaseColor(team.getColor());

				final float losses = Float.parseFloat(s.getLosses());
				final float ties = Float.parseFloat(s.getTies());
				final float wins = Float.parseFloat(s.getWins());

				chart.setSurfaceTextureListener(new PieChartSurfaceListener(this, chart, losses, ties, wins));

				// The legend is filled only on phones. Wins, draws and losses get tint intensities
				// 2, 1 and 0, and the float counts are truncated to ints for the text.
				if (!((DrawerBaseActivity) getActivity()).isTablet()) {
					rootView.findViewById(R.id.legend_color_wins).setBackgroundColor(tintColor(this.team.getColor(), 2));
					rootView.findViewById(R.id.legend_color_draws).setBackgroundColor(tintColor(this.team.getColor(), 1));
					rootView.findViewById(R.id.legend_color_losses).setBackgroundColor(tintColor(this.team.getColor(), 0));

					((TextView) rootView.findViewById(R.id.legend_text_wins)).setText((int) wins + " Siege");
					((TextView) rootView.findViewById(R.id.legend_text_draws)).setText((int) ties + " Unentschieden ");
					((TextView) rootView.findViewById(R.id.legend_text_losses)).setText((int) losses + " Niederlagen ");
				}

			}
		}
	}

	/**
	 * Puts an alpha value derived from the intensity in front of the color's
	 * RGB digits.
	 */
	private int tintColor(String base, int intensity) {
		if (base == null) {
			base = "#FFFF00";
		}
		// (intensity + 1) * 70 gives 70, 140 or 210 for intensities 0 to 2, which is hex 46, 8c or
		// d2. So "#1A2B3C" at intensity 0 becomes "#461A2B3C". Only intensities 0 to 2 yield the
		// two hex digits that make an eight-digit color, and every "#" in base is replaced.
		base = base.replace("#", "#" + Integer.toHexString((intensity + 1) * 70));
		return Color.parseColor(base);
	}

	public void setupGraph() {
		// One point per standing, in list order, with events played as x and rank as y. The graph
		// listener hands the points to the view once its surface is available.
		final ArrayList<Point> points = new ArrayList<Point>();
		for (TeamStanding s : team.getTeamStandings()) {
			points.add(new Point(Integer.parseInt(s.getEventsPlayed()), Integer.parseInt(s.getRank())));
		}
		final GraphView graph = (GraphView) rootView.findViewById(R.id.team_season_graph_view);
		graph.setSurfaceTextureListener(new SeasonGraphSurfaceListener(this, graph, points));
	}

}
