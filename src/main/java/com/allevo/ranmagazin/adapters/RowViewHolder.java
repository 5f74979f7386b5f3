/*
 * Holder caching child views for feed rows of several kinds, with field groups for generic, story,
 * transfer, rumour and player comparison rows. This class sets nothing but the adapter reference,
 * so every view field starts null until binding code assigns it. A row that never had a field
 * assigned must not touch it.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
    /**
     * Back reference to the feed adapter, fixed at construction so code holding only the holder
     * can reach it.
     */
    final FeedAdapter controller;
    /**
     * The ungrouped fields from here up to badgeImage hold the generic row views.
     */
    TextView headerText;
    TextView statusText;
    TextView homeText;
    TextView awayText;
    TextView resultText;
    TextView venueText;
    ImageView homeLogo;
    ImageView awayLogo;
    TextView dateText;
    TextView timeText;
    TextView labelText;
    TextView valueText;
    TextView titleText;
    TextView footerText;
    ImageView leftIcon;
    ImageView rightIcon;
    View leftRule;
    View rightRule;
    TextView extraText;
    TextView extraText2;
    ImageView bottomImage;
    ImageView topImage;
    ImageView thumbnail;
    TextView scoreText;
    TextView goalsText;
    TextView assistsText;
    TextView minutesText;
    ImageView iconImage;
    TextView captionText;
    ImageView avatarImage;
    ImageView logoImage;
    View spacerView;
    View dividerView;
    ImageView badgeImage;

    // story and update rows
    TextView imageTitleText;
    TextView imageSubtitleText;
    TextView contentText;
    TextView authorText;
    ImageView image;
    ImageView lockImage;
    ImageView updateLockImage;
    View timeLine;
    View timeLineView;

    // transfer rows
    TextView playerNameText;
    ImageView playerImage;
    TextView playerIndexText;
    TextView transferValueText;
    ImageView oldTeamEmblem;
    TextView oldTeamNameText;
    TextView oldTeamRoleText;
    ImageView newTeamEmblem;
    TextView newTeamNameText;
    TextView newTeamRoleText;

    // rumour rows, with a second rumour on tablets
    View rumorView;
    ImageView rumorLockImage;
    View secondRumorView;
    TextView secondRumorTitleText;
    ImageView secondRumorImage;
    TextView secondRumorTimeText;
    ImageView secondRumorLockImage;

    // player comparison rows
    TextView firstPlayerNameText;
    ImageView firstPlayerImage;
    TextView firstPlayerIndexText;
    TextView secondPlayerNameText;
    ImageView secondPlayerImage;
    TextView secondPlayerIndexText;

    /**
     * Only the controller is required; the view fields are filled afterwards by whoever inflates
     * the row.
     */
    RowViewHolder(FeedAdapter controllerIn) {
        this.controller = controllerIn;
    }

}
