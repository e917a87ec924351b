/*
 * Writes a NextBookDto into an Android Parcel and rebuilds it, covering its own two question
 * counters plus the fields it inherits from BookDto. write emits an identity id from the shared
 * IdentityCollection and then the fields, or only the id when the instance was already written to
 * this parcel. read mirrors this: it returns the instance for a known id or builds and registers a
 * new one before filling it. Both sides must keep the same field order and the same int or long
 * widths.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.BookStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NextBookDto$$Parcelable implements Parcelable, ParcelWrapper<NextBookDto> {
    private NextBookDto nextBookDto$$0;

    public NextBookDto$$Parcelable(NextBookDto nextBookDto$$2) {
        nextBookDto$$0 = nextBookDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A fresh IdentityCollection per top-level write keeps ids scoped to this parcel, as
        // CREATOR does on the reading side.
        write(nextBookDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(NextBookDto nextBookDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(nextBookDto$$1);
        // The instance is already in this parcel, so writing its id alone lets read return the
        // same object.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            // The new id is written before any field so read can register the instance first.
            parcel$$3.writeInt(identityMap$$1.put(nextBookDto$$1));
            parcel$$3.writeInt(nextBookDto$$1.answeredQuestions);
            parcel$$3.writeInt(nextBookDto$$1.remainingQuestions);
            parcel$$3.writeInt(nextBookDto$$1.pointsReward);
            // bookStatus is stored by constant name, or a null string for null, and restored with
            // Enum.valueOf, which throws IllegalArgumentException for an unknown name.
            parcel$$3.writeString(nextBookDto$$1.bookStatus == null ? null : nextBookDto$$1.bookStatus.name());
            parcel$$3.writeInt(nextBookDto$$1.neededCrystalsToUnlock);
            // timeToOpen and totalMillisecondsToOpen are longs; read must call readLong at these
            // exact positions or every following int shifts.
            parcel$$3.writeLong(nextBookDto$$1.timeToOpen);
            parcel$$3.writeInt(nextBookDto$$1.limitCoins);
            parcel$$3.writeInt(nextBookDto$$1.id);
            parcel$$3.writeInt(nextBookDto$$1.achievementCoins);
            parcel$$3.writeLong(nextBookDto$$1.totalMillisecondsToOpen);
            parcel$$3.writeInt(nextBookDto$$1.channelId);
            parcel$$3.writeInt(nextBookDto$$1.baseCoins);
        }
    }

    public static final Creator<NextBookDto$$Parcelable> CREATOR = new Creator<NextBookDto$$Parcelable>() {
        @Override
        public NextBookDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new NextBookDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public NextBookDto$$Parcelable[] newArray(int size) {
            return new NextBookDto$$Parcelable[size];
        }
    };

    public static NextBookDto read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        // The first int is the id written by write, used to find an instance already decoded in
        // this parcel.
        int _setSize$$0 = parcel$$1.readInt();
        if (identityMap$$0.containsKey(_setSize$$0)) {
            // A reserved slot means the object is still under construction, so decoding stops
            // rather than returning a half-built instance.
            if (identityMap$$0.isReserved(_setSize$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NextBookDto)identityMap$$0.get(_setSize$$0);
        }
        int _id$$0 = identityMap$$0.reserve();
        NextBookDto nextBookDto$$3 = new NextBookDto();
        // Registered before its fields are read so any reference back to it by id resolves to this
        // object.
        identityMap$$0.put(_id$$0, nextBookDto$$3);
        nextBookDto$$3.answeredQuestions = parcel$$1.readInt();
        nextBookDto$$3.remainingQuestions = parcel$$1.readInt();
        nextBookDto$$3.pointsReward = parcel$$1.readInt();
        String bookStatusName = parcel$$1.readString();
        nextBookDto$$3.bookStatus = (bookStatusName == null) ? null : Enum.valueOf(BookStatus.class, bookStatusName);
        nextBookDto$$3.neededCrystalsToUnlock = parcel$$1.readInt();
        nextBookDto$$3.timeToOpen = parcel$$1.readLong();
        nextBookDto$$3.limitCoins = parcel$$1.readInt();
        nextBookDto$$3.id = parcel$$1.readInt();
        nextBookDto$$3.achievementCoins = parcel$$1.readInt();
        nextBookDto$$3.totalMillisecondsToOpen = parcel$$1.readLong();
        nextBookDto$$3.channelId = parcel$$1.readInt();
        nextBookDto$$3.baseCoins = parcel$$1.readInt();
        // Stores the finished instance under the id taken from the parcel.
        identityMap$$0.put(_setSize$$0, nextBookDto$$3);
        return nextBookDto$$3;
    }

    @Override
    public NextBookDto getParcel() {
        return nextBookDto$$0;
    }
}
