/*
 * Turns a PowerUpDto into an Android Parcel and rebuilds it, so the object can be passed as a
 * Parcelable. The wrapper holds one instance. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Other wrappers can call those two
 * methods with a shared collection. An instance already seen in that collection is written as just
 * its integer key. Otherwise the key is followed by three ints and the enum name, and read must
 * consume them in exactly that order.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.PowerUp;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"UnusedDeclaration", "NullableProblems"})
public class PowerUpDto$$Parcelable implements Parcelable, ParcelWrapper<PowerUpDto> {
    private PowerUpDto powerUpDto;

    // Android calls this to rebuild the wrapper, so back-references are resolved only within a
    // single parcel.
    public static final Parcelable.Creator<PowerUpDto$$Parcelable> CREATOR = new Parcelable.Creator<com.drabenex.kingdoms.dto.PowerUpDto$$Parcelable>() {
        public PowerUpDto$$Parcelable createFromParcel(Parcel parcel) {
            return new PowerUpDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PowerUpDto$$Parcelable[] newArray(int size) {
            return new PowerUpDto$$Parcelable[size];
        }
    };

    public PowerUpDto$$Parcelable(PowerUpDto powerUpDto) {
        this.powerUpDto = powerUpDto;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(powerUpDto, parcel, flags, new IdentityCollection());
    }

    public static void write(final com.drabenex.kingdoms.dto.PowerUpDto powerUpDto, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 means this instance has not been written in the current collection yet; a repeat
        // writes only its key.
        final int identity = identityMap.getKey(powerUpDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(powerUpDto));
            parcel.writeInt(powerUpDto.packQuantity);
            parcel.writeInt(powerUpDto.cost);
            parcel.writeInt(powerUpDto.packCost);
            // The enum is stored as its constant name, and a null name as a null string.
            parcel.writeString(powerUpDto.name == null ? null : powerUpDto.name.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PowerUpDto getParcel() {
        return powerUpDto;
    }

    public static PowerUpDto read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();

        // A key that is known but still reserved means the object being built refers back to
        // itself before it was finished.
        if (identityMap.containsKey(identity))
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PowerUpDto) identityMap.get(identity);

        final int tempId = identityMap.reserve();
        final PowerUpDto powerUpDto = new PowerUpDto();
        // The new object is registered under a temporary key before its fields are read, so a
        // nested read sees it as in progress.
        identityMap.put(tempId, powerUpDto);
        powerUpDto.packQuantity = parcel.readInt();
        powerUpDto.cost = parcel.readInt();
        powerUpDto.packCost = parcel.readInt();
        String name;
        name = parcel.readString();
        // valueOf throws IllegalArgumentException if the stored name matches no PowerUp constant.
        powerUpDto.name = name == null ? null : PowerUp.valueOf(name);
        // The object is re-keyed under the key read from the parcel, so later back-references
        // resolve to this same instance.
        identityMap.put(identity, powerUpDto);
        return powerUpDto;
    }
}
