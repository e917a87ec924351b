package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.y;
import org.parceler.z;

/**
 * The parcel holds an identity int, followed by channelId as a long only when the instance is
 * written in full. read must take the fields in the order write emits them.
 */
public class ChallengeRequestDto$$Parcelable implements Parcelable, y<ChallengeRequestDto> {
    private ChallengeRequestDto challengeRequestDto$$0;
    public static final Parcelable.Creator<ChallengeRequestDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeRequestDto$$Parcelable>() {

        @Override
        public ChallengeRequestDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeRequestDto$$Parcelable(ChallengeRequestDto$$Parcelable.read(parcel, new a_2()));
        }

        @Override
        public ChallengeRequestDto$$Parcelable[] newArray(int i) {
            return new ChallengeRequestDto$$Parcelable[i];
        }
    };

    public ChallengeRequestDto$$Parcelable(ChallengeRequestDto challengeRequestDto) {
        this.challengeRequestDto$$0 = challengeRequestDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChallengeRequestDto$$Parcelable.write(this.challengeRequestDto$$0, parcel, i, new a_2());
    }

    /**
     * When a returns anything but -1, only that int is written and no long follows. read then
     * returns the instance from b without reading a field.
     */
    public static void write(ChallengeRequestDto challengeRequestDto, Parcel parcel, int i, a_2 identityMap) {
        int identity = identityMap.a(challengeRequestDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.b(challengeRequestDto));
            parcel.writeLong(challengeRequestDto.channelId);
        }
    }

    public ChallengeRequestDto getParcel() {
        return this.challengeRequestDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChallengeRequestDto read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.c(identity)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeRequestDto)identityMap.b(identity);
        }
        int reservation = identityMap.a();
        ChallengeRequestDto challengeRequestDto = new ChallengeRequestDto();
        identityMap.a(reservation, challengeRequestDto);
        challengeRequestDto.channelId = parcel.readLong();
        identityMap.a(identity, challengeRequestDto);
        return challengeRequestDto;
    }
}
