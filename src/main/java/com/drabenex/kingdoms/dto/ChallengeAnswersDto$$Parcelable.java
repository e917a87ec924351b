/*
 * Wraps a ChallengeAnswersDto so Android can pass it through a Parcel. Writing emits an identity
 * number from an IdentityCollection, then the answer count (or -1 for a null list), then each
 * AnswerDTO through Java serialization. Reading mirrors these steps and rebuilds the list as an
 * ArrayList. An object already seen in the same context is written as its number alone and read
 * back as the same instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ChallengeAnswersDto$$Parcelable implements Parcelable, ParcelWrapper<ChallengeAnswersDto> {

    private ChallengeAnswersDto challengeAnswersDto$$0;

    public ChallengeAnswersDto$$Parcelable(ChallengeAnswersDto challengeAnswersDto$$2) {
        challengeAnswersDto$$0 = challengeAnswersDto$$2;
    }

    public static final Parcelable.Creator<ChallengeAnswersDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeAnswersDto$$Parcelable>() {
        @Override
        public ChallengeAnswersDto$$Parcelable createFromParcel(Parcel parcel$$7) {
            // A new IdentityCollection per parcel keeps identity numbers local to that parcel.
            return new ChallengeAnswersDto$$Parcelable(read(parcel$$7, new IdentityCollection()));
        }

        @Override
        public ChallengeAnswersDto$$Parcelable[] newArray(int size) {
            return new ChallengeAnswersDto$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$8, int flags) {
        write(challengeAnswersDto$$0, parcel$$8, flags, new IdentityCollection());
    }

    public static ChallengeAnswersDto read(Parcel parcel$$9, IdentityCollection parcelContext$$10) {
        int identity = parcel$$9.readInt();
        if (parcelContext$$10.containsKey(identity)) {
            // A number that is reserved but not yet filled means this object is still being built,
            // so a loop is reported instead of returning a half-filled object.
            if (parcelContext$$10.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeAnswersDto) parcelContext$$10.get(identity);
        } else {
            int reservedId = parcelContext$$10.reserve();
            ChallengeAnswersDto challengeAnswersDto$$1 = new ChallengeAnswersDto();
            parcelContext$$10.put(reservedId, challengeAnswersDto$$1);
            int size = parcel$$9.readInt();
            ArrayList<AnswerDTO> answers;
            // -1 is the null marker written below; a stored size of 2 reads two serialized answers
            // into a list of capacity 2, and 0 gives an empty list rather than null.
            if (size < 0) {
                answers = null;
            } else {
                answers = new ArrayList<AnswerDTO>(size);
                for (int index = 0; index < size; index++) {
                    // Each answer goes through Java serialization, so the writer and the reader
                    // need matching Serializable forms of AnswerDTO, including its
                    // serialVersionUID.
                    answers.add((AnswerDTO) parcel$$9.readSerializable());
                }
            }
            challengeAnswersDto$$1.answers = answers;
            parcelContext$$10.put(identity, challengeAnswersDto$$1);
            return challengeAnswersDto$$1;
        }
    }

    public static void write(ChallengeAnswersDto challengeAnswersDto$$2, Parcel parcel$$11, int flags$$0, IdentityCollection parcelContext$$12) {
        int existingId = parcelContext$$12.getKey(challengeAnswersDto$$2);
        if (existingId != -1) {
            parcel$$11.writeInt(existingId);
        } else {
            parcel$$11.writeInt(parcelContext$$12.put(challengeAnswersDto$$2));
            if (challengeAnswersDto$$2.answers == null) {
                // Keeps a null list distinct from an empty one, which writes 0.
                parcel$$11.writeInt(-1);
            } else {
                parcel$$11.writeInt(challengeAnswersDto$$2.answers.size());
                for (AnswerDTO answerDTO : challengeAnswersDto$$2.answers) {
                    parcel$$11.writeSerializable(answerDTO);
                }
            }
        }
    }

    @Override
    public ChallengeAnswersDto getParcel() {
        return challengeAnswersDto$$0;
    }

}
