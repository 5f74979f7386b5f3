/*
 * Places a team's top eleven on a soccer field image. onCreate caches the host PageActivity, the
 * tablet flag and the arguments. onCreateView inflates the field and calls loadTeamData, which
 * centers the tablet field and starts an asynchronous TeamTopEleven query for the "teamId"
 * argument. TeamTop11Callback then tints the field and calls placePlayer once per position,
 * turning relative coordinates into margins inside the root FrameLayout.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.PageActivity;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerTop11;
import com.allevo.ranmagazin.data.models.team.TeamTopEleven;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.TopElevenPlayerView;

import de.ran.ranmagazin.R;

/**
 * Contains a picture of a soccerfield, and positions 11 players on it.
 */
public class LineupFragment extends Fragment {

    /**
     * Read by TeamTop11Callback for the field image; placePlayer casts it to FrameLayout, so the
     * layout root must be one.
     */
    View rootView;

    protected PageActivity activity;

    private Bundle arguments;

    /**
     * True on tablets, where the root background is the field and players use x across and y down.
     * False uses the portrait image with the axes swapped.
     */
    boolean landscape;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (PageActivity)this.getActivity();
        this.landscape = ((DrawerBaseActivity)getActivity()).isTablet();
        this.arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page_lineup_top11, container, false);

        this.loadTeamData();

        return rootView;
    }


    public void loadTeamData() {
        if(landscape) {
            int backgroundWidth = rootView.getBackground().getIntrinsicWidth();
            int rootViewWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            // When the screen is wider than the field image, half the excess plus 20 becomes left
            // padding; for example, 1600 and 1200 give 220 before pxToDp.
            if(rootViewWidth > backgroundWidth) {
                rootView.setPadding((int) ImageHelper.pxToDp(20 + (rootViewWidth-backgroundWidth)/2, this.activity), 20, 0, 20);
            }
        }
        try {
            String query = "team_id=" + this.arguments.getString("teamId");
            LocalDataSource.getInstance(this.activity.getApplicationContext()).queryWhereAsync(TeamTopEleven.class,query, null, new TeamTop11Callback(this));
        } catch(DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * Positions a player view at a relative position on the field
     *
     * @param player        player to be displayed
     * @param relativePosX  relative X position
     * @param relativePosY  relative Y position
     */
    void placePlayer(PlayerTop11 player, float relativePosX, float relativePosY) {
        TopElevenPlayerView playerView = new TopElevenPlayerView(activity, player);

        // Portrait scales the field image to the display width, keeping its aspect ratio. For
        // example, a 400 by 600 image on a 1080 px display gives 1080 by 1620; multiplying before
        // dividing truncates only once.
        int frameWidth;
        int frameHeight;
        if(landscape) {
            BitmapDrawable background = (BitmapDrawable) rootView.getBackground();
            frameHeight = background.getIntrinsicHeight();
            frameWidth = background.getIntrinsicWidth();
        } else {
            int backgroundHeight = ((ImageView)rootView.findViewById(R.id.soccerfield_portrait)).getDrawable().getIntrinsicHeight();
            int backgroundWidth = ((ImageView)rootView.findViewById(R.id.soccerfield_portrait)).getDrawable().getIntrinsicWidth();
            int displayWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
            frameHeight = backgroundHeight*displayWidth/backgroundWidth;
            frameWidth = displayWidth;
        }

        // A null player still gets a view, just without a click listener.
        if(player != null) {
            playerView.setOnClickListener(new PlayerClickListener(this, player));
        }
        if(landscape) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams((int)ImageHelper.dpToPx(100, activity),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Landscape uses a left margin of x times frame width plus 50 dp and a top margin of y
            // times frame height minus 50 dp, for a 100 dp wide view.
            layoutParams.setMargins((int)(frameWidth*relativePosX)+ (int)ImageHelper.dpToPx(50, activity),
                    (int)(frameHeight*relativePosY)- (int)ImageHelper.dpToPx(50, activity),
                    0, 0);
            playerView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams((int)ImageHelper.dpToPx(70, activity),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Portrait swaps the axes: y scales the width and x the height. The 70 dp view shifts
            // left by 35 dp to center it and down by 40 dp.
            layoutParams.setMargins((int)(frameWidth*relativePosY)- (int)ImageHelper.dpToPx(35, activity),
                    (int)(frameHeight*relativePosX)+ (int)ImageHelper.dpToPx(40, activity),
                    0, 0);
            playerView.setLayoutParams(layoutParams);
        }
        ((FrameLayout)rootView).addView(playerView);
        rootView.invalidate();
    }
}
