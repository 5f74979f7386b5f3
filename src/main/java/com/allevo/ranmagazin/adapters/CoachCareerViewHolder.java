/*
 * Holds the four text views of a career row, so CoachCareerAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.TextView;

class CoachCareerViewHolder
{
	public  TextView          teamName;
	public  TextView          startDate;
	public  TextView          endDate;
	public  TextView          numDays;
	final CoachCareerAdapter adapter;

	CoachCareerViewHolder(CoachCareerAdapter adapter)
	{
		this.adapter = adapter;
	}
}
