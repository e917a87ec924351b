/*
 * Converts a ChallengeResponseDto, with its question list and reward table, to and from an Android
 * Parcel. write emits the object's identity key and, the first time it is seen, the list size,
 * each question through QuestionDTO$$Parcelable, and then the reward table through
 * ChallengeRewardListDto$$Parcelable. read consumes the same sequence in the same order. One
 * IdentityCollection is passed down to the nested writers and readers, so an object referenced
 * twice within one parcel is written once and comes back as a single instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChallengeResponseDto$$Parcelable implements Parcelable, ParcelWrapper<ChallengeResponseDto> {
    private ChallengeResponseDto challengeResponseDto$$0;
    public static final Parcelable.Creator<ChallengeResponseDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeResponseDto$$Parcelable>() {

        @Override
        public ChallengeResponseDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeResponseDto$$Parcelable(ChallengeResponseDto$$Parcelable.read(parcel, new IdentityCollection()));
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
        ChallengeResponseDto$$Parcelable.write(this.challengeResponseDto$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ChallengeResponseDto challengeResponseDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(challengeResponseDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(challengeResponseDto));
            // A size of -1 marks a null list, and read turns it back into null; an empty list
            // writes 0 and comes back as an empty ArrayList.
            if (challengeResponseDto.questionDTOs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(challengeResponseDto.questionDTOs.size());
                for (QuestionDTO questionDTO : challengeResponseDto.questionDTOs) {
                    QuestionDTO$$Parcelable.write(questionDTO, parcel, i, identityMap);
                }
            }
            // The rewards are written after the questions, and read must keep this order or every
            // later value would be misread.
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

    public static ChallengeResponseDto read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<QuestionDTO> arrayList;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object is still being built further up the call chain; only
            // a completed entry may be returned as a reference.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeResponseDto)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ChallengeResponseDto challengeResponseDto = new ChallengeResponseDto();
        identityMap.put(reservation, challengeResponseDto);
        int size = parcel.readInt();
        if (size < 0) {
            arrayList = null;
        } else {
            // For example, a size of 3 reads three questions in order, and each of them may itself
            // be a reference back to a question already read from this parcel.
            arrayList = new ArrayList<>(size);
            for (int i = 0; i < size; ++i) {
                QuestionDTO questionDTO = QuestionDTO$$Parcelable.read(parcel, identityMap);
                arrayList.add(questionDTO);
            }
        }
        challengeResponseDto.questionDTOs = arrayList;
        challengeResponseDto.rewards = ChallengeRewardListDto$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, challengeResponseDto);
        return challengeResponseDto;
    }
}
