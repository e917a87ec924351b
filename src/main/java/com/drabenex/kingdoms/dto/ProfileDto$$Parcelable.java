/*
 * Converts a ProfileDto to and from an Android Parcel, so that the profile can be passed between
 * components along with its channel and friend lists, its nested level and companion objects, and
 * the user fields it inherits. writeToParcel and the CREATOR each start a fresh IdentityCollection
 * and hand it to the static write and read. Those pass it on to the nested ChannelDto,
 * KingdomsUserDto and other $$Parcelable writers and readers. write and read must visit the fields
 * in exactly the same order and with the same encodings, because the parcel holds no field names.
 * An object already seen in one pass is written only as its integer key and is read back as the
 * same instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.dto.ProfileFrame;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO$$PackageHelper;
import com.drabenex.tools.nationality.Nationality;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileDto$$Parcelable
    implements Parcelable, ParcelWrapper<ProfileDto>
{
    /**
     * The wrapped profile: the constructor sets it, getParcel returns it unchanged, and
     * writeToParcel serializes it.
     */
    private ProfileDto profileDto$$0;

    /**
     * Android calls this to rebuild wrappers from a parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final android.os.Parcelable.Creator<ProfileDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ProfileDto$$Parcelable>()
    {


        public ProfileDto$$Parcelable createFromParcel( Parcel parcel$$6 )
        {
            // Each top-level read starts with a fresh IdentityCollection, as writeToParcel does on the write
            // side, so identities are only resolved within one pass.
            return new ProfileDto$$Parcelable( read( parcel$$6, new IdentityCollection() ) );
        }

        public ProfileDto$$Parcelable[] newArray( int size )
        {
            return new ProfileDto$$Parcelable[size];
        }

    };

    public ProfileDto$$Parcelable( ProfileDto profileDto$$2 )
    {
        profileDto$$0 = profileDto$$2;
    }

    /**
     * Each call starts a new identity scope, so two separate writeToParcel calls never share keys,
     * even for the same profile.
     */
    public void writeToParcel( Parcel parcel$$0, int flags )
    {
        write( profileDto$$0, parcel$$0, flags, new IdentityCollection() );
    }

    /**
     * Layout: an int key comes first, and the fields follow in the order below only for a profile
     * not yet seen in this scope; flags is passed on to the nested writes and to writeParcelable.
     */
    public static void write( ProfileDto profileDto$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1 )
    {
        // getKey returns -1 when the profile has not been written in this scope. Any other value
        // means it was already written, so only that key is emitted and the reader returns the
        // instance it built earlier.
        int identity$$1 = identityMap$$1.getKey( profileDto$$1 );
        if ( identity$$1 != -1 ) {
            parcel$$1.writeInt( identity$$1 );
        } else {
            // put registers the profile and returns its new key. The key goes ahead of the fields
            // so that the reader can map it to the object it is building.
            parcel$$1.writeInt( identityMap$$1.put( profileDto$$1 ) );
            parcel$$1.writeInt( profileDto$$1.totalQuestions );
            parcel$$1.writeInt( profileDto$$1.wonGames );
            parcel$$1.writeInt( profileDto$$1.mutualFriendsCount );
            // Lists are written as a size followed by each element. null is written as -1 so that
            // read can return null, while an empty list writes 0 and comes back as an empty
            // ArrayList; for example, two followed channels write 2 and then two channel records.
            if ( profileDto$$1.followedChannels == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( profileDto$$1.followedChannels.size() );
                for ( ChannelDto channelDto$$11 : profileDto$$1.followedChannels ) {
                    // The same IdentityCollection is passed into nested writes, so nested objects share one
                    // identity scope with this profile.
                    ChannelDto$$Parcelable.write( channelDto$$11, parcel$$1, flags, identityMap$$1 );
                }
            }
            if ( profileDto$$1.mutualChannels == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( profileDto$$1.mutualChannels.size() );
                // A channel already written in followedChannels is written here only as its key,
                // so read gives both lists the same ChannelDto instance.
                for ( ChannelDto channelDto$$12 : profileDto$$1.mutualChannels ) {
                    ChannelDto$$Parcelable.write( channelDto$$12, parcel$$1, flags, identityMap$$1 );
                }
            }
            // achievements goes through the platform's own Parcelable mechanism rather than an
            // IdentityCollection writer, so it does not take part in the identity sharing used for
            // the rest of the profile.
            parcel$$1.writeParcelable( profileDto$$1.achievements, flags );
            parcel$$1.writeInt( profileDto$$1.ownFriendsCount );
            if ( profileDto$$1.ownChannels == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( profileDto$$1.ownChannels.size() );
                for ( ChannelDto channelDto$$13 : profileDto$$1.ownChannels ) {
                    ChannelDto$$Parcelable.write( channelDto$$13, parcel$$1, flags, identityMap$$1 );
                }
            }
            // Booleans are stored as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(( profileDto$$1.isBlocked ? 1 : 0 ) );
            parcel$$1.writeInt( profileDto$$1.lostGames );
            parcel$$1.writeInt( profileDto$$1.correctQuestions );
            if ( profileDto$$1.mutualFriends == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( profileDto$$1.mutualFriends.size() );
                for ( KingdomsUserDto kingdomsUserDto$$3 : profileDto$$1.mutualFriends ) {
                    KingdomsUserDto$$Parcelable.write( kingdomsUserDto$$3, parcel$$1, flags, identityMap$$1 );
                }
            }
            parcel$$1.writeInt( profileDto$$1.ownChannelsCount );
            parcel$$1.writeInt( profileDto$$1.followedChannelsCount );
            if ( profileDto$$1.ownFriends == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( profileDto$$1.ownFriends.size() );
                for ( KingdomsUserDto kingdomsUserDto$$4 : profileDto$$1.ownFriends ) {
                    KingdomsUserDto$$Parcelable.write( kingdomsUserDto$$4, parcel$$1, flags, identityMap$$1 );
                }
            }
            // Dates, and the profile frame further down, are written with Java serialization, so
            // their classes must deserialize on the reading side.
            parcel$$1.writeSerializable( profileDto$$1.joinDate );
            parcel$$1.writeInt( profileDto$$1.resignedGames );
            parcel$$1.writeInt( profileDto$$1.mutualChannelsCount );
            parcel$$1.writeInt(( profileDto$$1.isFriend ? 1 : 0 ) );
            // These three fields come from a supertype and are written directly with their own
            // $$Parcelable writers, sharing the same IdentityCollection.
            UserCompanionSelectionsDto$$Parcelable.write(profileDto$$1.userCompanionSelectionsDto, parcel$$1, flags, identityMap$$1);
            UserLevelDto$$Parcelable.write(profileDto$$1.userLevel, parcel$$1, flags, identityMap$$1);
            CompanionRewardDto$$Parcelable.write(profileDto$$1.companionRewardDto, parcel$$1, flags, identityMap$$1);
            // Fields held in UserDTO are reached through the package helper accessors instead of
            // directly on the profile.
            Nationality nationality$$0 = UserDTO$$PackageHelper.accessUserDTO$FG$country(profileDto$$1);
            // Enums are stored by name, and null is stored as a null string. read restores them
            // with Enum.valueOf, which throws IllegalArgumentException for a name that is no
            // longer a constant, so renaming a constant breaks reading parcels that carry the old
            // name.
            parcel$$1.writeString(nationality$$0 == null ? null : nationality$$0.name());
            parcel$$1.writeInt(( UserDTO$$PackageHelper.accessUserDTO$FG$is_favorite(profileDto$$1) ? 1 : 0 ) );
            parcel$$1.writeSerializable( UserDTO$$PackageHelper.accessUserDTO$FG$birthdate(profileDto$$1) );
            UserDTO.Gender gender$$0 = UserDTO$$PackageHelper.accessUserDTO$FG$gender(profileDto$$1);
            parcel$$1.writeString(gender$$0 == null ? null : gender$$0.name());
            // Nullable numbers use a marker: null writes -1 alone, and any other value writes 1
            // followed by the value. A distance of 5 writes 1 then 5.
            if ( UserDTO$$PackageHelper.accessUserDTO$FG$distance(profileDto$$1) == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( 1 );
                parcel$$1.writeInt( UserDTO$$PackageHelper.accessUserDTO$FG$distance(profileDto$$1) );
            }
            UserDTO.Status status$$0 = UserDTO$$PackageHelper.accessUserDTO$FG$online_status(profileDto$$1);
            parcel$$1.writeString(status$$0 == null ? null : status$$0.name());
            if ( UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(profileDto$$1) == null ) {
                parcel$$1.writeInt( -1 );
            } else {
                parcel$$1.writeInt( 1 );
                parcel$$1.writeInt( UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(profileDto$$1) );
            }
            parcel$$1.writeString( UserDTO$$PackageHelper.accessUserDTO$FG$facebook_id(profileDto$$1) );
            parcel$$1.writeInt(( UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_picture(profileDto$$1) ? 1 : 0 ) );
            parcel$$1.writeInt(( UserDTO$$PackageHelper.accessUserDTO$FG$is_app_user(profileDto$$1) ? 1 : 0 ) );
            parcel$$1.writeInt(( UserDTO$$PackageHelper.accessUserDTO$FG$has_pass(profileDto$$1) ? 1 : 0 ) );
            parcel$$1.writeInt(( UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_name(profileDto$$1) ? 1 : 0 ) );
            parcel$$1.writeSerializable( UserDTO$$PackageHelper.accessUserDTO$FG$last_active_date(profileDto$$1) );
            parcel$$1.writeString( UserDTO$$PackageHelper.accessUserDTO$FG$facebook_name(profileDto$$1) );
            parcel$$1.writeSerializable( UserDTO$$PackageHelper.accessUserDTO$FG$profile_frame(profileDto$$1) );
            // Same marker scheme, but the id is written as a long, so read must use readLong for
            // it.
            if (UserDTO$$PackageHelper.accessUserDTO$FG$id(profileDto$$1) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(UserDTO$$PackageHelper.accessUserDTO$FG$id(profileDto$$1));
            }
            parcel$$1.writeString( UserDTO$$PackageHelper.accessUserDTO$FG$photo_url(profileDto$$1) );
            parcel$$1.writeString( UserDTO$$PackageHelper.accessUserDTO$FG$email(profileDto$$1) );
            if (UserDTO$$PackageHelper.accessUserDTO$FG$age(profileDto$$1) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$age(profileDto$$1));
            }
            parcel$$1.writeString( UserDTO$$PackageHelper.accessUserDTO$FG$username(profileDto$$1) );
        }
    }

    /**
     * Reverses write: it reads the key and returns an already built instance for a known key.
     * Otherwise it creates a new ProfileDto and fills it field by field in the order write used.
     */
    @SuppressWarnings( {"unchecked"} )
    public static ProfileDto read( Parcel parcel$$2, IdentityCollection identityMap$$0 )
    {
        List<KingdomsUserDto> list$$3;
        List<KingdomsUserDto> list$$4;
        int identity$$0 = parcel$$2.readInt();
        // A key already in the map is either a finished object, which is returned as is, or a slot
        // still reserved without an object. A reserved slot means a cycle that cannot be resolved,
        // so reading stops with ParcelerRuntimeException.
        if ( identityMap$$0.containsKey( identity$$0 ) ) {
            if ( identityMap$$0.isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ( ProfileDto )identityMap$$0.get( identity$$0 );
        }
        // The new profile is put in the map before any nested reads. A channel or friend inside it
        // that refers back to this profile then gets this same instance instead of starting
        // another read.
        int i$$4 = identityMap$$0.reserve();
        ProfileDto profileDto$$3 = new ProfileDto();
        identityMap$$0.put( i$$4, profileDto$$3 );
        profileDto$$3.totalQuestions = parcel$$2.readInt();
        profileDto$$3.wonGames = parcel$$2.readInt();
        profileDto$$3.mutualFriendsCount = parcel$$2.readInt();
        // A negative size yields null and skips the loop; otherwise the list is presized and
        // filled with that many channel reads.
        int i$$3 = parcel$$2.readInt();
        List<ChannelDto> list$$0 = i$$3 < 0 ? null : new ArrayList<ChannelDto>( i$$3 );
        for ( int i$$0 = 0; i$$0 < i$$3; i$$0++ ) {
            list$$0.add( ChannelDto$$Parcelable.read( parcel$$2, identityMap$$0 ) );
        }
        profileDto$$3.followedChannels = list$$0;
        int i$$5 = parcel$$2.readInt();
        List<ChannelDto> list$$1 = i$$5 < 0 ? null : new ArrayList<ChannelDto>( i$$5 );
        for ( int i$$1 = 0; i$$1 < i$$5; i$$1++ ) {
            list$$1.add( ChannelDto$$Parcelable.read( parcel$$2, identityMap$$0 ) );
        }
        profileDto$$3.mutualChannels = list$$1;
        // The class loader of this class is used to find the stored Parcelable's class. The cast
        // fails with ClassCastException if the stored object is not an AchievementListDTO.
        Parcelable parcelable$$0 = parcel$$2.readParcelable(ProfileDto$$Parcelable.class.getClassLoader());
        profileDto$$3.achievements = (AchievementListDTO) parcelable$$0;
        profileDto$$3.ownFriendsCount = parcel$$2.readInt();
        int i$$9 = parcel$$2.readInt();
        List<ChannelDto> list$$2 = i$$9 < 0 ? null : new ArrayList<ChannelDto>( i$$9 );
        for ( int i$$2 = 0; i$$2 < i$$9; i$$2++ ) {
            list$$2.add( ChannelDto$$Parcelable.read( parcel$$2, identityMap$$0 ) );
        }
        profileDto$$3.ownChannels = list$$2;
        // Any stored value other than 1 reads as false.
        profileDto$$3.isBlocked = parcel$$2.readInt() == 1;
        profileDto$$3.lostGames = parcel$$2.readInt();
        profileDto$$3.correctQuestions = parcel$$2.readInt();
        int i$$7 = parcel$$2.readInt();
        if ( i$$7 < 0 ) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<KingdomsUserDto>( i$$7 );
            for ( int i$$6 = 0; i$$6 < i$$7; i$$6++ ) {
                list$$4.add( KingdomsUserDto$$Parcelable.read( parcel$$2, identityMap$$0 ) );
            }
        }
        profileDto$$3.mutualFriends = list$$4;
        profileDto$$3.ownChannelsCount = parcel$$2.readInt();
        profileDto$$3.followedChannelsCount = parcel$$2.readInt();
        int i$$11 = parcel$$2.readInt();
        if ( i$$11 < 0 ) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<KingdomsUserDto>( i$$11 );
            for ( int i$$10 = 0; i$$10 < i$$11; i$$10++ ) {
                list$$3.add( KingdomsUserDto$$Parcelable.read( parcel$$2, identityMap$$0 ) );
            }
        }
        profileDto$$3.ownFriends = list$$3;
        profileDto$$3.joinDate = ( Date )parcel$$2.readSerializable();
        profileDto$$3.resignedGames = parcel$$2.readInt();
        profileDto$$3.mutualChannelsCount = parcel$$2.readInt();
        profileDto$$3.isFriend = parcel$$2.readInt() == 1;
        // These three nested reads must stay in the same order as the writes that follow isFriend
        // in write.
        profileDto$$3.userCompanionSelectionsDto = UserCompanionSelectionsDto$$Parcelable.read(parcel$$2, identityMap$$0);
        profileDto$$3.userLevel = UserLevelDto$$Parcelable.read(parcel$$2, identityMap$$0);
        profileDto$$3.companionRewardDto = CompanionRewardDto$$Parcelable.read(parcel$$2, identityMap$$0);
        String string$$1 = parcel$$2.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$country(profileDto$$3, string$$1 == null ? null : Enum.valueOf(Nationality.class, string$$1));
        UserDTO$$PackageHelper.accessUserDTO$FS$is_favorite(profileDto$$3, parcel$$2.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$birthdate(profileDto$$3, ( Date )parcel$$2.readSerializable());
        String string$$3 = parcel$$2.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$gender(profileDto$$3, string$$3 == null ? null : Enum.valueOf(UserDTO.Gender.class, string$$3));
        // The marker int is read first, and only when it is not negative does a second int carry
        // the value, mirroring the -1 or 1-then-value pattern in write.
        if (parcel$$2.readInt() < 0) {
            UserDTO$$PackageHelper.accessUserDTO$FS$distance(profileDto$$3, null);
        } else {
            UserDTO$$PackageHelper.accessUserDTO$FS$distance(profileDto$$3, parcel$$2.readInt());
        }
        String string$$5 = parcel$$2.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$online_status(profileDto$$3, string$$5 == null ? null : Enum.valueOf(UserDTO.Status.class, string$$5));
        if (parcel$$2.readInt() < 0) {
            UserDTO$$PackageHelper.accessUserDTO$FS$amountOfFriendsInCommon(profileDto$$3, null);
        } else {
            UserDTO$$PackageHelper.accessUserDTO$FS$amountOfFriendsInCommon(profileDto$$3, parcel$$2.readInt());
        }
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_id(profileDto$$3, parcel$$2.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_picture(profileDto$$3, parcel$$2.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$is_app_user(profileDto$$3, parcel$$2.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$has_pass(profileDto$$3, parcel$$2.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_name(profileDto$$3, parcel$$2.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$last_active_date(profileDto$$3, ( Date )parcel$$2.readSerializable());
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_name(profileDto$$3, parcel$$2.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$profile_frame(profileDto$$3, ( ProfileFrame )parcel$$2.readSerializable());
        if (parcel$$2.readInt() < 0) {
            UserDTO$$PackageHelper.accessUserDTO$FS$id(profileDto$$3, null);
        } else {
            // Read as a long to match the writeLong used for the id.
            UserDTO$$PackageHelper.accessUserDTO$FS$id(profileDto$$3, parcel$$2.readLong());
        }
        UserDTO$$PackageHelper.accessUserDTO$FS$photo_url(profileDto$$3, parcel$$2.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$email(profileDto$$3, parcel$$2.readString());
        if (parcel$$2.readInt() < 0) {
            UserDTO$$PackageHelper.accessUserDTO$FS$age(profileDto$$3, null);
        } else {
            UserDTO$$PackageHelper.accessUserDTO$FS$age(profileDto$$3, parcel$$2.readInt());
        }
        UserDTO$$PackageHelper.accessUserDTO$FS$username(profileDto$$3, parcel$$2.readString());
        // Binds the key read from the parcel to the finished profile, so later references to that
        // key in this pass return it.
        identityMap$$0.put( identity$$0, profileDto$$3 );
        return profileDto$$3;
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the profile given to the constructor, or the one rebuilt by createFromParcel.
     */
    public ProfileDto getParcel() {
        return profileDto$$0;
    }
}
