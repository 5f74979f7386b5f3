/*
 * Gathers what a team screen shows from one team row: names, founding date, colours and city. It
 * also holds the linked lists of top elevens, awards, standings, season ranks, players and
 * coaches, plus four ordered leaderboards. Images are handed to ImageHelper or Picasso together
 * with a target ImageView. Two derived figures, team score and average age, are computed from the
 * players list, so that list must be loaded and non-null before either is called.
 */
package com.allevo.ranmagazin.data.models.team;

import android.content.Context;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.CoachForTeams;
import com.allevo.ranmagazin.data.models.FullSeasonRank;
import com.allevo.ranmagazin.data.models.OrderedSet;
import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.data.models.superlative.AppearancesForTeamEver;
import com.allevo.ranmagazin.data.models.superlative.CardsForTeamEver;
import com.allevo.ranmagazin.data.models.superlative.GoalhunterForTeamEver;
import com.allevo.ranmagazin.data.models.superlative.PenaltiesForTeamEver;
import com.allevo.ranmagazin.data.models.teamstanding.TeamStanding;
import com.allevo.ranmagazin.util.ImageHelper;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

@Table(table = "team")
public class TeamForTeamsActivity extends BaseModel
{
	private String									nameFull;
	private String									nameNickname;
	/**
	 * Typed as Date here, whereas Team keeps the same column as a String.
	 */
	private Date									foundation;
	private String									homepage;
	private String									colorPrimary;
	private String									colorText;
	private String									addressCity;

	@Set(idField = "id", propertyField = "team_id")
	private List<TeamTopEleven>						teamtopeleven;

	@Set(idField = "id", propertyField = "team_id")
	private List<TeamAward>							teamaward;

	@Set(idField = "id", propertyField = "team_id")
	private List<TeamStanding>						teamstanding;

	@Set(idField = "id", propertyField = "team_id")
	private List<FullSeasonRank>					fullSeasonRanks;

	/**
	 * The four leaderboard lists differ from the plain Set lists in that their annotations name an
	 * orderBy column sorted descending and a count of 5.
	 */
	@OrderedSet(idField = "id", propertyField = "team_id", orderBy = "points_scored_for desc", count = "5")
	private List<GoalhunterForTeamEver>				goalhunterEver;

	@OrderedSet(idField = "id", propertyField = "team_id", orderBy = "cards_received desc", count = "5")
	private List<CardsForTeamEver>					cardsEver;

	@OrderedSet(idField = "id", propertyField = "team_id", orderBy = "success_penalty_count desc", count = "5")
	private List<PenaltiesForTeamEver>				penaltyEver;

	@OrderedSet(idField = "id", propertyField = "team_id", orderBy = "events_played desc", count = "5")
	private List<AppearancesForTeamEver>			appearanceEver;

	@Set(idField = "id", propertyField = "team_id")
	private List<PlayerForTeams>					players;

	@Set(idField = "id", propertyField = "team_id")
	private List<CoachForTeams>						coaches;

	public String getNameFull()
	{
		return nameFull;
	}

	public String getNameNickname()
	{
		return nameNickname;
	}

	public Date getFoundation()
	{
		return foundation;
	}

	public String getHomepage()
	{
		return homepage;
	}

	/**
	 * Returns the primary colour column; the text colour has its own getter, getColorText.
	 */
	public String getColor()
	{
		return colorPrimary;
	}

	/**
	 * Passes on the size chosen by the caller, unlike TeamSelection, which always passes SMALL.
	 */
	public void loadEmblemWithPicasso(ImageView imageView, Context context, Team.ImageSize size)
	{
		ImageHelper.loadTeamLogo(imageView, context, size, this.getId());
	}

	/**
	 * Reads index 0, so the top-eleven list must hold at least one entry.
	 */
	public TeamTopEleven getTeamTop11()
	{
		return this.teamtopeleven.get(0);
	}

	public List<TeamAward> getTeamAwards()
	{
		return teamaward;
	}

	public List<TeamStanding> getTeamStandings()
	{
		return teamstanding;
	}

	public List<FullSeasonRank> getFullSeasonRanks()
	{
		return fullSeasonRanks;
	}

	public List<GoalhunterForTeamEver> getGoalhunterEver()
	{
		return goalhunterEver;
	}

	public List<CardsForTeamEver> getCardsEver()
	{
		return cardsEver;
	}

	public List<AppearancesForTeamEver> getAppearanceEver()
	{
		return appearanceEver;
	}

	public List<PenaltiesForTeamEver> getPenaltyEver()
	{
		return penaltyEver;
	}

	public List<PlayerForTeams> getPlayers()
	{
		return players;
	}

	public List<CoachForTeams> getCoaches()
	{
		return coaches;
	}

	public void loadLineupImage(Context context, ImageView imageView)
	{
		// Loads team_pictures/<id>.jpg from the bundled assets through Picasso's android_asset
		// file URL. The call returns at once, and Picasso fills the view when loading finishes.
		Picasso.with(context).load("file:///android_asset/team_pictures/" + getId() + ".jpg").into(imageView);
	}

	public String getAddressCity()
	{
		return addressCity;
	}

	public String getColorText()
	{
		return colorText;
	}

	/**
	 * Averages only players with a positive score, then truncates toward zero. For example, scores
	 * 70, 0 and 81 give 151 / 2 = 75.5, returned as "75". With no positive scores it returns "-"
	 * instead of a number.
	 */
	public String getTeamScore(){
		float average = 0;
		int count = 0;
		for (PlayerForTeams player : getPlayers())
		{
			if (player.getRanScore() > 0)
			{
				average += player.getRanScore();
				count++;
			}
		}
		if(count>0){
			return (int)(average/count)+"";
		}
		return "-";
	}

	/**
	 * Unlike getTeamScore, this counts every player. Ages 20 and 24 give 44 / 2.0 = 22.0, returned
	 * as "22.0". An empty list divides 0 by 0.0 and returns "NaN".
	 */
	public String getAverageAge()
	{
		int count = 0;
		int sum = 0;

		for (PlayerForTeams player : getPlayers())
		{
			sum += player.getAgeYears();
			count++;
		}
		return sum / (float) count + "";
	}
}
