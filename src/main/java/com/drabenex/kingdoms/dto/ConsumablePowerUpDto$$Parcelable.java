/*
 * Carries a ConsumablePowerUpDto through an Android Parcel using Parceler's IdentityCollection, so
 * one instance written twice into the same parcel comes back as one instance. write emits an id
 * followed by quantity and name. read takes the id and either returns the instance already built
 * for it, or creates a new one and reads quantity and name in that same order.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConsumablePowerUpDto$$Parcelable implements Parcelable, ParcelWrapper<ConsumablePowerUpDto> {
    private ConsumablePowerUpDto consumablePowerUpDto$$0;

    public static final Parcelable.Creator<ConsumablePowerUpDto$$Parcelable> CREATOR = new Parcelable.Creator<ConsumablePowerUpDto$$Parcelable>() {
        public ConsumablePowerUpDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ConsumablePowerUpDto$$Parcelable(ConsumablePowerUpDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ConsumablePowerUpDto$$Parcelable[] newArray(int size) {
            return new ConsumablePowerUpDto$$Parcelable[size];
        }
    };

    public ConsumablePowerUpDto$$Parcelable(ConsumablePowerUpDto dto) {
        this.consumablePowerUpDto$$0 = dto;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.consumablePowerUpDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ConsumablePowerUpDto dto, Parcel parcel, int flags, IdentityCollection identities) {
        int existingIdentity = identities.getKey(dto);
        if (existingIdentity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(existingIdentity);
        } else {
            parcel.writeInt(identities.put(dto));
            parcel.writeInt(dto.quantity);
            // writeString also carries null, so a missing name comes back as null from readString.
            parcel.writeString(dto.name);
        }

    }

    public static ConsumablePowerUpDto read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            // A reserved id means that instance's read is still in progress, so the code stops
            // with ParcelerRuntimeException rather than return it.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ConsumablePowerUpDto) identities.get(identity);
            }
        } else {
            int reservedIdentity = identities.reserve();
            ConsumablePowerUpDto dto = new ConsumablePowerUpDto();
            // The dto is bound to a reserved id first, and to the written id only after quantity
            // and name are read.
            identities.put(reservedIdentity, dto);
            dto.quantity = parcel.readInt();
            dto.name = parcel.readString();
            identities.put(identity, dto);
            return dto;
        }
    }

    public ConsumablePowerUpDto getParcel() {
        return this.consumablePowerUpDto$$0;
    }
}
