/*
 * Carries a RewardDto through an Android Parcel as an identity id, then the amount as an int, then
 * the product type as its enum name. writeToParcel and the CREATOR each create a fresh
 * IdentityCollection and call the static write and read. That map lets a repeated instance be
 * written once and then referenced by id. read consumes values in the same order write emits them.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.ProductType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RewardDto$$Parcelable implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.RewardDto> {

    private RewardDto wrappedDto;

    public RewardDto$$Parcelable(RewardDto wrappedDto) {
        this.wrappedDto = wrappedDto;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedDto, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in the map is written as its id alone. A new instance gets a fresh id
     * followed by its amount and product type name, with null written as a null string.
     */
    public static void write(RewardDto rewardDto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(rewardDto);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(rewardDto));

                        parcel.writeInt( rewardDto.amount );

                   parcel.writeString( rewardDto.productType == null?null:rewardDto.productType.name());
        }
    }

    @Override
    public RewardDto getParcel() {
        return wrappedDto;
    }

    public static final Creator<RewardDto$$Parcelable> CREATOR = new Creator<RewardDto$$Parcelable>() {
        @Override
        public RewardDto$$Parcelable createFromParcel(Parcel parcel) {
            return new RewardDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RewardDto$$Parcelable[] newArray(int size) {
            return new RewardDto$$Parcelable[size];
        }
    };

    /**
     * A known id returns the existing instance, and a reserved id throws because it means a loop
     * during construction. Otherwise it reserves a slot, builds the instance, and fills it in
     * write order.
     */
    public static RewardDto read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RewardDto) identityMap.get(id);
        }
        int reservation = identityMap.reserve();
            RewardDto rewardDto;

                rewardDto = new RewardDto();

            identityMap.put(reservation, rewardDto);
                        rewardDto.amount = parcel.readInt();
                    String productType;
                   // A null string restores a null product type. A name with no matching
                   // ProductType constant makes Enum.valueOf throw IllegalArgumentException.
                   productType = parcel.readString(); rewardDto.productType = productType==null?null:Enum.valueOf( ProductType.class, productType );
            identityMap.put(id, rewardDto);

            return rewardDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
