package com.drabenex.gamescommon;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

/**
 * Adds to the basic user fields: app membership, invitation status (the only writable property),
 * friends in common, age, nationality, online status, email and distance.
 */
public interface IUserAvatarInfo extends IUserPopulable{

	public boolean getIsAppUser();

	public UserDTO.InvitationStatus getInvitationStatus();

	public void setInvitationStatus(UserDTO.InvitationStatus invitationStatus);

	public Integer getFriendsInCommon();

	public Integer getAge();

	public Nationality getNationality();

	public UserDTO.Status getOnlineStatus();

	public String getEmail();

    public Integer getDistance();
}
