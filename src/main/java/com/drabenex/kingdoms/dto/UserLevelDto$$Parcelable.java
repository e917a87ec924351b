/*
 * Parcels a UserLevelDto as an identity int followed by level, required points and points, using
 * the shared identity scheme. For instance, when a progress object's current and next level are
 * the same instance, the second write is only its identity.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserLevelDto$$Parcelable
        implements Parcelable, ParcelWrapper<UserLevelDto> {

    private UserLevelDto userLevelDto$$0;

    public UserLevelDto$$Parcelable(UserLevelDto userLevelDto$$2) {
        userLevelDto$$0 = userLevelDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userLevelDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * write and read must agree on field order. All three values are plain ints, so swapping two
     * writeInt calls without swapping the reads would silently exchange the values.
     */
    public static void write(UserLevelDto userLevelDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userLevelDto$$1);
        if (identity$$0 != -1) {
            parcel$$3.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(userLevelDto$$1);
            parcel$$3.writeInt(identity$$0);
            parcel$$3.writeInt(userLevelDto$$1.level);
            parcel$$3.writeInt(userLevelDto$$1.requiredPoints);
            parcel$$3.writeInt(userLevelDto$$1.points);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserLevelDto getParcel() {
        return userLevelDto$$0;
    }

    public static final Parcelable.Creator<UserLevelDto$$Parcelable> CREATOR = new Creator<UserLevelDto$$Parcelable>() {
        @Override
        public UserLevelDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UserLevelDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserLevelDto$$Parcelable[] newArray(int size) {
            return new UserLevelDto$$Parcelable[size];
        }
    };

    /**
     * A repeated identity returns the instance built earlier in this parcel, so two references to
     * one level read back as one shared object.
     */
    public static UserLevelDto read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserLevelDto) identityMap$$1.get(identity$$1);
        }
        // Reserving first and registering under the parcel identity last means a lookup that hits
        // a reserved identity finds an object still being built.
        int i = identityMap$$1.reserve();
        UserLevelDto userLevelDto$$4 = new UserLevelDto();
        identityMap$$1.put(i, userLevelDto$$4);
        userLevelDto$$4.level = parcel$$1.readInt();
        userLevelDto$$4.requiredPoints = parcel$$1.readInt();
        userLevelDto$$4.points = parcel$$1.readInt();
        identityMap$$1.put(identity$$1, userLevelDto$$4);
        return userLevelDto$$4;
    }
}
