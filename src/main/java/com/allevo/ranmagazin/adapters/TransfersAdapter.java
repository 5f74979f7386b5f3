/*
 * Builds the rows of a team's transfer list: player portrait and score index, position, former and
 * new team with emblems, and on tablets a coloured arrow. Access is gated by app.isPremium() and
 * team id "56". For non-premium users every team other than "56" is dimmed to half opacity, and
 * the player is dimmed unless either team is "56". Each tappable view gets a fresh listener from
 * this package holding the adapter, transfer and position. Those listeners read context, transfers
 * and app from here and call openPurchaseScreen when access is denied. The context must be a
 * DrawerBaseActivity, and openPurchaseScreen also needs it to be a TeamActivity.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.teams.TransfersFragment;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.HashMap;
import java.util.List;

/**
 * This class implements the data source for the transfer list of a team
 */

public class TransfersAdapter extends ArrayAdapter<Transfer> {

    /**
     * Package-visible for the click listeners; it is cast to DrawerBaseActivity in the constructor
     * and to TeamActivity in openPurchaseScreen.
     */
    Context context;
    /**
     * The same list given to ArrayAdapter; the listeners look entries up in it by position.
     */
    List<Transfer> transfers;
    /**
     * Supplies the team whose transfers are shown, which sets the arrow colour on tablets, and the
     * activity whose resources provide the arrows.
     */
    private TransfersFragment fragment;

    /**
     * Captured once at construction; it picks the text styles and decides whether the arrow is
     * drawn.
     */
    private boolean tablet;
    /**
     * Its isPremium() decides which views are dimmed and which taps open content instead of the
     * purchase screen.
     */
    RANApplication app;

