package com.allevo.fivecms.models;

/**
 * This class represents a DTO used for the image last changed response
 */
public class TeamImageLastChanged {
    public String team;
    /**
     * Raw timestamp string for the team's image change; not parsed here.
     */
    public String changedAt;
}
