/*
 * One coach career stint with start date, end date and team name, comparable by start date.
 */
package com.allevo.ranmagazin.data.models;

import java.util.Date;

@Table(table = "careerphasecoach")
public class CareerPhaseCoach extends BaseModel implements Comparable {
	private Date startDate;
	private Date endDate;
	private String teamName;

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
	public String getTeamName() {
		return teamName;
	}
	@Override
	public int compareTo(Object playerCareerPhase) {
		return startDate.compareTo(((CareerPhaseCoach) playerCareerPhase).getStartDate());
	}
}
