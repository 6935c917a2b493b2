/*
 * A Standing tied to a team id; parseTeamStandings fills it.
 */
package com.gm.a.model;

public class TeamStanding extends Standing {

	private Long teamId;

	public Long getTeamId() {
		return teamId;
	}

	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}
	
}
