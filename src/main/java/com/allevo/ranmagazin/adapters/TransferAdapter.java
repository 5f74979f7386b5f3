/*
 * Renders transfer rows, adding portrait, index, position and date columns on tablets and, on
 * phones, a date separator above the first row of each import date. Rows are dimmed unless the
 * user is premium or either team has id "56", and the player and team labels get click listeners
 * that open detail screens or, when not paid, call openPurchaseScreen. Separator placement depends
 * on lastPosition and lastImportedAt carried between getView calls, so it depends on the order in
 * which rows are bound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TransferNewsActivity;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransferAdapter extends ArrayAdapter<Transfer>
{

	List<Transfer> transfers;
	Context        context;
	RANApplication app;
	/**
	 * Import date of the previously bound row; starts at the epoch, so the first row normally
	 * differs from it and gets a separator.
	 */
	private Date lastImportedAt = new Date(0);
	/**
	 * Position of the previous bind; -1 means nothing has been bound yet, so position 0 counts as
	 * scrolling down.
	 */
	private int  lastPosition   = -1;

	public TransferAdapter(final Context context, final List<Transfer> objects)
	{
		super(context, R.layout.view_teams_transfers_item, objects);
		this.context = context;
		this.transfers = objects;
		this.app = (RANApplication) context.getApplicationContext();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TransferViewHolder holder;
		Transfer transfer = transfers.get(position);
		if (convertView != null)
			holder = (TransferViewHolder) convertView.getTag();
		else
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.view_transfer_confirmed, parent, false);
			holder = new TransferViewHolder(this);


			holder.formerTeamEmblem = (ImageView) convertView.findViewById(R.id.transfers_list_former_team_emblem);
			holder.newTeamEmblem = (ImageView) convertView.findViewById(R.id.transfers_list_new_team_emblem);
			holder.playerName = (TextView) convertView.findViewById(R.id.transfers_list_player_name);
			holder.formerTeam = (TextView) convertView.findViewById(R.id.transfers_list_former_team);
			holder.newTeam = (TextView) convertView.findViewById(R.id.transfers_list_new_team);

			// Tablet-only views are looked up only on tablets; on phones these holder fields stay
			// null, so every later use of them is guarded by isTablet.
			if (((DrawerBaseActivity) getContext()).isTablet())
			{
				holder.portrait = (ImageView) convertView.findViewById(R.id.transfers_list_player_portrait);
				holder.arrow = (ImageView) convertView.findViewById(R.id.transfers_list_arrow);
				holder.position = (TextView) convertView.findViewById(R.id.transfers_list_position);
				holder.playerIndex = (TextView) convertView.findViewById(R.id.transfers_list_player_index);
				holder.transferDate = (TextView) convertView.findViewById(R.id.transfers_list_transfer_date);

			}
		}
		// transfers involving team 56 are shown without premium access
		Boolean importantTeam = transfer.getTeamOld() != null && transfer.getTeamOld().getId().equals("56") || (transfer.getTeamNew() != null && transfer.getTeamNew().getId().equals("56"));
		Boolean paid = app.isPremium() || importantTeam;

		// Reset every alpha first, since a recycled row may still carry 0.5 from the row it showed
		// before.
		convertView.setAlpha(1f);
		holder.formerTeam.setAlpha(1f);
		holder.formerTeamEmblem.setAlpha(1f);
		holder.newTeam.setAlpha(1f);
		holder.newTeamEmblem.setAlpha(1f);

		if (!paid)
		{
			// An unpaid row is dimmed as a whole; its team labels then keep alpha 1, so they are
			// not dimmed below half.
			convertView.setAlpha(0.5f);
		}


		if (transfer.getPlayer() != null)
		{
			if (((DrawerBaseActivity) getContext()).isTablet())
			{
				ImageHelper.loadPlayerScoreImage(holder.portrait, context, 70, transfer.getPlayerImageId(), transfer.getPlayer().getCurrentIndexRank());
				holder.playerIndex.setText(AppUtils.formatScore(transfer.getPlayer().getCurrentIndexRank()));
				// Shows "-" instead of the formatted score when the rank text is null or empty or
				// the rank is exactly 0.
				if (transfer.getPlayer().getCurrentIndexRankAsString() == null || transfer.getPlayer().getCurrentIndexRankAsString().equals("") || transfer.getPlayer().getCurrentIndexRank() == 0.0f)
					holder.playerIndex.setText("-");
			}
			// A linked player makes the name look clickable: a clickable style plus a bold Roboto
			// typeface loaded from assets on each bind.
			int style = ((DrawerBaseActivity) getContext()).isTablet() ? R.style.text_transfers_main_table_clickable : R.style.text_phone_transfers_main_table_clickable;
			holder.playerName.setTextAppearance(context, style);
			holder.playerName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf"));
		}
		else
		{
			if (((DrawerBaseActivity) getContext()).isTablet())
			{
				// Without a player, the portrait is loaded with score 0 and the name gets the
				// plain style.
				ImageHelper.loadPlayerScoreImage(holder.portrait, context, 70, transfer.getPlayerImageId(), 0.0f);
				holder.playerIndex.setText("-");
				holder.playerName.setTextAppearance(context, R.style.text_transfers_main_table_normal);
			}
			else
			{
				holder.playerName.setTextAppearance(context, R.style.text_phone_transfers_main_table_normal);
			}
		}

		// load team logos
		ImageHelper.loadTeamLogo(holder.newTeamEmblem, context, Team.ImageSize.TINY, transfer.getTeamNewImageId());
		if (transfer.getTeamNew() != null)
		{
			// A team is shown at full strength when the user is premium or it is team 56; if the
			// row is paid only because the other team is 56, this side is dimmed. With old team
			// 56, another new team and no premium, the row stays at 1 and only the new team drops
			// to 0.5.
			if (app.isPremium() || transfer.getTeamNew().getId().equals("56"))
			{
				holder.newTeam.setAlpha(1.0f);
				holder.newTeamEmblem.setAlpha(1.0f);
			}

			else if (paid)
			{
				holder.newTeam.setAlpha(0.5f);
				holder.newTeamEmblem.setAlpha(0.5f);
			}

		}
		ImageHelper.loadTeamLogo(holder.formerTeamEmblem, context, Team.ImageSize.TINY, transfer.getTeamOldImageId());
		if (transfer.getTeamOld() != null)
		{
			if (app.isPremium() || transfer.getTeamOld().getId().equals("56"))
			{
				holder.formerTeam.setAlpha(1f);
				holder.formerTeamEmblem.setAlpha(1f);
			}
			else if (paid)
			{
				holder.formerTeam.setAlpha(0.5f);
				holder.formerTeamEmblem.setAlpha(0.5f);
			}


		}

		// set fields
		if (((DrawerBaseActivity) getContext()).isTablet())
		{
			// Tablets show the full player name and the short import date; a missing date clears
			// text left by a recycled row.
			holder.playerName.setText(transfer.getPlayerName());
			if (transfer.getImportedAt() != null)
			{
				String date = AppUtils.formatShortDateFromIso(AppUtils.formatIsoDate(transfer.getImportedAt()));
				holder.transferDate.setText(date);
			}
			else
			{
				holder.transferDate.setText("");
			}
		}
		else
		{
			if (transfer.getPlayer() != null)
			{
				// Phones show the player's nickname when a player is linked, otherwise an
				// abbreviated form of the raw name.
				holder.playerName.setText(transfer.getPlayer().getNameNickname());
			}
			else
			{
				holder.playerName.setText(AppUtils.abbreviateName(transfer.getPlayerName()));
			}

			// separator
			// The separator views are looked up and hidden on every bind, so a recycled row
			// never keeps an old separator.
			holder.separatorLayout = (LinearLayout) convertView.findViewById(R.id.transfers_separator_layout);
			holder.separatorText = (TextView) convertView.findViewById(R.id.transfers_separator_text);
			holder.separatorLayout.setVisibility(View.GONE);
			if (transfer.getImportedAt() != null)
			{
				Logger.logWarn("Position: ", ((Integer) position).toString());

				// Scrolling down compares with the row above. With dates A, A, B bound in order,
				// row 0 compares the epoch with A and shows a separator, row 1 compares A with A
				// and shows none, and row 2 compares A with B and shows one.
				if (position > lastPosition)
				{
					if (position > 0)
					{
						// The previous row's date is reloaded from the list, so a jump of several
						// positions still compares with the real neighbour.
						lastPosition = position - 1;
						lastImportedAt = transfers.get(lastPosition).getImportedAt();
					}
					// A null date on the row above leaves this row without a separator.
					if (lastImportedAt != null && lastImportedAt.compareTo(transfer.getImportedAt()) != 0)
					{
						holder.separatorLayout.setVisibility(View.VISIBLE);
						String date = AppUtils.formatWeekdayDate(AppUtils.formatIsoDate(transfer.getImportedAt()));
						holder.separatorText.setText(date);
					}
				}
				else
				{
					// Scrolling up or binding the same row again: row 0 always gets a separator,
					// and any other row compares directly with the list entry above it.
					if (position == lastPosition)
					{
						Logger.logWarn("Position: ", ((Integer) position).toString() + " equaled last postion.");

					}
					// The same row bound again gets its separator again.
					// first row
					if (position == 0)
					{
						holder.separatorLayout.setVisibility(View.VISIBLE);
						String date = AppUtils.formatWeekdayDate(AppUtils.formatIsoDate(transfer.getImportedAt()));
						holder.separatorText.setText(date);
					}

					else
					{
						Date laterDate = transfers.get(position - 1).getImportedAt();
						if (laterDate != null && transfer.getImportedAt().compareTo(laterDate) != 0)
						{
							holder.separatorLayout.setVisibility(View.VISIBLE);
							String date = AppUtils.formatWeekdayDate(AppUtils.formatIsoDate(transfer.getImportedAt()));
							holder.separatorText.setText(date);
						}
					}

				}

				// This row's date is kept for the next bind; a row without a date leaves
				// lastImportedAt unchanged, but lastPosition still advances.
				lastImportedAt = transfer.getImportedAt();
			}
			lastPosition = position;
		}

		// Listeners are replaced on every bind, so a recycled row never acts on the previous row's
		// transfer.
		holder.playerName.setOnClickListener(new TransferPlayerClickListener(this, transfer, position));

		// Only tablets have a position column; the holder's position view is null on phones.
		if (((DrawerBaseActivity) getContext()).isTablet())
			holder.position.setText(AppUtils.getPlayerPositionName(transfer.getPosition().getPosition(), context));
		holder.formerTeam.setText(transfer.getTeamOldName());

		// A missing former team gets the plain style; a present one gets the clickable style and
		// bold typeface, as the player name does.
		if (transfer.getTeamOld() == null)
		{
			int style;
			if (((DrawerBaseActivity) getContext()).isTablet())
				style = R.style.text_transfers_main_table_normal;
			else
				style = R.style.text_phone_transfers_main_table_normal;

			holder.formerTeam.setTextAppearance(context, style);
		}
		else if (((DrawerBaseActivity) getContext()).isTablet())
		{
			holder.formerTeam.setTextAppearance(context, R.style.text_transfers_main_table_clickable);
			holder.formerTeam.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf"));
		}
		else
		{
			holder.formerTeam.setTextAppearance(context, R.style.text_phone_transfers_main_table_clickable);
			holder.formerTeam.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf"));
		}
		// Attached even without a team; TransferOldTeamClickListener ignores the click in that
		// case, and the new-team listener below does the same.
		holder.formerTeam.setOnClickListener(new TransferOldTeamClickListener(this, transfer, position));
		holder.newTeam.setText(transfer.getTeamNewName());
		if (transfer.getTeamNew() == null)
		{
			int style;
			if (((DrawerBaseActivity) getContext()).isTablet())
				style = R.style.text_transfers_main_table_normal;
			else
				style = R.style.text_phone_transfers_main_table_normal;
			holder.newTeam.setTextAppearance(context, style);
		}
		else if (((DrawerBaseActivity) getContext()).isTablet())
		{
			holder.newTeam.setTextAppearance(context, R.style.text_transfers_main_table_clickable);
			holder.newTeam.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf"));
		}
		else
		{
			holder.newTeam.setTextAppearance(context, R.style.text_phone_transfers_main_table_clickable);
			holder.newTeam.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf"));
		}

		holder.newTeam.setOnClickListener(new TransferNewTeamClickListener(this, transfer, position));

		convertView.setTag(holder);
		return convertView;
	}

	final void openPurchaseScreen()
	{
		Uri.Builder ub = new Uri.Builder();
		ub.scheme("widget");
		ub.authority(PurchaseScreen.class.getCanonicalName());
		((TransferNewsActivity) context).openUri(ub.build());
		// tracking
		HashMap<String, String> data = new HashMap<String, String>();
		EventTracker.getInstance(context.getApplicationContext()).trackScreen("Purchase Screen", data);
	}
}
