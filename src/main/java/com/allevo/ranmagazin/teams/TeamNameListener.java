/*
 * Callback that receives a chosen team name as a String.
 */
package com.allevo.ranmagazin.teams;

public interface TeamNameListener
{
    public void onTeamNameSelected(String teamName);
}
