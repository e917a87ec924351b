/*
 * Converts a ChallengeRewardDto, which is a pair of lives and coins counts, to and from an Android
 * Parcel. write emits an identity key and, when the instance is new to the IdentityCollection, the
 * two ints. read reverses this, and it returns the cached instance when the key has already been
 * seen. Reward tables call write and read once per slot, passing along the collection they were
 * given.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChallengeRewardDto$$Parcelable implements Parcelable, ParcelWrapper<ChallengeRewardDto> {
    private ChallengeRewardDto challengeRewardDto$$0;
    public static final Parcelable.Creator<ChallengeRewardDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeRewardDto$$Parcelable>() {

        @Override
        public ChallengeRewardDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeRewardDto$$Parcelable(ChallengeRewardDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChallengeRewardDto$$Parcelable[] newArray(int i) {
            return new ChallengeRewardDto$$Parcelable[i];
        }
    };

    public ChallengeRewardDto$$Parcelable(ChallengeRewardDto challengeRewardDto) {
        this.challengeRewardDto$$0 = challengeRewardDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChallengeRewardDto$$Parcelable.write(this.challengeRewardDto$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ChallengeRewardDto challengeRewardDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(challengeRewardDto);
        // An instance already seen is encoded by its key alone, so each repeated reference adds
        // only four bytes.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(challengeRewardDto));
            // Lives is written before coins, which is the reverse of the field order in
            // ChallengeRewardDto; read must keep this same order or the two counts would come back
            // swapped.
            parcel.writeInt(challengeRewardDto.lives);
            parcel.writeInt(challengeRewardDto.coins);
        }
    }

    public ChallengeRewardDto getParcel() {
        return this.challengeRewardDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChallengeRewardDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeRewardDto)identityMap.get(identity);
        }
        // The new object is held under a reserved key while its ints are read, then stored under
        // the key from the parcel so that later references resolve to it.
        int reservation = identityMap.reserve();
        ChallengeRewardDto challengeRewardDto = new ChallengeRewardDto();
        identityMap.put(reservation, challengeRewardDto);
        challengeRewardDto.lives = parcel.readInt();
        challengeRewardDto.coins = parcel.readInt();
        identityMap.put(identity, challengeRewardDto);
        return challengeRewardDto;
    }
}
