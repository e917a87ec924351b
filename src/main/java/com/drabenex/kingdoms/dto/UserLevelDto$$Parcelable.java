package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.y;
import org.parceler.z;

/**
 * Parcelable wrapper for UserLevelDto. After the leading int, fields go out as level,
 * requiredPoints, then points, and read must use the same order.
 */
public class UserLevelDto$$Parcelable
        implements Parcelable, y<UserLevelDto> {

    private UserLevelDto userLevelDto$$0;

    public UserLevelDto$$Parcelable(UserLevelDto userLevelDto$$2) {
        userLevelDto$$0 = userLevelDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userLevelDto$$0, parcel$$2, flags, new a_2());
    }

    /**
     * When identityMap$$0.a returns anything but -1, only that int is written and the three fields
     * are left out.
     */
    public static void write(UserLevelDto userLevelDto$$1, Parcel parcel$$3, int flags, a_2 identityMap$$0) {
        int identity$$0 = identityMap$$0.a(userLevelDto$$1);
        if (identity$$0 != -1) {
            parcel$$3.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.b(userLevelDto$$1);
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
            return new UserLevelDto$$Parcelable(read(parcel$$0, new a_2()));
        }

        @Override
        public UserLevelDto$$Parcelable[] newArray(int size) {
            return new UserLevelDto$$Parcelable[size];
        }
    };

    /**
     * The three ints are read only when identityMap$$1.a rejects the leading int. Otherwise the
     * instance from b is returned, or z is thrown if c also holds.
     */
    public static UserLevelDto read(Parcel parcel$$1, a_2 identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.a(identity$$1)) {
            if (identityMap$$1.c(identity$$1)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserLevelDto) identityMap$$1.b(identity$$1);
        }
        int i = identityMap$$1.a();
        // Registered under i before its fields are read and under identity$$1 after.
        UserLevelDto userLevelDto$$4 = new UserLevelDto();
        identityMap$$1.a(i, userLevelDto$$4);
        userLevelDto$$4.level = parcel$$1.readInt();
        userLevelDto$$4.requiredPoints = parcel$$1.readInt();
        userLevelDto$$4.points = parcel$$1.readInt();
        identityMap$$1.a(identity$$1, userLevelDto$$4);
        return userLevelDto$$4;
    }
}
