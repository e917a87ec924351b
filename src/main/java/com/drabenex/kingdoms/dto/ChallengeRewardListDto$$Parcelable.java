/*
 * Converts a ChallengeRewardListDto, a table of ten reward slots, to and from an Android Parcel.
 * write emits the table's identity key and, the first time the table is seen, hands each slot to
 * ChallengeRewardDto$$Parcelable.write in a fixed order. read creates an empty table and fills its
 * slots through ChallengeRewardDto$$Parcelable.read in that same order. The caller's
 * IdentityCollection is passed through every slot, so the keys for rewards and for any enclosing
 * objects share one numbering within a parcel.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChallengeRewardListDto$$Parcelable implements Parcelable, ParcelWrapper<ChallengeRewardListDto> {
    private ChallengeRewardListDto challengeRewardListDto$$0;
    public static final Parcelable.Creator<ChallengeRewardListDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeRewardListDto$$Parcelable>() {

        @Override
        public ChallengeRewardListDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeRewardListDto$$Parcelable(ChallengeRewardListDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChallengeRewardListDto$$Parcelable[] newArray(int i) {
            return new ChallengeRewardListDto$$Parcelable[i];
        }
    };

    public ChallengeRewardListDto$$Parcelable(ChallengeRewardListDto challengeRewardListDto) {
        this.challengeRewardListDto$$0 = challengeRewardListDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChallengeRewardListDto$$Parcelable.write(this.challengeRewardListDto$$0, parcel, i, new IdentityCollection());
    }

    /**
     * When the table is nested in a ChallengeResponseDto, identityMap is the response's
     * collection, so the table's key is allocated after the keys of the response and its
     * questions.
     */
    public static void write(ChallengeRewardListDto challengeRewardListDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(challengeRewardListDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(challengeRewardListDto));
            // Slots are written ninth, tenth, eighth, fifth, sixth, second, third, fourth,
            // seventh, first; this is not index order, and read depends on exactly this sequence.
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.ninthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.tenthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.eighthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.fifthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.sixthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.secondRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.thirdRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.fourthRewardDto, parcel, i, identityMap);
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.seventhDto, parcel, i, identityMap);
            // If one reward instance fills two slots, the first slot writes its key plus lives and
            // coins and the second writes only the key, so read returns one object for both slots.
            ChallengeRewardDto$$Parcelable.write(challengeRewardListDto.firstRewardDto, parcel, i, identityMap);
        }
    }

    public ChallengeRewardListDto getParcel() {
        return this.challengeRewardListDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChallengeRewardListDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeRewardListDto)identityMap.get(identity);
        }
        // The table is registered under a reserved key before its slots are read, so a nested read
        // that points back to this unfinished table fails instead of returning a half-built
        // object.
        int reservation = identityMap.reserve();
        ChallengeRewardListDto challengeRewardListDto = new ChallengeRewardListDto();
        identityMap.put(reservation, challengeRewardListDto);
        challengeRewardListDto.ninthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.tenthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.eighthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.fifthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.sixthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.secondRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.thirdRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.fourthRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        // The field named seventhDto holds the slot for key 6, and it must stay ninth in this
        // sequence to match write.
        challengeRewardListDto.seventhDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        challengeRewardListDto.firstRewardDto = ChallengeRewardDto$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, challengeRewardListDto);
        return challengeRewardListDto;
    }
}
