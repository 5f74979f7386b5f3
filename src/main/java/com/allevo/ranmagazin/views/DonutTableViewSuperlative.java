/*
 * Same structure as the donut table view, but it inflates the superlative layout and sets a
 * superlative-specific click listener on the player image. The titles are read from XML resource
 * attributes before the layout is inflated, so initViews can show them. bindPlayer sets the image,
 * value text and listener; getTable exposes the row container.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

/**
 * Superlative variant of DonutTableView.
 * Displays a player image header with a table
 */
public class DonutTableViewSuperlative extends RelativeLayout  {
	private ImageView playerImage;
	private TextView playerIndexValue;
	private TextView valueTitleView;
	private TextView tableTitleView;

	/**
	 * Stored in initViews and used for image loading in bindPlayer.
	 */
	Context context;

	private String valueTitle = "";
	private String tableTitle = "";

	public DonutTableViewSuperlative(Context context) {
		super(context);
		initViews(context);
	}

	public DonutTableViewSuperlative(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reads the titles first, because initViews writes them into the inflated views.
		setValuesFromAttributes(attrs);
		initViews(context);
	}

	public DonutTableViewSuperlative(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setValuesFromAttributes(attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflates the superlative layout into this view; the header and table are then looked up
		// inside it.
		inflate(getContext(), R.layout.view_donut_image_with_table_superlative, this);
		this.context = context;

		View headerView = findViewById(R.id.imageview_header);
		playerImage = (ImageView) headerView.findViewById(R.id.player_image);
		playerIndexValue = (TextView) headerView.findViewById(R.id.player_ran_index_value);
		valueTitleView = (TextView) findViewById(R.id.textview_tableheader_value);
		tableTitleView = (TextView) findViewById(R.id.textview_header);

		valueTitleView.setText(valueTitle);
		tableTitleView.setText(tableTitle);
	}

	public void bindPlayer(String playerCode, float value) {
		// Only a positive value shows a formatted score and makes the image clickable.
		if(value > 0.0) {
			ImageHelper.loadPlayerScoreImage(playerImage, context, 140, playerCode, value);
			playerIndexValue.setText(AppUtils.formatScore(value));
			// The click listener gets this view and the player code.
			playerImage.setOnClickListener(new SuperlativeClickListener(this, playerCode));
		}
		else {
			playerIndexValue.setText("-");
			// A zero or negative value shows "-" and loads the image with a score of 0.
			ImageHelper.loadPlayerScoreImage(playerImage, context, 140, playerCode, 0f);
		}
	}

	public LinearLayout getTable() {
		// Searches the inflated hierarchy for the table each time it is called.
		LinearLayout tableLayout = (LinearLayout) findViewById(R.id.layout_table);

		return tableLayout;
	}

	private void setValuesFromAttributes(AttributeSet attrs) {
		if (attrs != null && !isInEditMode()) {
			// A title left out keeps its empty default.
			int valueTitleId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "valueTitle", 0);
			int tableTitleId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tableTitle", 0);
			// An id of 0 means the attribute was absent, so the empty default is kept.
			if (valueTitleId != 0) this.valueTitle = getContext().getString(valueTitleId);
			if (tableTitleId != 0) this.tableTitle = getContext().getString(tableTitleId);
		}
	}
}