    public TransfersAdapter(TransfersFragment transfersFragment, Context context, List<Transfer> transfers) {
        super(context, R.layout.view_teams_transfers_item, transfers);
        this.tablet = ((DrawerBaseActivity) context).isTablet();
        this.fragment = transfersFragment;
        this.context = context;
        this.transfers = transfers;
        // getApplicationContext() is cast, so the application class must be RANApplication.
        this.app = (RANApplication) context.getApplicationContext();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        final Transfer transfer = transfers.get(pos);
        TransferViewHolder holder = null;
        // A recycled row carries its holder in the tag, with every view already looked up.
        if (convertView != null) {
            holder = (TransferViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.view_teams_transfers_item, parent, false);
            // Views are looked up only when a row is inflated; the tag is set at the end of
            // getView.
            holder = new TransferViewHolder(this);

            holder.playerImage = (ImageView) convertView.findViewById(R.id.transfers_list_player_portrait);

            holder.arrow = (ImageView) convertView.findViewById(R.id.transfers_list_arrow);

            holder.formerTeamEmblem = (ImageView) convertView.findViewById(R.id.transfers_list_former_team_emblem);

            holder.newTeamEmblem = (ImageView) convertView.findViewById(R.id.transfers_list_new_team_emblem);

            holder.playerName = (TextView) convertView.findViewById(R.id.transfers_list_player_name);

            holder.position = (TextView) convertView.findViewById(R.id.transfers_list_position);

            holder.formerTeamName = (TextView) convertView.findViewById(R.id.transfers_list_former_team);

            holder.newTeamName = (TextView) convertView.findViewById(R.id.transfers_list_new_team);

            holder.playerIndex = (TextView) convertView.findViewById(R.id.transfers_list_player_index);
        }

        // recycled rows may still be dimmed from a previous transfer
        holder.playerImage.setAlpha(1f);
        holder.playerName.setAlpha(1f);
        holder.formerTeamName.setAlpha(1f);
        holder.formerTeamEmblem.setAlpha(1f);
        holder.newTeamName.setAlpha(1f);
        holder.newTeamEmblem.setAlpha(1f);

        // With a player, the portrait is tappable and the name is styled as a link. Without one,
        // the portrait loads with rank 0 and its listener is cleared, so a recycled row does not
        // keep an earlier listener.
        if (transfer.getPlayer() != null) {
            ImageHelper.loadPlayerScoreImage(holder.playerImage, context, 70, transfer.getPlayerImageId(), transfer.getPlayer().getCurrentIndexRank());
            holder.playerImage.setOnClickListener(new PlayerImageClickListener(this, transfer, pos));

            // A missing or empty rank string, or a rank of exactly 0.0, shows " - " instead of a
            // score.
            if (transfer.getPlayer().getCurrentIndexRankAsString() == null ||
                    transfer.getPlayer().getCurrentIndexRankAsString().equals("") ||
                    transfer.getPlayer().getCurrentIndexRank() == 0.0)
            {
                holder.playerIndex.setText(" - ");
            }
            else
            {
                holder.playerIndex.setText(AppUtils.formatScore(transfer.getPlayer().getCurrentIndexRank()));
            }

            if (tablet) {
                holder.playerName.setTextAppearance(context, R.style.text_transfers_table_clickable);
            } else {
                holder.playerName.setTextAppearance(context, R.style.text_transfers_phone_clickable);
            }
            // Set after setTextAppearance so the style cannot override the bold asset font.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
            holder.playerName.setTypeface(font);
        } else {
            // A transfer without a player uses the plain style on phone and tablet alike.
            holder.playerName.setTextAppearance(context, R.style.text_transfers_table_normal);
            ImageHelper.loadPlayerScoreImage(holder.playerImage, context, 70, transfer.getPlayerImageId(),0.0f);
            holder.playerImage.setOnClickListener(null);
        }
        // The emblem is loaded from the image id even when the transfer has no new-team object.
        ImageHelper.loadTeamLogo(holder.newTeamEmblem, context, Team.ImageSize.SMALL, transfer.getTeamNewImageId());

        if (transfer.getTeamNew() != null) {
            // For non-premium users, every new team except id "56" drops to half opacity; the
            // reset at the top of getView undoes this on the next bind.
            if (!app.isPremium()  && !transfer.getTeamNew().getId().equals("56")) {
                holder.newTeamName.setAlpha(0.5f);
                holder.newTeamEmblem.setAlpha(0.5f);
            }
        }

        ImageHelper.loadTeamLogo(holder.formerTeamEmblem, context, Team.ImageSize.SMALL, transfer.getTeamOldImageId());

        if (transfer.getTeamOld() != null) {
            // Same dimming rule, applied to the former team.
            if (!app.isPremium() && !transfer.getTeamOld().getId().equals("56")) {
                holder.formerTeamName.setAlpha(0.5f);
                holder.formerTeamEmblem.setAlpha(0.5f);
            }
        }

        // Tablet only. When there is a new team, the arrow is green if it is the shown team and
        // red otherwise. When there is none, the arrow is red if the old team is the shown team
        // and green otherwise. That branch reads getTeamOld() without a check, so each transfer
        // needs at least one team.
        if (tablet) {
            if (transfer.getTeamNew() != null) {
                if (transfer.getTeamNew().getId().equals(fragment.getTeam().getId())) {
                    holder.arrow.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_arrow_green));
                } else {
                    holder.arrow.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_arrow_red));
                }
            } else {
                if (transfer.getTeamOld().getId().equals(fragment.getTeam().getId())) {
                    holder.arrow.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_arrow_red));

                } else {
                    holder.arrow.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_arrow_green));
                }
            }
        }

        holder.playerName.setText(transfer.getPlayerName());
        // Example: a non-premium user with old team "12" and new team "56" sees full opacity; if
        // neither team is "56", the name and portrait drop to 0.5.
        if (!app.isPremium() &&
                !((transfer.getTeamOld()!= null) && transfer.getTeamOld().getId().equals("56")) &&
                !((transfer.getTeamNew()!= null) && transfer.getTeamNew().getId().equals("56"))) {
            holder.playerName.setAlpha(0.5f);
            holder.playerImage.setAlpha(0.5f);
        }
        // Set even when there is no player; the listener then ignores the tap.
        holder.playerName.setOnClickListener(new PlayerNameClickListener(this, transfer, pos));

        // getPosition() is dereferenced without a check, so each transfer needs a position.
        holder.position.setText(AppUtils.getPlayerPositionName(transfer.getPosition().getPosition(), context));

        holder.formerTeamName.setText(transfer.getTeamOldName());
        // Styled as a link only when an old-team object exists; the name text comes from
        // getTeamOldName() in either case.
        if (transfer.getTeamOld() == null) {
            holder.formerTeamName.setTextAppearance(context, R.style.text_transfers_table_normal);
        } else {
            if (tablet) {
                holder.formerTeamName.setTextAppearance(context, R.style.text_transfers_table_clickable);
            } else {
                holder.formerTeamName.setTextAppearance(context, R.style.text_transfers_phone_clickable);
            }
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
            holder.formerTeamName.setTypeface(font);
        }
        // The name and emblem listeners both ignore taps when there is no old team.
        holder.formerTeamName.setOnClickListener(new TeamOldNameClickListener(this, transfer, pos));


        holder.formerTeamEmblem.setOnClickListener(new TeamOldEmblemClickListener(this, transfer, pos));

        holder.newTeamName.setText(transfer.getTeamNewName());
        // Same styling rule for the new team: plain without a team object, otherwise a bold link
        // style chosen by the tablet flag.
        if (transfer.getTeamNew() == null) {
            holder.newTeamName.setTextAppearance(context, R.style.text_transfers_table_normal);
        } else {
            if (tablet) {
                holder.newTeamName.setTextAppearance(context, R.style.text_transfers_table_clickable);
            } else {
                holder.newTeamName.setTextAppearance(context, R.style.text_transfers_phone_clickable);
            }
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
            holder.newTeamName.setTypeface(font);
        }

        holder.newTeamName.setOnClickListener(new TeamNewNameClickListener(this, transfer, pos));

        holder.newTeamEmblem.setOnClickListener(new TeamNewEmblemClickListener(this, transfer, pos));

        // Stored on every bind; for a recycled row it is the same holder.
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Opens the purchase widget by URI in the hosting TeamActivity, then tracks a screen view with
     * an empty property map. The click listeners call it when access is denied.
     */
    final void openPurchaseScreen() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        String name = PurchaseScreen.class.getCanonicalName();
        // Uses the same URI form as the news details: scheme "widget" with the fragment's
        // canonical name as authority.
        builder.authority(name);
        ((TeamActivity) context).openUri(builder.build());
        EventTracker.getInstance(context.getApplicationContext()).trackScreen("Purchase Screen", new HashMap());
    }
}
