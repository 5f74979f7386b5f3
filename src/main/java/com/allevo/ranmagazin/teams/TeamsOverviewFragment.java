/*
 * Fills a team's overview screen from the hosting TeamActivity: colours, founding date and place,
 * team score, award counts per tournament, magazine story teasers and a graph of up to ten season
 * ranks. onCreate caches the team, the team_id argument and tablet mode. onCreateView fills the
 * views, onViewCreated loads the emblem and onResume sets the team name. Helper listeners call
 * back into openWidget, openPurchase and fitTeamName. Widget URIs reach the host through the
 * TeamOverviewListener taken in onAttach and cleared in onDetach.
 */
package com.allevo.ranmagazin.teams;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.FullSeasonRank;
import com.allevo.ranmagazin.data.models.Tournament;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.data.models.team.TeamAward;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.views.GraphView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.ran.ranmagazin.R;

/**
 * This class describes teams overview fragment. It fills data into UI elements in order to show in "overview" view.
 */
public class TeamsOverviewFragment extends TeamDataFragment {

    /**
     * Holds the value of the "team_id" fragment argument, which is sent as the "team" query
     * parameter of widget URIs.
     */
    private String teamId;

    /**
     * Tablet flag cached in onCreate; it decides whether story views are inflated into their own
     * frames or collected for the phone container.
     */
    boolean twoPane;

    /**
     * Maps tournament names to ids and is read only by getTournamentId; showTeamAwards passes the
     * same ids as literals.
     */
    private Map<String, Integer> tournamentIds = new HashMap<>();

    /**
     * Formats founding dates as the day with a period, then the stand-alone German month name,
     * then the year.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("d. LLLL y", Locale.GERMAN);

    /**
     * Listener for callback function
     */
    private TeamOverviewListener listener;

    /**
     * Root view of the fragment
     */
    private View rootView;

	public ImageView emblemView;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Observer of the single-line name view at the time the listener was registered;
     * EllipsisLayoutListener removes itself only while this observer is still alive.
     */
    ViewTreeObserver viewTreeObserver;

    /**
     * Set in onCreateView and cleared by EllipsisLayoutListener after its first layout callback,
     * so the name split is tried on one layout pass only.
     */
    boolean awaitingLayout;

    GraphView graphView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException unless the host is a DrawerBaseActivity; the TeamActivity cast
        // below works the same way.
        twoPane = ((DrawerBaseActivity) getActivity()).isTablet();

        team = ((TeamActivity) getActivity()).getTeam();
        // getArguments must not be null here, so the fragment must be created with an arguments
        // bundle.
        teamId = getArguments().getString("team_id");

        tournamentIds.put("Bundesliga", 51);
        tournamentIds.put("DFB-Pokal", 60);
        tournamentIds.put("Championsleague", 72);
        tournamentIds.put("UEFA-Cup", 74);
        tournamentIds.put("Pokalsieger-Cup", 73);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before the data check, so rootView exists even when this method
        // returns null.
        rootView = inflater.inflate(R.layout.fragment_teams_overview, container, false);

        View result;

        // ensureDataAvailability comes from TeamDataFragment; when it returns false, the method
        // returns null and the fragment has no view.
        if (!ensureDataAvailability()) {

            result = null;
        }
        else
        {
            // The flag is set before setupTeamName runs in onResume, so the first layout after
            // creation can split a long name.
            awaitingLayout = true;

            setupTeamColors();

            setupFoundingDate();

            setupFoundingPlace();

            setupRanIndex();

            showTeamAwards(team.getTeamAwards());

            setupStories();

            setupGraph();

            result = rootView;
        }

