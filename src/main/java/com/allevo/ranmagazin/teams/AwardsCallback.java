/*
 * Receives the TeamAward rows loaded for a TeamEarningsFragment and turns each award's date into a
 * season label. It lays the labels out in grid slots, then asks the fragment to redraw its grid
 * and title. It writes straight into the fragment's package-visible earningsEntries list.
 */
package com.allevo.ranmagazin.teams;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamAward;
import com.allevo.ranmagazin.util.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

class AwardsCallback implements ListDataCallback {
	final TeamEarningsFragment fragment;
	int year;
	Date awardDate;
	Calendar calendar;
	TeamAward lastAward;
	
	AwardsCallback(TeamEarningsFragment fragment) {
		this.fragment = fragment;
		this.calendar = Calendar.getInstance();
	}
	

	@Override
	public void onLoaded(List awardList) {
		for (int i = 0; i < awardList.size(); i++) {
			lastAward = (TeamAward) awardList.get(i);
			awardDate = lastAward.getYear();
			this.calendar.setTime(this.awardDate);
			// The award's year Y becomes the label "Y/Y+1", so a date in 2010 yields "2010/2011".
			this.year = this.calendar.get(Calendar.YEAR);
			this.fragment.earningsEntries.add(this.year + "/" + (this.year + 1));		
		}
		// Replaces the appended list with the 30-slot layout from distributeEntries before
		// refreshGrid reads it.
		this.fragment.earningsEntries = this.fragment.distributeEntries(this.fragment.earningsEntries);
		
		try {
			this.fragment.refreshGrid();
			this.fragment.updateTitle();
		} catch (Exception e) {
			Logger.logException("TeamsEarningsFragment", e);
		}
	}
	

	@Override
	public void onProgress(float parProgress) {
		
	}

	
	@Override
	public void onError(DataException parE) {
		
	}

}
