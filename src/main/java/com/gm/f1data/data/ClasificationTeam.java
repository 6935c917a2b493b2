/*
 * Team standing entry that adds a team id to the fields inherited from Standing.
 */
package com.gm.f1data.data;

import com.gm.a.model.Standing;

public class ClasificationTeam extends Standing {

	private Long team_id;

	public Long getTeam_id() {
		return team_id;
	}

	public void setTeam_id(Long team_id) {
		this.team_id = team_id;
	}
	
}
