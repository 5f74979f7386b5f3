/*
 * Draws a team's season rank curve on a TextureView-backed graph. setupGraph builds the (events
 * played, rank) points. Once the surface is available, this listener sets a 34 by 18 grid, the
 * points and the team color, then recomputes bounds, as it also does on resize and on every frame
 * update.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.allevo.ranmagazin.views.GraphView;

import java.util.ArrayList;

class SeasonGraphSurfaceListener implements TextureView.SurfaceTextureListener {

	final GraphView graph;
	final ArrayList<Point> points;
	final TeamSeasonFragment teamSeasonFragment;

	SeasonGraphSurfaceListener(TeamSeasonFragment teamSeasonFragment, GraphView graph, ArrayList<Point> points) {
		this.teamSeasonFragment = teamSeasonFragment;
		this.graph = graph;
		this.points = points;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		graph.updateBounds();
	}
	
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		graph.updateBounds();
	}
	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		graph.setGridSize(34, 18);
		// Color.parseColor throws IllegalArgumentException if the team's color string is not in a
		// form it reads.
		graph.setPoints(points, Color.parseColor(teamSeasonFragment.team.getColor()));
		graph.updateBounds();
	}
	
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { 
		return false;
	}
}
