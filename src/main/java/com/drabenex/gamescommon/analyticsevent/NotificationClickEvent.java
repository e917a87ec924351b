/*
 * Records a tap on a notification under id "notification_click", with setters for its type, the
 * app's state and the language.
 */
package com.drabenex.gamescommon.analyticsevent;

public class NotificationClickEvent extends CommonBaseEvent {

	public static final String FOREGROUND="foreground";
	public static final String BACKGROUND="background";
	public static final String CERRADA="closed";

	public 	NotificationClickEvent(){
		this.setEventId("notification_click");
	}
	
	public void setType(String value){
		setParameter("type",value);
	}
	/**
	 * Stores under "app_status"; the three constants above are the app states this class declares.
	 */
	public void setStatus(String value){

		setParameter("app_status",value);
	}
	public void setLanguage(String value){

		setParameter("language",value);	
	}
	
	
}
