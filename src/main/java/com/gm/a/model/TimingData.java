package com.gm.a.model;

public class TimingData {
	
	private Long lapNumber;
	private Long position;
	private Long pitstops;
	private String gap;
	private Long laps;
	private String driverName;
	private String teamName;
	private String carNumber;
	private Long bestLap;
	private Long lastLap;
	private Long fastestLap;
	private Long totalTime;
	private String status;
	private Object[] history;

	public void setLapNumber(Long laps) {
		lapNumber = laps;
	}
	
	public Long getPosition() {
		return position;
	}
	
	public void setPosition(Long p) {
		position = p;
	}
	
	public Long getPitstops() {
		return pitstops;
	}
	
	public void setPitstops(Long pitStops) {
		pitstops = pitStops;
	}
	
	public String getGap() {
		return gap;
	}
	
	public void setGap(String gap) {
		this.gap = gap;
	}
	
	public void setLaps(Long laps) {
		this.laps = laps;
	}
	
	public String getDriverName() {
		return driverName;
	}
	
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	
	public Object[] getHistory() {
		return history;
	}
	
	public void setHistory(Object[] history) {
		this.history = history;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public Long getBestLap() {
		return bestLap;
	}

	public void setBestLap(Long bestLap) {
		this.bestLap = bestLap;
	}

	public Long getLastLap() {
		return lastLap;
	}

	public void setLastLap(Long lastLap) {
		this.lastLap = lastLap;
	}
	
	public Long getFastestLap() {
		return fastestLap;
	}

	public void setFastestLap(Long fastestLap) {
		this.fastestLap = fastestLap;
	}
	
	public Long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Long totalTime) {
		this.totalTime = totalTime;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
