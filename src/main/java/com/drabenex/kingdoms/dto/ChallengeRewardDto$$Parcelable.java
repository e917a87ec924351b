package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.y;
import org.parceler.z;

public class ChallengeRewardDto$$Parcelable implements Parcelable, y<ChallengeRewardDto> {
    private ChallengeRewardDto challengeRewardDto$$0;
    public static final Parcelable.Creator<ChallengeRewardDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeRewardDto$$Parcelable>() {

        @Override
        public ChallengeRewardDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeRewardDto$$Parcelable(ChallengeRewardDto$$Parcelable.read(parcel, new a_2()));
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
        ChallengeRewardDto$$Parcelable.write(this.challengeRewardDto$$0, parcel, i, new a_2());
    }

    /**
     * lives is written before coins, which is not the declaration order. read takes them in the
     * same order. Swapping them on one side only would exchange the two values after a round trip.
     */
    public static void write(ChallengeRewardDto challengeRewardDto, Parcel parcel, int i, a_2 identityMap) {
        int identity = identityMap.a(challengeRewardDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.b(challengeRewardDto));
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

    public static ChallengeRewardDto read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.c(identity)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeRewardDto)identityMap.b(identity);
        }
        int reservation = identityMap.a();
        ChallengeRewardDto challengeRewardDto = new ChallengeRewardDto();
        identityMap.a(reservation, challengeRewardDto);
        challengeRewardDto.lives = parcel.readInt();
        challengeRewardDto.coins = parcel.readInt();
        identityMap.a(identity, challengeRewardDto);
        return challengeRewardDto;
    }
}
