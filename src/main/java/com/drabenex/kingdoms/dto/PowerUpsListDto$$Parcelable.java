/*
 * Turns a PowerUpsListDto and its list of ConsumablePowerUpDto items into a Parcel and rebuilds
 * it. write sends the list's key, then a size, then each item through
 * ConsumablePowerUpDto$$Parcelable with the same IdentityCollection. An item object that appears
 * twice is therefore stored once and comes back as one shared instance. read mirrors this order
 * exactly and registers the list object before it reads any items.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"UnusedDeclaration", "NullableProblems"})
public class PowerUpsListDto$$Parcelable implements Parcelable, ParcelWrapper<PowerUpsListDto> {
    private PowerUpsListDto powerUpsListDto;

    // Each top-level unparcel starts with an empty identity collection, which the items then
    // share.
    public static final Parcelable.Creator<PowerUpsListDto$$Parcelable> CREATOR = new Parcelable.Creator<com.drabenex.kingdoms.dto.PowerUpsListDto$$Parcelable>() {
        public PowerUpsListDto$$Parcelable createFromParcel(Parcel parcel) {
            return new PowerUpsListDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PowerUpsListDto$$Parcelable[] newArray(int size) {
            return new PowerUpsListDto$$Parcelable[size];
        }
    };

    public PowerUpsListDto$$Parcelable(PowerUpsListDto powerUpsListDto) {
        this.powerUpsListDto = powerUpsListDto;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(powerUpsListDto, parcel, flags, new IdentityCollection());
    }

    public static void write(final com.drabenex.kingdoms.dto.PowerUpsListDto powerUpsListDto, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(powerUpsListDto);
        // A list that was already written goes out as its key alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(powerUpsListDto));
            if (powerUpsListDto.powerUpDtos == null) {
                // -1 marks a null list, which stays distinct from an empty one; an empty list
                // writes size 0 and no items.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(powerUpsListDto.powerUpDtos.size());
                // Items use the same identityMap, so keys keep numbering across the whole parcel.
                for (ConsumablePowerUpDto consumablePowerUpDto : powerUpsListDto.powerUpDtos) {
                    ConsumablePowerUpDto$$Parcelable.write(consumablePowerUpDto, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PowerUpsListDto getParcel() {
        return powerUpsListDto;
    }

    public static PowerUpsListDto read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();

        // A reserved key means an object refers back to itself before its build finished, so
        // reading stops.
        if (identityMap.containsKey(identity))
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PowerUpsListDto) identityMap.get(identity);

        final int tempId = identityMap.reserve();
        final PowerUpsListDto powerUpsListDto = new PowerUpsListDto();
        // The list object is registered under a reserved key before its items are read, so an item
        // that refers back to it hits the loop check.
        identityMap.put(tempId, powerUpsListDto);
        int powerUpDtos$$Size$$ = parcel.readInt();
        // Any negative size restores null. Otherwise the size is both the initial capacity and the
        // loop count: a size of 3 reads exactly three items.
        List<ConsumablePowerUpDto> powerUpDtos$$Copy$$ = powerUpDtos$$Size$$ < 0 ? null : new ArrayList<ConsumablePowerUpDto>(powerUpDtos$$Size$$);
        if (powerUpDtos$$Copy$$ != null) {
            for (int $i$ = 0; $i$ < powerUpDtos$$Size$$; ++$i$) {
                ConsumablePowerUpDto consumablePowerUpDto;
                consumablePowerUpDto = (ConsumablePowerUpDto) ConsumablePowerUpDto$$Parcelable.read(parcel, identityMap);
                powerUpDtos$$Copy$$.add(consumablePowerUpDto);
            }
        }
        // The field is assigned only after every item has been read.
        powerUpsListDto.powerUpDtos = powerUpDtos$$Copy$$;
        // Re-keying under the parcel's key lets later references return this same list.
        identityMap.put(identity, powerUpsListDto);
        return powerUpsListDto;
    }
}
