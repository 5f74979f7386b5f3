package com.allevo.ranmagazin.adapters;

/**
 * Interface to notify if a player is selected.
 */
public interface PlayerSelectListener {
    /**
     * Will be called if one of the players from the list was selected.
     * @param playerId The player, which was selected.
     */
    void onPlayerSelected(String playerId);
}
