/*
 * Parcels a UserCompanionsDto by handing its selections, companion list and reward status to the
 * matching wrappers. All of them share one IdentityCollection, so an object met twice is written
 * once and read back as the same instance. The parcel layout is identity, selections, list length
 * or -1, each companion, then reward status, and read consumes exactly that order. Top-level use
 * goes through writeToParcel and CREATOR, which start a fresh collection each time.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCompanionsDto$$Parcelable
        implements Parcelable, ParcelWrapper<UserCompanionsDto> {

    private UserCompanionsDto userCompanionsDto$$0;

    public UserCompanionsDto$$Parcelable(UserCompanionsDto userCompanionsDto$$2) {
        userCompanionsDto$$0 = userCompanionsDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(userCompanionsDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Passing identityMap$$0 down to the nested writers keeps identities unique across the whole
     * object graph, not just this object.
     */
    public static void write(UserCompanionsDto userCompanionsDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userCompanionsDto$$1);
        if (identity$$0 != -1) {
            parcel$$3.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(userCompanionsDto$$1);
            parcel$$3.writeInt(identity$$0);
            UserCompanionSelectionsDto$$Parcelable.write(userCompanionsDto$$1.userCompanionSelectionsDto, parcel$$3, flags, identityMap$$0);
            // A null list is written as -1 rather than 0 so read can tell null from empty. For
            // example, a null list gives -1 and reads back as null, while an empty list gives 0
            // and reads back as an empty ArrayList.
            if (userCompanionsDto$$1.companions == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(userCompanionsDto$$1.companions.size());
                for (CompanionDto dto : userCompanionsDto$$1.companions) {
                    CompanionDto$$Parcelable.write(dto, parcel$$3, flags, identityMap$$0);
                }
            }
            CompanionRewardStatusDto$$Parcelable.write(userCompanionsDto$$1.companionRewardStatusDto, parcel$$3, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserCompanionsDto getParcel() {
        return userCompanionsDto$$0;
    }

    public static final Parcelable.Creator<UserCompanionsDto$$Parcelable> CREATOR = new Creator<UserCompanionsDto$$Parcelable>() {
        @Override
        public UserCompanionsDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UserCompanionsDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserCompanionsDto$$Parcelable[] newArray(int size) {
            return new UserCompanionsDto$$Parcelable[size];
        }
    };

    public static UserCompanionsDto read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserCompanionsDto) identityMap$$1.get(identity$$1);
        }
        // The instance is placed in a reserved slot before its nested objects are read, so the
        // shared collection already holds it while they are built.
        int i = identityMap$$1.reserve();
        UserCompanionsDto userCompanionsDto$$4 = new UserCompanionsDto();
        identityMap$$1.put(i, userCompanionsDto$$4);
        userCompanionsDto$$4.userCompanionSelectionsDto = UserCompanionSelectionsDto$$Parcelable.read(parcel$$1, identityMap$$1);
        int int$$2 = parcel$$1.readInt();
        List<CompanionDto> list$$3;
        // Any negative length, not only -1, yields a null list.
        if (int$$2 < 0) {
            list$$3 = null;
        } else {
            // The list is sized to the written count, and the loop reads that many companions in
            // the order they were written.
            list$$3 = new ArrayList<>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                CompanionDto companionDto = CompanionDto$$Parcelable.read(parcel$$1, identityMap$$1);
                list$$3.add(companionDto);
            }
        }
        userCompanionsDto$$4.companions = list$$3;
        userCompanionsDto$$4.companionRewardStatusDto = CompanionRewardStatusDto$$Parcelable.read(parcel$$1, identityMap$$1);
        // Only now is the instance stored under its parcel identity, so later references to that
        // identity in the same parcel resolve to it.
        identityMap$$1.put(identity$$1, userCompanionsDto$$4);
        return userCompanionsDto$$4;
    }
}
