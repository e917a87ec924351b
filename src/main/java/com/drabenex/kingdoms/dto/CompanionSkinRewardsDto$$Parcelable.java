/*
 * Lets a CompanionSkinRewardsDto travel through an Android Parcel, along with every RewardDto in
 * its list. The static write and read share one IdentityCollection with RewardDto$$Parcelable. A
 * reward that appears twice is therefore written once, later referenced by id, and comes back as
 * the same instance. The layout is: identity id, amountOfQuestionsToWinReward, reward count, then
 * each reward.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionSkinRewardsDto$$Parcelable implements Parcelable, ParcelWrapper<CompanionSkinRewardsDto> {
    private CompanionSkinRewardsDto companionSkinRewardsDto$$0;

    /**
     * createFromParcel starts a new IdentityCollection for each parcel, matching writeToParcel,
     * which also starts from an empty one.
     */
    public static final Parcelable.Creator<CompanionSkinRewardsDto$$Parcelable> CREATOR = new Parcelable.Creator<CompanionSkinRewardsDto$$Parcelable>() {
        public CompanionSkinRewardsDto$$Parcelable createFromParcel(Parcel parcel) {
            return new CompanionSkinRewardsDto$$Parcelable(CompanionSkinRewardsDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CompanionSkinRewardsDto$$Parcelable[] newArray(int size) {
            return new CompanionSkinRewardsDto$$Parcelable[size];
        }
    };

    public CompanionSkinRewardsDto$$Parcelable(CompanionSkinRewardsDto dto) {
        this.companionSkinRewardsDto$$0 = dto;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.companionSkinRewardsDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CompanionSkinRewardsDto dto, Parcel parcel, int flags, IdentityCollection identities) {
        int existingIdentity = identities.getKey(dto);
        if (existingIdentity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(existingIdentity);
        } else {
            parcel.writeInt(identities.put(dto));
            // The field order here is the contract read follows: question count first, then the
            // list.
            parcel.writeInt(dto.amountOfQuestionsToWinReward);
            RewardDto reward;
            if (dto.rewards == null) {
                // -1 stands for a null list so read can tell it apart from an empty one, which is
                // written as 0 followed by no rewards.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(dto.rewards.size());
                Iterator<RewardDto> iterator = dto.rewards.iterator();

                while(iterator.hasNext()) {
                    reward = iterator.next();
                    // The same identities object is passed down so reward ids are drawn from the
                    // same sequence as this dto's id, and a repeated reward is written only as its
                    // id.
                    RewardDto$$Parcelable.write(reward, parcel, flags, identities);
                }
            }

        }
    }

    public static CompanionSkinRewardsDto read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (CompanionSkinRewardsDto) identities.get(identity);
            }
        } else {
            int reservedIdentity = identities.reserve();
            CompanionSkinRewardsDto dto = new CompanionSkinRewardsDto();
            // Registering under the reserved id happens before any nested reward is read; the
            // written identity is bound only after the whole list is complete.
            identities.put(reservedIdentity, dto);
            dto.amountOfQuestionsToWinReward = parcel.readInt();
            int size = parcel.readInt();
            ArrayList<RewardDto> rewards;
            // A negative size marks a null list
            if (size < 0) {
                rewards = null;
            } else {
                // For a size of 3, exactly three rewards are read in order, each consuming its own
                // id and fields from the parcel.
                rewards = new ArrayList<>(size);

                for(int index = 0; index < size; ++index) {
                    rewards.add(RewardDto$$Parcelable.read(parcel, identities));
                }
            }

            dto.rewards = rewards;
            identities.put(identity, dto);
            return dto;
        }
    }

    public CompanionSkinRewardsDto getParcel() {
        return this.companionSkinRewardsDto$$0;
    }
}
