/*
 * Parcels a UserProgressDto by writing its identity, current level, tutorial flag, companions,
 * next level and channel book list. Each nested object goes to its own wrapper, and all of them
 * share one IdentityCollection. The boolean travels as an int, and read rebuilds the object by
 * consuming the same sequence in the same order. Because currentLevel and nextLevel share that
 * collection, one level instance referenced by both fields is written once and read back as a
 * single shared object.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProgressDto$$Parcelable
        implements Parcelable, ParcelWrapper<UserProgressDto> {

    private UserProgressDto userProgressDto$$0;

    public UserProgressDto$$Parcelable(UserProgressDto userProgressDto$$2) {
        userProgressDto$$0 = userProgressDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userProgressDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Nested writes follow the order currentLevel, flag, companions, nextLevel, books, which
     * differs from field declaration order. read mirrors this order, not the class layout.
     */
    public static void write(UserProgressDto userProgressDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userProgressDto$$1);
        if (identity$$0 != -1) {
            parcel$$3.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(userProgressDto$$1);
            parcel$$3.writeInt(identity$$0);
            UserLevelDto$$Parcelable.write(userProgressDto$$1.currentLevel, parcel$$3, flags, identityMap$$0);
            // The flag is stored as 1 or 0, and read treats only 1 as true, so the two must stay
            // in step.
            parcel$$3.writeInt(userProgressDto$$1.mustShowBooksTutorial ? 1 : 0);
            UserCompanionsDto$$Parcelable.write(userProgressDto$$1.userCompanions, parcel$$3, flags, identityMap$$0);
            UserLevelDto$$Parcelable.write(userProgressDto$$1.nextLevel, parcel$$3, flags, identityMap$$0);
            ChannelBookListDto$$Parcelable.write(userProgressDto$$1.channelBookDtoList, parcel$$3, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserProgressDto getParcel() {
        return userProgressDto$$0;
    }

    public static final Parcelable.Creator<UserProgressDto$$Parcelable> CREATOR = new Creator<UserProgressDto$$Parcelable>() {
        @Override
        public UserProgressDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UserProgressDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserProgressDto$$Parcelable[] newArray(int size) {
            return new UserProgressDto$$Parcelable[size];
        }
    };

    public static UserProgressDto read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserProgressDto) identityMap$$1.get(identity$$1);
        }
        // While nested objects are read, a lookup that hits a still-reserved identity throws
        // instead of returning a half-built object. The final registration under the parcel
        // identity happens only at the end.
        int i = identityMap$$1.reserve();
        UserProgressDto userProgressDto$$4 = new UserProgressDto();
        identityMap$$1.put(i, userProgressDto$$4);
        userProgressDto$$4.currentLevel = UserLevelDto$$Parcelable.read(parcel$$1, identityMap$$1);
        // Any value other than 1 reads back as false.
        userProgressDto$$4.mustShowBooksTutorial = parcel$$1.readInt() == 1;
        userProgressDto$$4.userCompanions = UserCompanionsDto$$Parcelable.read(parcel$$1, identityMap$$1);
        userProgressDto$$4.nextLevel = UserLevelDto$$Parcelable.read(parcel$$1, identityMap$$1);
        userProgressDto$$4.channelBookDtoList = ChannelBookListDto$$Parcelable.read(parcel$$1, identityMap$$1);
        identityMap$$1.put(identity$$1, userProgressDto$$4);
        return userProgressDto$$4;
    }
}
