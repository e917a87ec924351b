/*
 * Holds a player's profile as mapped from JSON by Gson. It covers game and question statistics,
 * channel and friend lists with separate counts, achievements, the join date, and block and friend
 * flags, on top of the fields inherited from KingdomsUserDto. Lombok generates most getters, and
 * hand-written methods supply the IProfileUser accessors.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ProfileDto extends KingdomsUserDto implements IProfileUser
{
    /**
     * Fixes the Java serialization version; changing it makes profiles serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 3878837342185685258L;

    @Getter
    @Setter
    protected AchievementListDTO achievements;

    @Getter
    @SerializedName( "correctly_answered_questions" )
    protected int correctQuestions;

    /**
     * The counts below, such as followedChannelsCount, are separate JSON values, and nothing in
     * this class keeps them equal to the list sizes.
     */
    @Getter
    @SerializedName( "followed_channels" )
    protected List< ChannelDto > followedChannels;

    @Getter
    @SerializedName( "number_of_followed_channels" )
    protected int followedChannelsCount;

    @Getter
    @SerializedName( "is_blocked" )
    protected boolean isBlocked;

    @Getter
    @SerializedName( "is_friend" )
    protected boolean isFriend;

    @Getter
    @SerializedName( "join_date" )
    protected Date joinDate;

    @Getter
    @SerializedName( "number_of_lost_matches" )
    protected int lostGames;

    @Getter
    @SerializedName( "mutual_channels" )
    protected List< ChannelDto > mutualChannels;

    @Getter
    @SerializedName( "number_of_mutual_channels" )
    protected int mutualChannelsCount;

    @Getter
    @SerializedName( "mutual_friends" )
    protected List< KingdomsUserDto > mutualFriends;

    @Getter
    @SerializedName( "number_of_mutual_friends" )
    protected int mutualFriendsCount;

    @Getter
    @SerializedName( "own_channels" )
    protected List< ChannelDto > ownChannels;

    @Getter
    @SerializedName( "number_of_own_channels" )
    protected int ownChannelsCount;

    @Getter
    @SerializedName( "own_friends" )
    protected List< KingdomsUserDto > ownFriends;

    @Getter
    @SerializedName( "number_of_own_friends" )
    protected int ownFriendsCount;

    @Getter
    @SerializedName( "number_of_resigned_matches" )
    protected int resignedGames;

    @Getter
    @SerializedName( "total_answered_questions" )
    protected int totalQuestions;

    @Getter
    @SerializedName( "number_of_won_matches" )
    protected int wonGames;

    public ProfileDto() {
    }


    /**
     * If no join date is set it returns the current date.
     */
    public Date getJoinDate() {

        // Lombok skips its own getter because this method exists. A missing date yields a new Date
        // on each call, so two calls can return different instants, and the field itself stays
        // null.
        if ( joinDate == null ) {
            return new Date();
        }

        return joinDate;
    }

    @Override
    public boolean isBlocked() {
        return isBlocked;
    }

    @Override
    public void setBlocked( boolean blocked ) {
        isBlocked = blocked;
    }

    @Override
    public boolean isFriend() {
        return isFriend;
    }

    @Override
    public void setFriend( boolean isFriend )
    {
        this.isFriend = isFriend;
    }

    /**
     * These accessors map the IProfileUser names onto the inherited snake-case getters and return
     * whatever those user fields hold.
     */
    @Override
    public boolean isAppUser()
    {
        return getIs_app_user();
    }

    @Override
    public boolean getFacebookShowPicture()
    {
        return getFb_show_picture();
    }

    @Override
    public boolean getFacebookShowName()
    {
        return getFb_show_name();
    }

    @Override
    public String getFacebookName()
    {
        return getFacebook_name();
    }

}
