package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.a_2;
import org.parceler.y;
import org.parceler.z;

public class ChallengeResponseDto$$Parcelable implements Parcelable, y<ChallengeResponseDto> {
    private ChallengeResponseDto challengeResponseDto$$0;
    public static final Parcelable.Creator<ChallengeResponseDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeResponseDto$$Parcelable>() {

        @Override
        public ChallengeResponseDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeResponseDto$$Parcelable(ChallengeResponseDto$$Parcelable.read(parcel, new a_2()));
        }

        @Override
        public ChallengeResponseDto$$Parcelable[] newArray(int i) {
            return new ChallengeResponseDto$$Parcelable[i];
        }
    };

    public ChallengeResponseDto$$Parcelable(ChallengeResponseDto challengeResponseDto) {
        this.challengeResponseDto$$0 = challengeResponseDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChallengeResponseDto$$Parcelable.write(this.challengeResponseDto$$0, parcel, i, new a_2());
    }

    /**
     * After the identity int comes the question count, then each question, then the reward list. A
     * null list is written as -1 and an empty list as 0. read must keep this order.
     */
    public static void write(ChallengeResponseDto challengeResponseDto, Parcel parcel, int i, a_2 identityMap) {
        int identity = identityMap.a(challengeResponseDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.b(challengeResponseDto));
            if (challengeResponseDto.questionDTOs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(challengeResponseDto.questionDTOs.size());
                for (QuestionDTO questionDTO : challengeResponseDto.questionDTOs) {
                    QuestionDTO$$Parcelable.write(questionDTO, parcel, i, identityMap);
                }
            }
            ChallengeRewardListDto$$Parcelable.write(challengeResponseDto.rewards, parcel, i, identityMap);
        }
    }

    public ChallengeResponseDto getParcel() {
        return this.challengeResponseDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChallengeResponseDto read(Parcel parcel, a_2 identityMap) {
        ArrayList<QuestionDTO> arrayList;
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.c(identity)) {
                throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeResponseDto)identityMap.b(identity);
        }
        int reservation = identityMap.a();
        ChallengeResponseDto challengeResponseDto = new ChallengeResponseDto();
        identityMap.a(reservation, challengeResponseDto);
        int size = parcel.readInt();
        // Any negative count gives back a null list, so null stays distinct from an empty list.
        if (size < 0) {
            arrayList = null;
        } else {
            // The list is sized to the written count, so a count of 0 gives an empty list, not
            // null.
            arrayList = new ArrayList<>(size);
            for (int i = 0; i < size; ++i) {
                QuestionDTO questionDTO = QuestionDTO$$Parcelable.read(parcel, identityMap);
                arrayList.add(questionDTO);
            }
        }
        challengeResponseDto.questionDTOs = arrayList;
        challengeResponseDto.rewards = ChallengeRewardListDto$$Parcelable.read(parcel, identityMap);
        identityMap.a(identity, challengeResponseDto);
        return challengeResponseDto;
    }
}