        return result;
    }

    /**
     * Shows the team the activity holds now, once the view is there.
     */
    public void updateContent() {
        // A fragment that is not attached has no activity, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        team = ((TeamActivity) getActivity()).getTeam();
        // Skips the refresh when onCreateView has not yet inflated rootView or when the activity
        // holds no team; the emblem and the stories are not rebuilt here.
        if (rootView != null && team != null) {
            setupTeamName();
            setupTeamColors();
            setupFoundingDate();
            setupFoundingPlace();
            setupRanIndex();
            showTeamAwards(team.getTeamAwards());
            setupGraph();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setupTeamName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadEmblem(view);
    }

    /**
     * Counts the awards for each tournament name, then calls showAward once for each counted name
     * that is one of the five known tournaments. Other names are ignored, and the views of
     * tournaments missing from the list are left as they are. For example, awards Bundesliga,
     * Bundesliga and DFB-Pokal give {Bundesliga=2, DFB-Pokal=1}, so the German champion view shows
     * 2 and the DFB view shows 1.
     */
    public void showTeamAwards(List<TeamAward> teamAwards) {

        TextView trophyNationalLeagueTextView = (TextView) rootView.findViewById(R.id.text_view_national_league_championship);
        ImageView trophyNationalLeagueImageView = (ImageView) rootView.findViewById(R.id.image_view_national_league_championship);
        RelativeLayout layoutGermanChampion = (RelativeLayout)rootView.findViewById(R.id.layout_german_champion);

        TextView dfbCupTrophyTextView = (TextView) rootView.findViewById(R.id.text_view_dfb_trophy);
        ImageView dfbCupTrophyImageView = (ImageView) rootView.findViewById(R.id.image_view_dfb_trophy);
        RelativeLayout layoutDfbEarnings = (RelativeLayout)rootView.findViewById(R.id.layout_dfb_earnings);

        TextView championsLeagueTrophyTextView = (TextView) rootView.findViewById(R.id.text_view_champions_league_trophy);
        ImageView championsLeagueTrophyImageView = (ImageView) rootView.findViewById(R.id.image_view_champions_league_trophy);
        RelativeLayout layoutChampionsLeagueEarnings = (RelativeLayout)rootView.findViewById(R.id.layout_champions_league_earnings);

        TextView uefaCupTrophyTextView = (TextView) rootView.findViewById(R.id.text_view_uefa_cup_trophy);
        ImageView uefaCupTrophyImageView = (ImageView) rootView.findViewById(R.id.image_view_uefa_cup_trophy);
        RelativeLayout layoutUefaCupEarnings = (RelativeLayout)rootView.findViewById(R.id.layout_uefa_cup_earnings);

        TextView europeanTrophyTextView = (TextView) rootView.findViewById(R.id.text_view_european_trophy);
        ImageView europeanTrophyImageView = (ImageView) rootView.findViewById(R.id.image_view_european_trophy);
        RelativeLayout layoutEuropeandTrophy = (RelativeLayout)rootView.findViewById(R.id.layout_europeantrophy);


		// Keyed by tournament name; each count starts at 1 and grows by one for each further award
		// in that tournament.
		HashMap<String, Integer> awardCounts = new HashMap<>();

		for (TeamAward award : teamAwards) {
			Tournament tournament = award.getTournament();

			//add tournament count to hashmap
			if (awardCounts.containsKey(tournament.getName()))
				awardCounts.put(tournament.getName(), awardCounts.get(tournament.getName())+1);
			else
				awardCounts.put(tournament.getName(), 1);

		}

		for (Map.Entry<String, Integer> entry: awardCounts.entrySet()) {
			switch (entry.getKey()) {
				case "Bundesliga":
					showAward(trophyNationalLeagueTextView, entry.getValue(), trophyNationalLeagueImageView, R.drawable.ic_germanchampion_active, layoutGermanChampion, 51);
					break;

				case "DFB-Pokal":
					showAward(dfbCupTrophyTextView, entry.getValue(), dfbCupTrophyImageView, R.drawable.ic_dfbcuptrophy_active, layoutDfbEarnings, 60);
					break;

				case "Championsleague":
					showAward(championsLeagueTrophyTextView, entry.getValue(), championsLeagueTrophyImageView, R.drawable.ic_championsleaguetrophy_active, layoutChampionsLeagueEarnings, 72);
					break;

				case "UEFA-Cup":
					showAward(uefaCupTrophyTextView, entry.getValue(), uefaCupTrophyImageView, R.drawable.ic_uefacuptrophy_active, layoutUefaCupEarnings, 74);
					break;

				case "Pokalsieger-Cup":
					showAward(europeanTrophyTextView, entry.getValue(), europeanTrophyImageView, R.drawable.ic_europeantrophywinnertrophy_active, layoutEuropeandTrophy, 73);
					break;
			}
		}
    }

	/**
	 * Marks a tournament as won: it shows the count in blue, swaps in the active trophy drawable
	 * and makes the parent open that tournament's widget. widgetType is the tournament id that
	 * ends up in the widget URI.
	 */
	private void showAward(TextView trophyTextView, int count, ImageView trophyImageView, int imageRes, RelativeLayout parent, int widgetType)
	{
		if (count > 0) {
			trophyTextView.setText(String.valueOf(count));
            trophyTextView.setTextColor(getResources().getColor(R.color.ran_blue));
            trophyImageView.setImageDrawable(getResources().getDrawable(imageRes));
			bindAwardClick(parent, widgetType);
		}
	}

	/**
	 * Builds graph points from at most the first ten FullSeasonRank entries in reverse natural
	 * order, re-sorted ascending so the last point always sits at x = 10. It then installs a
	 * surface listener that passes the points to the GraphView.
	 */
	public void setupGraph() {
		graphView = (GraphView) rootView.findViewById(R.id.team_overview_graph_view);

		// points and graphseries
		ArrayList<Point> values = new ArrayList<Point>();
        // IMPORTANT - we only take the last 10 full season ranks
        List<FullSeasonRank> ranks = null;
        // Sorts the team's own list in reverse natural order, so the team keeps that order
        // afterwards.
        Collections.sort(team.getFullSeasonRanks(), java.util.Collections.<FullSeasonRank>reverseOrder());
        // Copies the sub-list, because sorting the subList view directly would also reorder the
        // team's list. With fewer than ten entries, all of them are taken.
        ranks = new ArrayList<>(team.getFullSeasonRanks().subList(0, Math.min(team.getFullSeasonRanks().size(), 10)));
        Collections.sort(ranks);
        // points on x axis
		HashMap<Integer, Date> xAxisPoints = new HashMap<Integer, Date>();

		for (int i = 0; i < ranks.size(); i++) {
			// x is 11 - n + i: with n = 3 ranks the points sit at x = 8, 9 and 10, and with n = 10
			// at 1 through 10. The rank string must parse as an int, or NumberFormatException is
			// thrown.
			values.add(new Point(11 - ranks.size() + i, Integer.parseInt(ranks.get(i).getRank())));
			xAxisPoints.put(11 - ranks.size() + i, ranks.get(i).getYear());
		}

        graphView.setSurfaceTextureListener(new GraphSurfaceListener(this, values, xAxisPoints));
	}

	public void loadEmblem(View rootView) {
        emblemView = (ImageView) rootView.findViewById(R.id.image_view_team_emblem);
        team.loadEmblemWithPicasso(emblemView, getActivity(), Team.ImageSize.MEDIUM);
    }

    /**
     * Splits the name on whitespace and shows it across two views, making both visible. In every
     * branch, the view whose text is set last first copies the other view's text size, so both
     * lines render at one size. Any word count other than three uses only words 0 and 1, so the
     * name needs at least two words.
     */
    void fitTeamName(TextView firstLineView, TextView secondLingeView, String name) {
        // get name array of three to try to find best fitting // this is heuristic based, TODO instert full safety checks
        String[] nameArray = name.split("\\s+");

        firstLineView.setVisibility(View.VISIBLE);
        secondLingeView.setVisibility(View.VISIBLE);

        // With three words, word 0 stands alone when words 0+1 are at least as long as words 1+2;
        // otherwise word 2 stands alone. For example, with "AA BBBB CCC", 6 is less than 7, so
        // line one shows "AA BBBB" and line two shows "CCC".
        if (nameArray.length == 3) {
            if ((nameArray[0] + nameArray[1]).length() >= (nameArray[1] + nameArray[2]).length()) {
                secondLingeView.setText(nameArray[1] + " " + nameArray[2]);
                firstLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondLingeView.getTextSize());
                firstLineView.setText(nameArray[0]);
            } else {
                firstLineView.setText(nameArray[0] + " " + nameArray[1]);
                secondLingeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstLineView.getTextSize());
                secondLingeView.setText(nameArray[2]);
            }
        } else {
            // always assume 2 name parts and either display them as heading or furhter name
            if (nameArray[0].length() > nameArray[1].length()) {
                // 0 bigger
                firstLineView.setText(nameArray[0]);
                // When word 0 is strictly longer, its view keeps its size; on a tie the other
                // branch keeps word 1's size instead.
                secondLingeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstLineView.getTextSize());
                secondLingeView.setText(nameArray[1]);
            } else {
                // 1 bigger
                secondLingeView.setText(nameArray[1]);
                firstLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondLingeView.getTextSize());
                firstLineView.setText(nameArray[0]);
            }

        }
    }

    /**
     * Shows the upper-cased full name in the single-line view and as the action bar title. On
     * tablets it also registers an EllipsisLayoutListener that switches to the two-line views if
     * the single line is cut off. Each call adds a new listener, which acts only while
     * awaitingLayout is set.
     */
    public void setupTeamName() {
        final String name = team.getNameFull().toUpperCase();
        final TextView firstLineTextView = (TextView) rootView.findViewById(R.id.text_view_team_name_first_line);
        final TextView secondLineTextView = (TextView) rootView.findViewById(R.id.text_view_team_name_second_line);
        final TextView singleLineTextView = (TextView) rootView.findViewById(R.id.singleLineTeamName);
        singleLineTextView.setText(name);

        if (((DrawerBaseActivity) getActivity()).isTablet()) {

            viewTreeObserver = singleLineTextView.getViewTreeObserver();
            layoutListener = new EllipsisLayoutListener(this, singleLineTextView, firstLineTextView, secondLineTextView, name);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }

        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(name);
    }

    /**
     * Removes a global layout listener from the view's current observer, using
     * removeGlobalOnLayoutListener below API 16 and removeOnGlobalLayoutListener from API 16 on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public void setupFoundingDate() {
        ((TextView)rootView.findViewById(R.id.text_view_founding_date)).setText(dateFormat.format(team.getFoundation()));
    }

    public void setupTeamColors() {
        ((TextView)rootView.findViewById(R.id.text_view_team_colors)).setText(team.getColorText());
    }

    public void setupFoundingPlace() {
        ((TextView)rootView.findViewById(R.id.text_view_founding_place)).setText(team.getAddressCity());
    }

    public void setupRanIndex() {
        ((TextView)rootView.findViewById(R.id.ran_index_value)).setText(team.getTeamScore());
    }

    private void bindAwardClick(RelativeLayout container, int tournamentSelection)
    {
        container.setOnClickListener(new WidgetClickListener(this, tournamentSelection));
    }

    public void openWidget(int tournamentSelection) {
        // build the widget uri and hand it to the listener
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(TeamEarningsFragment.class.getCanonicalName());
        builder.appendQueryParameter("team", teamId);
        builder.appendQueryParameter("teams_overview_widget_type", String.valueOf(tournamentSelection));

        dispatchUri(builder.build());
    }

    public int getTournamentId(String tournamentName) {
        // The map value is unboxed, so a name missing from tournamentIds throws
        // NullPointerException.
        return tournamentIds.get(tournamentName);
    }

    /**
     * Sends Uris to hosting activities for processing.
     *
     * @param uri
     */
    private void dispatchUri(Uri uri) {
        if (listener != null) {
            listener.openUri(uri);
        }
    }

    /**
     * Builds teasers for the activity's main story and its getMagathStory page, skipping either
     * one when it is null. Tablets inflate each teaser into its own frame and also fill the
     * headline, release date and teaser text. Phones inflate detached views meant for the
     * viewpager_magazines container.
     */
    private void setupStories()
    {
        View mainStoryView = null;
        View magathStoryView = null;
        Page mainStory = ((TeamActivity)getActivity()).getMainStory();
        Page magath = ((TeamActivity)getActivity()).getMagathStory();
        if(mainStory != null)
        {
            if(twoPane)
            {
                inflateMagazine(rootView.findViewById(R.id.team_overview_story_frame), mainStory);
            }else{
                mainStoryView = inflateMagazine(rootView.findViewById(R.id.viewpager_magazines), mainStory);
            }
            //headline, date and text
            if(((DrawerBaseActivity)getActivity()).isTablet())
            {
                ((TextView)rootView.findViewById(R.id.team_overview_story_headline)).setText(mainStory.getTitle("de_DE"));
                ((TextView)rootView.findViewById(R.id.team_overview_story_date)).setText("Erschienen am " + AppUtils.formatShortDateFromIso(mainStory.getReleaseDate("de_DE")));
                ((TextView)rootView.findViewById(R.id.team_overview_story_text)).setText(mainStory.getTeaser("de_DE"));
            }
        }
        if(magath != null)
        {
            if(twoPane)
            {
                inflateMagazine(rootView.findViewById(R.id.team_overview_magath_frame), magath);
            }else{
                magathStoryView = inflateMagazine(rootView.findViewById(R.id.viewpager_magazines), magath);
            }
            //headline, date and text
            if(((DrawerBaseActivity)getActivity()).isTablet())
            {
                ((TextView)rootView.findViewById(R.id.team_overview_magath_headline)).setText(magath.getTitle("de_DE"));
                ((TextView)rootView.findViewById(R.id.team_overview_magath_date)).setText("Erschienen am " + AppUtils.formatShortDateFromIso(magath.getReleaseDate("de_DE")));
                ((TextView)rootView.findViewById(R.id.team_overview_magath_text)).setText(magath.getTeaser("de_DE"));
            }
        }
        // Phones add the two views only when both stories exist; with a single story, its view is
        // created but not attached.
        if(!twoPane && mainStoryView != null && magathStoryView != null)
        {
            LinearLayout container = (LinearLayout) rootView.findViewById(R.id.viewpager_magazines);
            container.addView(mainStoryView);
            container.addView(magathStoryView);
        }

    }
    /**
     * Inflates one teaser for a page and sets up its title, subtitle, lock state, cover image and
     * click handling. With twoPane the view is attached during inflation. Because inflate with
     * attachToRoot true returns the container rather than the new layout, the lookups and the
     * click listener then apply to the container. Otherwise the detached layout is returned for
     * the caller to add.
     */
    private View inflateMagazine(View container, final Page magazine)
    {
        View magazineView = null;
        final Context context = getActivity();


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // main stories use the overview layout, all other pages the sub magazine layout;
        // on tablets the view is attached to the container directly
        if(magazine.getIdentifier().equalsIgnoreCase("18-Stories-Main") || magazine.getIdentifier().equalsIgnoreCase("Magath-Check")) {
            if(twoPane)
                magazineView = inflater.inflate(R.layout.view_overview_magazine_story, (ViewGroup)container, true);
            else
                magazineView = inflater.inflate(R.layout.view_overview_magazine_story, (ViewGroup)container, false);

        } else {
            if(twoPane)
                magazineView = inflater.inflate(R.layout.view_sub_magazine_story, (ViewGroup)container, true);
            else
                magazineView = inflater.inflate(R.layout.view_sub_magazine_story, (ViewGroup)container, false);
        }

        ImageView image = (ImageView) magazineView.findViewById(R.id.magazineImage);
        TextView subtitle = (TextView) magazineView.findViewById(R.id.magazineImageSubtitleTextView);
        TextView title = (TextView) magazineView.findViewById(R.id.magazineImageTitleTextView);
        ImageView lock = (ImageView) magazineView.findViewById(R.id.magazineLockImageView);
        if(magazine.getTitle("de_DE") != null) {
            title.setText(magazine.getTitle("de_DE"));
        }
        if(magazine.getSubtitle("de_DE") != null) {
            if (subtitle != null) {
                subtitle.setText(magazine.getSubtitle("de_DE"));
            }
        }

        // locked pages are shown dimmed with a lock icon
        if(magazine.getInApp("de_DE") == null || !magazine.getInApp("de_DE").equalsIgnoreCase(AppConfig.unlockKey) || ((RANApplication)context.getApplicationContext()).isPremium())
        {
            lock.setVisibility(View.GONE);
            image.setAlpha(1.0f);
        }else{
            lock.setVisibility(View.VISIBLE);
            image.setAlpha(0.5f);
        }
        //load the cover image
        if(magazine.getIdentifier().equalsIgnoreCase("18-Stories-Main") || magazine.getIdentifier().equalsIgnoreCase("Magath-Check")) {
            // Main and Magath-Check pages load their cover through ImageHelper.loadFeedImage,
            // using the zip file path minus its last four characters and the signed thumbnail URL.
            ImageHelper.loadFeedImage(image, context, magazine.getFullZipFilePath().substring(0, magazine.getFullZipFilePath().length() - 4), RequestSigner.signUrl(magazine.getThumbnailUrl("de_DE"), context),false);

        } else {
            List<Page> pages = new ArrayList<>();
            pages.add(magazine);
            // Reads the thumbnail from the page's zip at 364 by 512, keyed by thumbnail URL; a
            // missing key falls through to the network load.
            HashMap<String, Bitmap> feedImages = ImageHelper.loadThumbnailsFromZip(pages, magazine.getFullZipFilePath(), 364, 512);
            if (feedImages.containsKey(magazine.getThumbnailUrl("de_DE"))) {
                image.setImageBitmap(feedImages.get(magazine.getThumbnailUrl("de_DE")));
            } else {
                //image not in the zip: load it and save it afterwards
                final String filePath = magazine.getThumbnailUrl("de_DE");
                // Downloads the signed URL with a placeholder; ThumbnailSaveCallback shows the
                // result and writes it to filePath, which is the unsigned thumbnail value.
                com.squareup.picasso.Picasso.with(context)
                        .load(RequestSigner.signUrl(magazine.getThumbnailUrl("de_DE"), context))
                        .placeholder(context.getResources().getDrawable(R.drawable.placeholder_feed))
                        .into(new ThumbnailSaveCallback(this, image, filePath));
            }
        }
        magazineView.setOnClickListener(new MagazinePageClickListener(this, magazine, context));


        return magazineView;
    }






    /**
     * Reports data as always available to TeamDataFragment's check.
     */
    @Override
    protected boolean isDataAvailable()
    {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a TeamOverviewListener fails at attach time with a ClassCastException
        // naming the activity.
        try {
            listener = (TeamOverviewListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Goes to the TeamActivity host directly rather than through listener, and records a
     * "Purchase Screen" event with no properties.
     */
    final void openPurchase()
    {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(PurchaseScreen.class.getCanonicalName());
        ((TeamActivity)getActivity()).openUri(builder.build());


        //track that the purchase screen was opened
        Context context = getActivity().getApplicationContext();
        EventTracker.getInstance(context).trackEvent("Purchase Screen", new HashMap());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the reference is cleared, dispatchUri drops URIs instead of calling a detached
        // activity.
        listener = null;
    }

}
