/*
 * Feeds the fragment's GraphView once its TextureView surface exists. It sets a 10 by 18 grid,
 * hands over the rank points, the team colour and the x-to-date map, and then recomputes the
 * bounds; a later size change only recomputes the bounds.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.HashMap;

class GraphSurfaceListener implements TextureView.SurfaceTextureListener {
    final TeamsOverviewFragment owner;
    final ArrayList points;
    final HashMap years;

    GraphSurfaceListener(TeamsOverviewFragment owner, ArrayList points, HashMap years) {
        this.owner = owner;
        this.points = points;
        this.years = years;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        owner.graphView.setGridSize(10, 18);

        // Color.parseColor throws IllegalArgumentException if the team's colour string cannot be
        // parsed.
        owner.graphView.setData(points, Color.parseColor(owner.team.getColor()), years);
        owner.graphView.updateBounds();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        owner.graphView.updateBounds();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false leaves releasing the SurfaceTexture to the app rather than to
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
