/*
 * Receives the TeamTopEleven query result for LineupFragment, tints the field with the team color
 * and places the eleven players at the team formation's coordinates. Only the first row is used;
 * an empty list, errors and progress leave the field untouched.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Formation;
import com.allevo.ranmagazin.data.models.team.TeamTopEleven;

import de.ran.ranmagazin.R;

import java.util.List;

class TeamTop11Callback implements ListDataCallback<TeamTopEleven> {

    final LineupFragment fragment;

    TeamTop11Callback(LineupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onError(DataException e) {

    }

    @Override
    public void onLoaded(List<TeamTopEleven> objects) {
        if(objects.size() > 0) {
            // Only the first matching row is used if the query returns several.
            TeamTopEleven team = objects.get(0);

            // The team color is expected as "#RRGGBB". substring(1) drops the '#' and "ff" from
            // Integer.toHexString(255) is prefixed as full alpha, so "#1a2b3c" becomes
            // "#ff1a2b3c". OVERLAY blends it with the field image.
            if (fragment.landscape) {
                ((BitmapDrawable) fragment.rootView.getBackground()).setColorFilter(Color.parseColor("#" + Integer.toHexString(255) + team.getTeamColor().substring(1)), PorterDuff.Mode.OVERLAY);
            } else {
                ((ImageView) fragment.rootView.findViewById(R.id.soccerfield_portrait)).getDrawable().setColorFilter(Color.parseColor("#" + Integer.toHexString(255) + team.getTeamColor().substring(1)), PorterDuff.Mode.OVERLAY);
            }

            // Each call pairs player N with formation coordinates N. The call order sets the order
            // of child views, so later players draw over earlier ones where they overlap.
            Formation formation = team.getFormation();

            fragment.placePlayer(team.getPlayer_01(), formation.getPlayer_01_x(), formation.getPlayer_01_y());
            fragment.placePlayer(team.getPlayer_02(), formation.getPlayer_02_x(), formation.getPlayer_02_y());
            fragment.placePlayer(team.getPlayer_03(), formation.getPlayer_03_x(), formation.getPlayer_03_y());
            fragment.placePlayer(team.getPlayer_04(), formation.getPlayer_04_x(), formation.getPlayer_04_y());
            fragment.placePlayer(team.getPlayer_05(), formation.getPlayer_05_x(), formation.getPlayer_05_y());
            fragment.placePlayer(team.getPlayer_06(), formation.getPlayer_06_x(), formation.getPlayer_06_y());
            fragment.placePlayer(team.getPlayer_07(), formation.getPlayer_07_x(), formation.getPlayer_07_y());
            fragment.placePlayer(team.getPlayer_08(), formation.getPlayer_08_x(), formation.getPlayer_08_y());
            fragment.placePlayer(team.getPlayer_09(), formation.getPlayer_09_x(), formation.getPlayer_09_y());
            fragment.placePlayer(team.getPlayer_10(), formation.getPlayer_10_x(), formation.getPlayer_10_y());
            fragment.placePlayer(team.getPlayer_11(), formation.getPlayer_11_x(), formation.getPlayer_11_y());
        }
    }
}
