package com.gm.f1data.data;

public class ClasificationTeam extends Clasification {

	private Long team_id;

	public Long getTeam_id() {
		return team_id;
	}

	public void setTeam_id(Long team_id) {
		this.team_id = team_id;
	}
	
}
