/*
 * Player transfer from the playertransfer table: player, old and new team, position, amount and
 * import time, with each party held both as a linked model and as name and image-id strings.
 * Natural ordering puts the oldest import first, while MostRecentComparator puts the newest first.
 */
package com.allevo.ranmagazin.data.models;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithNameAndImage;

import java.util.Comparator;
import java.util.Date;

@Table(table = "playertransfer")
public class Transfer extends BaseModel implements Comparable {
	private String playerName;
    /**
     * Linked through player_id, alongside the plain playerName and playerImageId strings.
     */
    @ForeignKey(property = "player_id")
    private PlayerWithImageAndName player;
    private String playerImageId;

	private String teamOldName;
    /**
     * Old and new teams are linked through team_old_id and team_new_id, each next to its own name
     * and image-id strings.
     */
    @ForeignKey(property = "team_old_id")
    private TeamWithNameAndImage teamOld;
    private String teamOldImageId;

	private String teamNewName;
    @ForeignKey(property = "team_new_id")
    private TeamWithNameAndImage teamNew;
    private String teamNewImageId;

    @ForeignKey(property = "position_id")
    private PersonPosition position;
    private Date importedAt;
    /**
     * Amount is kept as text.
     */
    private String amount;

    public Date getImportedAt() {
        return importedAt;
    }

    public void setImportedAt(Date importedAt) {
        this.importedAt = importedAt;
    }

	public String getAmount() {
		return amount;
	}

    public PlayerWithImageAndName getPlayer() {
        return player;
    }

    public void setPlayer(PlayerWithImageAndName player) {
        this.player = player;
    }

    public PersonPosition getPosition() {
        return position;
    }

    public void setPosition(PersonPosition position) {
        this.position = position;
    }

    public TeamWithNameAndImage getTeamOld() {
        return teamOld;
    }

    public TeamWithNameAndImage getTeamNew() {
        return teamNew;
    }

    /**
     * Swaps the arguments to sort newest first: imports on days 2 and 5 come out as 5, 2. A null
     * importedAt throws NullPointerException.
     */
    public static class MostRecentComparator implements Comparator<Transfer> {
        @Override
        public int compare(Transfer transfer, Transfer transfer2) {
            return transfer2.getImportedAt().compareTo(transfer.getImportedAt());
        }
    }
    @Override
    public int compareTo(Object o) {
        return importedAt.compareTo(((Transfer) o).getImportedAt());
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamOldName() {
        return teamOldName;
    }

    public String getTeamNewName() {
        return teamNewName;
    }

    public String getPlayerImageId() {
        return playerImageId;
    }

    public String getTeamOldImageId() {
        return teamOldImageId;
    }

    public String getTeamNewImageId() {
        return teamNewImageId;
    }
}
