/*
 * Records an update suggestion being shown or clicked, with the user's version and a "click" value
 * of "later" or "ok".
 */
package com.drabenex.gamescommon.analyticsevent;

public class SuggestUpdateEvent extends CommonBaseEvent {

	public SuggestUpdateEvent(Type type) {
        // Only SHOW picks the show id, so CLICK and also null fall through to
        // "update_suggest_click".
        if (type == Type.SHOW) {
            this.setEventId("update_suggest_show");
        } else {
            this.setEventId("update_suggest_click");
        }
	}
	
	public void setUserVersion(String userVersion){
		this.setParameter("user_version", userVersion);
	}
	
	/**
	 * setClickLater and setClickOk both write the same "click" key.
	 */
	public void setClickLater(){
		this.setParameter("click", "later");
	}

	public void setClickOk(){
		this.setParameter("click", "ok");
	}
	
	public enum Type {
	    SHOW, CLICK
	}

}
