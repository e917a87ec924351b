package com.drabenex.gamescommon;

import java.io.Serializable;

/**
 * The serializable core identity of a user: id, Facebook id, name, photo URL and a flag for
 * showing the Facebook picture.
 */
public interface IUserPopulable extends Serializable {

	public Long getId();

	public String getFacebookId();

	public String getName();

	public String getPhotoUrl();
	
	public boolean isFbShowPicture();

}
