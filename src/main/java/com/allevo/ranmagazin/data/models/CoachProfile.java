/*
 * Full coach profile from the coach table: names, birth date, nationality, height, weight, a
 * linked position and team, and a list of career phases tied back to the coach by annotations.
 */
package com.allevo.ranmagazin.data.models;

import com.allevo.ranmagazin.data.models.team.TeamWithAwards;

import java.util.Date;
import java.util.List;

@Table(table = "coach")
public class CoachProfile extends BaseModel {
	private String nameFirst;
	private String nameLast;
	private String nameFull;
	private Date dateOfBirth;
	private String nationality;
	/**
	 * Boxed, so height and weight can be null rather than 0.
	 */
	private Integer height;
	private Integer weight;
	@ForeignKey(property = "position_id")
	private PersonPosition position;
	@ForeignKey(property = "team_id")
	private TeamWithAwards team;
	/**
	 * Career phases whose coach_id property matches this profile's id; CareerPhaseCoach compares
	 * by start date, so the list can be sorted with Collections.sort.
	 */
	@Set(idField = "id", propertyField = "coach_id")
	private List<CareerPhaseCoach> careerPhases;

	/**
	 * Returns the field itself, so changes a caller makes to the list show up in this profile.
	 */
	public List<CareerPhaseCoach> getCareerPhases() {
		return careerPhases;
	}

	public String getNameFirst() {
		return nameFirst;
	}

	public String getNameLast() {
		return nameLast;
	}

	public String getNameFull() {
		return nameFull;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public String getNationality() {
		return nationality;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getWeight() {
		return weight;
	}

	public PersonPosition getPosition() {
		return position;
	}

	public TeamWithAwards getTeam() {
		return team;
	}

}
