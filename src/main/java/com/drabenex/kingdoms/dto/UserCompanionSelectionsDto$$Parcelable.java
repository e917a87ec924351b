/*
 * Wraps a UserCompanionSelectionsDto so it can travel in an Android Parcel, writing and reading
 * its three selection ids as ints. write and read are static so parent wrappers can call them with
 * a shared IdentityCollection. Each instance is tagged with an identity int, and an instance
 * already seen in that collection is written as its identity alone. read must consume ints in the
 * same order write produced them: identity, skin, background, companion.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCompanionSelectionsDto$$Parcelable
        implements Parcelable, ParcelWrapper<UserCompanionSelectionsDto> {

    /**
     * The wrapped instance, returned unchanged by getParcel and serialized by writeToParcel.
     */
    private UserCompanionSelectionsDto userCompanionSelectionsDto$$0;

    public UserCompanionSelectionsDto$$Parcelable(UserCompanionSelectionsDto userCompanionSelectionsDto$$2) {
        userCompanionSelectionsDto$$0 = userCompanionSelectionsDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userCompanionSelectionsDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * On a first visit this writes the new identity followed by the three ids. On a repeat visit
     * it writes only the stored identity, so a reader resolves it to the same instance.
     */
    public static void write(UserCompanionSelectionsDto userCompanionSelectionsDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userCompanionSelectionsDto$$1);
        if (identity$$0 != -1) {
            parcel$$3.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(userCompanionSelectionsDto$$1);
            parcel$$3.writeInt(identity$$0);
            parcel$$3.writeInt(userCompanionSelectionsDto$$1.selectedSkinId);
            parcel$$3.writeInt(userCompanionSelectionsDto$$1.selectedBackgroundId);
            parcel$$3.writeInt(userCompanionSelectionsDto$$1.selectedCompanionId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserCompanionSelectionsDto getParcel() {
        return userCompanionSelectionsDto$$0;
    }

    public static final Parcelable.Creator<UserCompanionSelectionsDto$$Parcelable> CREATOR = new Creator<UserCompanionSelectionsDto$$Parcelable>() {
        @Override
        public UserCompanionSelectionsDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            // createFromParcel and writeToParcel each start from a new IdentityCollection, so a top-level parcel
            // is read with the same starting state it was written with.
            return new UserCompanionSelectionsDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserCompanionSelectionsDto$$Parcelable[] newArray(int size) {
            return new UserCompanionSelectionsDto$$Parcelable[size];
        }
    };

    /**
     * The identity is read first. A known identity returns the cached instance, while a reserved
     * but unfinished one stops deserialization with an exception.
     */
    public static UserCompanionSelectionsDto read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserCompanionSelectionsDto) identityMap$$1.get(identity$$1);
        }
        // The slot is reserved and filled before the fields are read. The instance is registered
        // under the parcel identity only after all three ints are consumed.
        int i = identityMap$$1.reserve();
        UserCompanionSelectionsDto userCompanionSelectionsDto$$4 = new UserCompanionSelectionsDto();
        identityMap$$1.put(i, userCompanionSelectionsDto$$4);
        userCompanionSelectionsDto$$4.selectedSkinId = parcel$$1.readInt();
        userCompanionSelectionsDto$$4.selectedBackgroundId = parcel$$1.readInt();
        userCompanionSelectionsDto$$4.selectedCompanionId = parcel$$1.readInt();
        identityMap$$1.put(identity$$1, userCompanionSelectionsDto$$4);
        return userCompanionSelectionsDto$$4;
    }
}
