/*
 * Sorts TeamSelection items by full name, ignoring case. For example, "alpha" sorts before "Beta",
 * whereas a plain compareTo would put "Beta" first because 'B' is below 'a'. compare casts both
 * arguments, so only TeamSelection lists can be sorted with it.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.team.TeamSelection;

import java.util.Comparator;

class TeamNameComparator implements Comparator
{
	final TeamSelectionLoadCallback callback;

	TeamNameComparator(TeamSelectionLoadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		return compareNames((TeamSelection) lhs, (TeamSelection) rhs);
	}

	/**
	 * Compares the full names of two teams, ignoring case.
	 */
	public int compareNames(TeamSelection lhs, TeamSelection rhs)
	{
		return lhs.getNameFull().compareToIgnoreCase(rhs.getNameFull());
	}
}
