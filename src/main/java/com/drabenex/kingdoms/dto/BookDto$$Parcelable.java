/*
 * Wraps a BookDto so Android can pass it through a Parcel. Writing emits an identity number from
 * an IdentityCollection and then the book's fields in a fixed order. Reading takes the number and
 * either returns the object already built for it, or builds a new BookDto and fills the fields in
 * that same order. Each top-level write or read starts its own IdentityCollection, while the
 * static read and write accept a shared one, so a book reached twice is written once.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.BookStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class BookDto$$Parcelable implements Parcelable, ParcelWrapper<BookDto> {

    private BookDto bookDto$$0;

    public BookDto$$Parcelable(BookDto bookDto$$2) {
        bookDto$$0 = bookDto$$2;
    }

    public static final Parcelable.Creator<BookDto$$Parcelable> CREATOR = new Parcelable.Creator<BookDto$$Parcelable>() {
        @Override
        public BookDto$$Parcelable createFromParcel(Parcel parcel$$6) {
            // A fresh IdentityCollection per parcel keeps identity numbers from carrying over
            // between parcels.
            return new BookDto$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public BookDto$$Parcelable[] newArray(int size) {
            return new BookDto$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        write(bookDto$$0, parcel$$7, flags, new IdentityCollection());
    }

    public static BookDto read(Parcel parcel$$8, IdentityCollection parcelContext$$9) {
        int identity = parcel$$8.readInt();
        // A known number means this book was already read in this context; one that is reserved
        // but not yet filled means it is still being built, which is a loop.
        if (parcelContext$$9.containsKey(identity)) {
            if (parcelContext$$9.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BookDto) parcelContext$$9.get(identity);
        } else {
            // The slot is reserved before any field is read, so a reference back to this book
            // during reading is caught above.
            int reservedId = parcelContext$$9.reserve();
            BookDto bookDto$$1 = new BookDto();
            parcelContext$$9.put(reservedId, bookDto$$1);
            // Reads must follow the exact order and types used in write: pointsReward, status
            // name, crystals, timeToOpen, limitCoins, id, achievementCoins, total milliseconds,
            // channelId, baseCoins.
            bookDto$$1.pointsReward = parcel$$8.readInt();
            String bookStatusName = parcel$$8.readString();
            // A null name restores a null status; any other name must match a BookStatus constant,
            // or valueOf throws IllegalArgumentException.
            bookDto$$1.bookStatus = ((bookStatusName == (null)) ? (null) : (Enum.valueOf(BookStatus.class, bookStatusName)));
            bookDto$$1.neededCrystalsToUnlock = parcel$$8.readInt();
            bookDto$$1.timeToOpen = parcel$$8.readLong();
            bookDto$$1.limitCoins = parcel$$8.readInt();
            bookDto$$1.id = parcel$$8.readInt();
            bookDto$$1.achievementCoins = parcel$$8.readInt();
            bookDto$$1.totalMillisecondsToOpen = parcel$$8.readLong();
            bookDto$$1.channelId = parcel$$8.readInt();
            bookDto$$1.baseCoins = parcel$$8.readInt();
            parcelContext$$9.put(identity, bookDto$$1);
            return bookDto$$1;
        }
    }

    public static void write(BookDto bookDto$$2, Parcel parcel$$10, int flags$$0, IdentityCollection parcelContext$$11) {
        // -1 means this book has not been written in this context yet; otherwise only its number
        // is written, and read returns the earlier object.
        int existingId = parcelContext$$11.getKey(bookDto$$2);
        if (existingId != -1) {
            parcel$$10.writeInt(existingId);
        } else {
            parcel$$10.writeInt(parcelContext$$11.put(bookDto$$2));
            parcel$$10.writeInt(bookDto$$2.pointsReward);
            parcel$$10.writeString(((bookDto$$2.bookStatus == null) ? null : bookDto$$2.bookStatus.name()));
            parcel$$10.writeInt(bookDto$$2.neededCrystalsToUnlock);
            parcel$$10.writeLong(bookDto$$2.timeToOpen);
            parcel$$10.writeInt(bookDto$$2.limitCoins);
            parcel$$10.writeInt(bookDto$$2.id);
            parcel$$10.writeInt(bookDto$$2.achievementCoins);
            parcel$$10.writeLong(bookDto$$2.totalMillisecondsToOpen);
            parcel$$10.writeInt(bookDto$$2.channelId);
            parcel$$10.writeInt(bookDto$$2.baseCoins);
        }
    }

    @Override
    public BookDto getParcel() {
        return bookDto$$0;
    }

}
