/*
 * Pairs an advert name with a refresh time, either set through the two-argument constructor or
 * filled later through setters.
 */
package com.gm.f1data.data;

public class PublicityConcrete {

	private String name;
    /**
     * Wrapper Long, so it is null after the no-argument constructor until set.
     */
    private Long timeRefresh;
    
	public PublicityConcrete() {
	}
	
	public PublicityConcrete(String name, Long timeRefresh) {
		this.name = name;
		this.timeRefresh = timeRefresh;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Long getTimeRefresh() {
		return timeRefresh;
	}

	public void setTimeRefresh(Long timeRefresh) {
		this.timeRefresh = timeRefresh;
	}

}
