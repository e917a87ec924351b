/*
 * Wraps a BuyPowerUpRequestDto so Android can pass it through a Parcel. Writing emits an identity
 * number from an IdentityCollection and then the name string. Reading takes the number and either
 * returns the request already built for it in that context, or builds a new one and reads the
 * name.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class BuyPowerUpRequestDto$$Parcelable implements Parcelable, ParcelWrapper<BuyPowerUpRequestDto> {

    private BuyPowerUpRequestDto buyPowerUpRequestDto$$0;

    public BuyPowerUpRequestDto$$Parcelable(BuyPowerUpRequestDto buyPowerUpRequestDto$$2) {
        buyPowerUpRequestDto$$0 = buyPowerUpRequestDto$$2;
    }

    public static final Parcelable.Creator<BuyPowerUpRequestDto$$Parcelable> CREATOR = new Parcelable.Creator<BuyPowerUpRequestDto$$Parcelable>() {
        @Override
        public BuyPowerUpRequestDto$$Parcelable createFromParcel(Parcel parcel$$6) {
            // Each parcel gets its own IdentityCollection, so identity numbers only link objects
            // within one parcel.
            return new BuyPowerUpRequestDto$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public BuyPowerUpRequestDto$$Parcelable[] newArray(int size) {
            return new BuyPowerUpRequestDto$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        write(buyPowerUpRequestDto$$0, parcel$$7, flags, new IdentityCollection());
    }

    public static BuyPowerUpRequestDto read(Parcel parcel$$8, IdentityCollection parcelContext$$9) {
        int identity = parcel$$8.readInt();
        // A number that is reserved but not yet filled means the request is still being built, and
        // this is reported as a loop.
        if (parcelContext$$9.containsKey(identity)) {
            if (parcelContext$$9.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BuyPowerUpRequestDto) parcelContext$$9.get(identity);
        } else {
            // The slot is reserved first, and the object is stored under the read identity once
            // filled, so later references to the same number reuse this object.
            int reservedId = parcelContext$$9.reserve();
            BuyPowerUpRequestDto buyPowerUpRequestDto$$1 = new BuyPowerUpRequestDto();
            parcelContext$$9.put(reservedId, buyPowerUpRequestDto$$1);
            // Must stay in step with write: the name is the only field after the identity number,
            // and a null name round-trips as null.
            buyPowerUpRequestDto$$1.name = parcel$$8.readString();
            parcelContext$$9.put(identity, buyPowerUpRequestDto$$1);
            return buyPowerUpRequestDto$$1;
        }
    }

    public static void write(BuyPowerUpRequestDto buyPowerUpRequestDto$$2, Parcel parcel$$10, int flags$$0, IdentityCollection parcelContext$$11) {
        int existingId = parcelContext$$11.getKey(buyPowerUpRequestDto$$2);
        // -1 marks a request not yet written in this context; a repeat writes just its number.
        if (existingId != -1) {
            parcel$$10.writeInt(existingId);
        } else {
            parcel$$10.writeInt(parcelContext$$11.put(buyPowerUpRequestDto$$2));
            parcel$$10.writeString(buyPowerUpRequestDto$$2.name);
        }
    }

    @Override
    public BuyPowerUpRequestDto getParcel() {
        return buyPowerUpRequestDto$$0;
    }

}
