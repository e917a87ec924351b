/*
 * Wraps a KingdomsUserDto so it can be sent through an Android Parcel, written out field by field
 * and rebuilt in the same order. write and read share an IdentityCollection that maps each object
 * to an int id, so an instance met twice in one parcel is stored once and later references become
 * just its id. The three nested DTOs go through their own wrappers' static write/read with the
 * same collection, and the inherited user fields follow through the UserDTO$$PackageHelper
 * accessor calls. write and read must list the fields in identical order with identical encodings,
 * or every later value is misread.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.login.datasource.dto.ProfileFrame;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO$$PackageHelper;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KingdomsUserDto$$Parcelable implements Parcelable, ParcelWrapper<KingdomsUserDto> {
    /**
     * The instance given at construction or rebuilt by CREATOR; getParcel returns it unchanged.
     */
    private KingdomsUserDto kingdomsUserDto$$0;

    public KingdomsUserDto$$Parcelable(KingdomsUserDto kingdomsUserDto$$2) {
        kingdomsUserDto$$0 = kingdomsUserDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so ids are shared only within
        // this one parcel, matching the fresh collection CREATOR passes to read.
        write(kingdomsUserDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(KingdomsUserDto kingdomsUserDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // An id other than -1 means this instance was already written into this parcel, so only
        // its id is emitted and read hands back that same object.
        int identity$$1 = identityMap$$1.getKey(kingdomsUserDto$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            // put assigns a new id, which is written before the fields so read can register the
            // instance before decoding them; the nested DTOs come first because read consumes them
            // first.
            parcel$$3.writeInt(identityMap$$1.put(kingdomsUserDto$$1));
            UserCompanionSelectionsDto$$Parcelable.write(kingdomsUserDto$$1.userCompanionSelectionsDto, parcel$$3, flags, identityMap$$1);
            UserLevelDto$$Parcelable.write(kingdomsUserDto$$1.userLevel, parcel$$3, flags, identityMap$$1);
            CompanionRewardDto$$Parcelable.write(kingdomsUserDto$$1.companionRewardDto, parcel$$3, flags, identityMap$$1);
            // Enums are stored by constant name, with a null string for null; read turns the name
            // back with Enum.valueOf, which throws IllegalArgumentException for a name the enum no
            // longer has.
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$country(kingdomsUserDto$$1) == null ? null : UserDTO$$PackageHelper.accessUserDTO$FG$country(kingdomsUserDto$$1).name());
            // Booleans become 1 or 0, and read treats only 1 as true.
            parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$is_favorite(kingdomsUserDto$$1) ? 1 : 0);
            parcel$$3.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$birthdate(kingdomsUserDto$$1));
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$gender(kingdomsUserDto$$1) == null ? null : UserDTO$$PackageHelper.accessUserDTO$FG$gender(kingdomsUserDto$$1).name());
            // Nullable numbers use a marker int: -1 alone for null, or 1 followed by the value. A
            // distance of 250 writes 1 then 250, while a null distance writes only -1.
            if (UserDTO$$PackageHelper.accessUserDTO$FG$distance(kingdomsUserDto$$1) == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$distance(kingdomsUserDto$$1));
            }
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$online_status(kingdomsUserDto$$1) == null ? null : UserDTO$$PackageHelper.accessUserDTO$FG$online_status(kingdomsUserDto$$1).name());
            if (UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(kingdomsUserDto$$1) == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(kingdomsUserDto$$1));
            }
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$facebook_id(kingdomsUserDto$$1));
            parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_picture(kingdomsUserDto$$1) ? 1 : 0);
            parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$is_app_user(kingdomsUserDto$$1) ? 1 : 0);
            parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$has_pass(kingdomsUserDto$$1) ? 1 : 0);
            parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_name(kingdomsUserDto$$1) ? 1 : 0);
            parcel$$3.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$last_active_date(kingdomsUserDto$$1));
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$facebook_name(kingdomsUserDto$$1));
            parcel$$3.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$profile_frame(kingdomsUserDto$$1));
            if (UserDTO$$PackageHelper.accessUserDTO$FG$id(kingdomsUserDto$$1) == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                // The id value is a long, so it follows its int marker with writeLong, and read
                // must use readLong at this point to stay aligned.
                parcel$$3.writeLong(UserDTO$$PackageHelper.accessUserDTO$FG$id(kingdomsUserDto$$1));
            }
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$photo_url(kingdomsUserDto$$1));
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$email(kingdomsUserDto$$1));
            if (UserDTO$$PackageHelper.accessUserDTO$FG$age(kingdomsUserDto$$1) == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$age(kingdomsUserDto$$1));
            }
            parcel$$3.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$username(kingdomsUserDto$$1));
        }
    }

    public static final Creator<KingdomsUserDto$$Parcelable> CREATOR = new Creator<KingdomsUserDto$$Parcelable>() {
        @Override
        public KingdomsUserDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Decoding uses a fresh IdentityCollection per parcel, matching writeToParcel.
            return new KingdomsUserDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public KingdomsUserDto$$Parcelable[] newArray(int size) {
            return new KingdomsUserDto$$Parcelable[size];
        }
    };

    /**
     * Returns either a new instance decoded from the parcel or one already decoded earlier in the
     * same parcel. The first int read is the id that write emitted for this object.
     */
    public static KingdomsUserDto read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int _setSize$$0 = parcel$$1.readInt();
        // For a known id the existing instance is returned; if that slot is only reserved, the
        // object is still being built and decoding stops with ParcelerRuntimeException.
        if (identityMap$$0.containsKey(_setSize$$0)) {
            if (identityMap$$0.isReserved(_setSize$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (KingdomsUserDto)identityMap$$0.get(_setSize$$0);
        }
        // The empty instance is registered before its fields are read, so nested data that points
        // back to it by id gets this same object instead of recursing.
        int _id$$0 = identityMap$$0.reserve();
        KingdomsUserDto kingdomsUserDto$$3 = new KingdomsUserDto();
        identityMap$$0.put(_id$$0, kingdomsUserDto$$3);
        kingdomsUserDto$$3.userCompanionSelectionsDto = UserCompanionSelectionsDto$$Parcelable.read(parcel$$1, identityMap$$0);
        kingdomsUserDto$$3.userLevel = UserLevelDto$$Parcelable.read(parcel$$1, identityMap$$0);
        kingdomsUserDto$$3.companionRewardDto = CompanionRewardDto$$Parcelable.read(parcel$$1, identityMap$$0);
        // Fields are read in exactly the order write emits them; moving one on either side shifts
        // every value after it.
        String countryName = parcel$$1.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$country(kingdomsUserDto$$3, (countryName == null) ? null : Enum.valueOf(Nationality.class, countryName));
        UserDTO$$PackageHelper.accessUserDTO$FS$is_favorite(kingdomsUserDto$$3, parcel$$1.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$birthdate(kingdomsUserDto$$3, (Date) parcel$$1.readSerializable());
        String genderName = parcel$$1.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$gender(kingdomsUserDto$$3, (genderName == null) ? null : Enum.valueOf(UserDTO.Gender.class, genderName));
        // The first readInt is the null marker and the value is read only when it is not negative,
        // so -1 gives null while 1 followed by 250 gives 250.
        UserDTO$$PackageHelper.accessUserDTO$FS$distance(kingdomsUserDto$$3, (parcel$$1.readInt() < 0) ? null : parcel$$1.readInt());
        String statusName = parcel$$1.readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$online_status(kingdomsUserDto$$3, (statusName == null) ? null : Enum.valueOf(UserDTO.Status.class, statusName));
        UserDTO$$PackageHelper.accessUserDTO$FS$amountOfFriendsInCommon(kingdomsUserDto$$3, (parcel$$1.readInt() < 0) ? null : parcel$$1.readInt());
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_id(kingdomsUserDto$$3, parcel$$1.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_picture(kingdomsUserDto$$3, parcel$$1.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$is_app_user(kingdomsUserDto$$3, parcel$$1.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$has_pass(kingdomsUserDto$$3, parcel$$1.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_name(kingdomsUserDto$$3, parcel$$1.readInt() == 1);
        UserDTO$$PackageHelper.accessUserDTO$FS$last_active_date(kingdomsUserDto$$3, (Date) parcel$$1.readSerializable());
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_name(kingdomsUserDto$$3, parcel$$1.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$profile_frame(kingdomsUserDto$$3, (ProfileFrame) parcel$$1.readSerializable());
        // Marker first, then readLong, mirroring the long written for the id.
        UserDTO$$PackageHelper.accessUserDTO$FS$id(kingdomsUserDto$$3, (parcel$$1.readInt() < 0) ? null : parcel$$1.readLong());
        UserDTO$$PackageHelper.accessUserDTO$FS$photo_url(kingdomsUserDto$$3, parcel$$1.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$email(kingdomsUserDto$$3, parcel$$1.readString());
        UserDTO$$PackageHelper.accessUserDTO$FS$age(kingdomsUserDto$$3, (parcel$$1.readInt() < 0) ? null : parcel$$1.readInt());
        UserDTO$$PackageHelper.accessUserDTO$FS$username(kingdomsUserDto$$3, parcel$$1.readString());
        // Registers the finished instance under the id taken from the parcel, so later references
        // carrying that id return it.
        identityMap$$0.put(_setSize$$0, kingdomsUserDto$$3);
        return kingdomsUserDto$$3;
    }

    @Override
    public com.drabenex.kingdoms.dto.KingdomsUserDto getParcel() {
        return kingdomsUserDto$$0;
    }
}
