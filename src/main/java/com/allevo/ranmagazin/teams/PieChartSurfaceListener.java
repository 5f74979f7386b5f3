/*
 * Draws a season pie chart from fixed loss, tie and win counts once its TextureView surface
 * exists. The counts are captured at construction and handed to the chart only when the surface
 * becomes available. The chart's bounds are recomputed on availability, on resize and on each
 * frame update.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.allevo.ranmagazin.views.SeasonPieChartView;

class PieChartSurfaceListener implements TextureView.SurfaceTextureListener {

	final SeasonPieChartView chart;
	final float losses;
	final float ties;
	final float wins;
	final TeamSeasonFragment teamSeasonFragment;
	
	PieChartSurfaceListener(TeamSeasonFragment teamSeasonFragment, SeasonPieChartView chart,final float losses,final float ties,final float wins) {
		this.teamSeasonFragment = teamSeasonFragment;
		this.chart = chart;
		this.losses = losses;
		this.ties = ties;
		this.wins = wins;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		chart.updateBounds();
	}
	
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		chart.updateBounds();
	}
	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// Slices go in as losses, ties, wins, and the counts reach the chart only here, so nothing
		// is set until the surface exists.
		chart.setSliceValues(new float[]{losses, ties, wins});
		chart.updateBounds();
	}
	
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return false;
	}
}
