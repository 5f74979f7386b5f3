/*
 * Draws the team's starting eleven on a soccer-field image by adding one TopElevenPlayerView per
 * player to the root FrameLayout. loadLineup first clears earlier player views. It then pairs each
 * of the eleven players with the matching coordinates of the team's Formation and calls
 * placePlayer, which turns those fractional coordinates into pixel margins over the field. Tablets
 * use the root's background as the field and take x and y as given. Phones scale a portrait field
 * image to the screen width and swap x and y.
 */
package com.allevo.ranmagazin.fragments.team;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.Formation;
import com.allevo.ranmagazin.data.models.player.PlayerTop11;
import com.allevo.ranmagazin.data.models.team.TeamTopEleven;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.views.TopElevenPlayerView;

import de.ran.ranmagazin.R;

public class TeamCurrentLineupFragment extends Fragment {

    protected TeamActivity teamActivity;
    private   Bundle       arguments;
    private   boolean      tablet;
    private   View         rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tablet flag is read once here and decides both the field source and the coordinate
        // mapping for every later placement.
        tablet = ((DrawerBaseActivity) getActivity()).isTablet();
        teamActivity = (TeamActivity) getActivity();
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teams_lineup_current, container, false);
        loadLineup();
        return rootView;
    }

    /**
     * Public so the lineup can be redrawn, but it needs rootView, so it works only after
     * onCreateView has run.
     */
    public void loadLineup() {
        if (tablet) {
            // Center the field background horizontally on wide screens
            int backgroundWidth = rootView.getBackground().getIntrinsicWidth();
            int displayWidth    = teamActivity.getResources().getDisplayMetrics().widthPixels;
            if (displayWidth > backgroundWidth) {
                // Centres the field by adding half the surplus width to the left padding. Example:
                // a 1280 px display with a 1000 px background gives 20 + 140 = 160 px. The top and
                // bottom padding of 20 are pixels too.
                int padding = displayWidth - backgroundWidth;
                rootView.setPadding(20 + (padding / 2), 20, 0, 20);
            }
        }

        TeamTopEleven top11 = teamActivity.getTeam().getTeamTop11();
        // Clearing first keeps repeated calls from stacking duplicate player views. Tablets remove
        // every child; phones keep the first child, and because placePlayer looks up
        // R.id.soccerfield_portrait inside rootView, that view has to be among what stays.
        if (tablet) {
            ((ViewGroup) rootView).removeAllViews();
        } else {
            ((ViewGroup) rootView).removeViews(1, ((ViewGroup) rootView).getChildCount() - 1);
        }

        Formation formation = top11.getFormation();

        // Slot NN always uses formation coordinates NN; the call order only sets stacking order,
        // since a FrameLayout draws later children over earlier ones.
        placePlayer(top11.getPlayer_01(), formation.getPlayer_01_x(), formation.getPlayer_01_y());
        placePlayer(top11.getPlayer_02(), formation.getPlayer_02_x(), formation.getPlayer_02_y());
        placePlayer(top11.getPlayer_03(), formation.getPlayer_03_x(), formation.getPlayer_03_y());
        placePlayer(top11.getPlayer_04(), formation.getPlayer_04_x(), formation.getPlayer_04_y());
        placePlayer(top11.getPlayer_05(), formation.getPlayer_05_x(), formation.getPlayer_05_y());
        placePlayer(top11.getPlayer_06(), formation.getPlayer_06_x(), formation.getPlayer_06_y());
        placePlayer(top11.getPlayer_07(), formation.getPlayer_07_x(), formation.getPlayer_07_y());
        placePlayer(top11.getPlayer_08(), formation.getPlayer_08_x(), formation.getPlayer_08_y());
        placePlayer(top11.getPlayer_09(), formation.getPlayer_09_x(), formation.getPlayer_09_y());
        placePlayer(top11.getPlayer_10(), formation.getPlayer_10_x(), formation.getPlayer_10_y());
        placePlayer(top11.getPlayer_11(), formation.getPlayer_11_x(), formation.getPlayer_11_y());
    }

    /**
     * coordinateX and coordinateY are fractions of the field size, and the resulting margins are
     * offsets from the FrameLayout's padded top-left corner.
     */
    private void placePlayer(PlayerTop11 player, float coordinateX, float coordinateY) {
        // Player view, positioned on the soccer field below
        TopElevenPlayerView playerLayout = new TopElevenPlayerView(teamActivity, player);

        int bitmapHeight;
        int bitmapWidth;

        // On tablets, positions are computed against the background bitmap's intrinsic size,
        // without any scaling to the screen.
        if (tablet) {
            BitmapDrawable background = (BitmapDrawable) rootView.getBackground();
            bitmapHeight = background.getIntrinsicHeight();
            bitmapWidth = background.getIntrinsicWidth();
        } else {
            ImageView      soccerFieldView = (ImageView) rootView.findViewById(R.id.soccerfield_portrait);
            Drawable       drawable        = soccerFieldView.getDrawable();
            bitmapHeight = drawable.getIntrinsicHeight();
            bitmapWidth = drawable.getIntrinsicWidth();
            DisplayMetrics displayMetrics = teamActivity.getResources().getDisplayMetrics();
            // On phones, the height is scaled to the display width, multiplying before dividing to
            // keep integer precision. A 500 × 800 drawable on a 1080 px screen gives 800 × 1080 /
            // 500 = 1728 px high and 1080 px wide.
            bitmapHeight = bitmapHeight * displayMetrics.widthPixels / bitmapWidth;
            bitmapWidth = displayMetrics.widthPixels;
        }

        // An empty slot still gets a view, placed like the others, but it has no click listener.
        if (player != null) {
            playerLayout.setOnClickListener(new PlayerClickListener(this, player));
        }
        if (tablet) {
            FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams((int) ImageHelper.dpToPx((100), teamActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tablet example with a 1000 × 600 field, x = y = 0.5 and density 2 (50 dp = 100 px):
            // left is 500 + 100 = 600 px and top is 300 − 100 = 200 px, for a view 200 px wide.
            pParams.setMargins((int) (bitmapWidth * coordinateX) + (int) ImageHelper.dpToPx((50), teamActivity),
                               (int) (bitmapHeight * coordinateY) - (int) ImageHelper.dpToPx((50), teamActivity),
                               0,
                               0);
            playerLayout.setLayoutParams(pParams);
        } else {
            FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams((int) ImageHelper.dpToPx((70), teamActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
            // On phones, the formation's y sets the horizontal position and x sets the vertical
            // one, which turns the field to portrait. Subtracting half of the 70 dp width centres
            // the view: at width 1080, y = 0.5 and density 3, left = 540 − 105 = 435 px. The top
            // adds a plain 25 px to height × x.
            pParams.setMargins((int) (bitmapWidth * coordinateY) - (int) ImageHelper.dpToPx((35), teamActivity),
                               (int) (bitmapHeight * coordinateX) + 25,
                               0,
                               0);
            playerLayout.setLayoutParams(pParams);
        }

        ((FrameLayout) rootView).addView(playerLayout);

        rootView.invalidate();
    }
}
