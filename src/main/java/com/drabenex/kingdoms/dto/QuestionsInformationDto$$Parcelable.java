/*
 * Carries a QuestionsInformationDto through an Android Parcel as plain ints: suggested, rejected,
 * the optional question total, and approved, in that order. writeToParcel and the CREATOR each
 * start a new IdentityCollection and delegate to the static write and read. Those methods emit or
 * consume an identity id first, so a repeated instance is written as a single id. Because the
 * total is a nullable Integer, it is preceded by a marker int, and read must follow the same
 * sequence exactly.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuestionsInformationDto$$Parcelable implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.QuestionsInformationDto> {

    private QuestionsInformationDto wrappedDto;

    public QuestionsInformationDto$$Parcelable(QuestionsInformationDto wrappedDto) {
        this.wrappedDto = wrappedDto;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedDto, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity id first. For an instance not yet written, it then writes the four
     * counts in the order read expects; an already written instance contributes only its id.
     */
    public static void write(QuestionsInformationDto questionsInformationDto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(questionsInformationDto);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(questionsInformationDto));

                        parcel.writeInt( questionsInformationDto.numberOfSuggested );
                        parcel.writeInt( questionsInformationDto.numberOfRejected );
                        // The nullable total becomes a marker followed by an optional value. For
                        // example, 12 is written as the two ints 1 and 12, while null is written
                        // as the single int -1.
                        if (questionsInformationDto.numberOfQuestions == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(1);
                                        parcel.writeInt(questionsInformationDto.numberOfQuestions);
                        }
                        parcel.writeInt( questionsInformationDto.numberOfApproved );
        }
    }

    @Override
    public QuestionsInformationDto getParcel() {
        return wrappedDto;
    }

    public static final Creator<QuestionsInformationDto$$Parcelable> CREATOR = new Creator<QuestionsInformationDto$$Parcelable>() {
        @Override
        public QuestionsInformationDto$$Parcelable createFromParcel(Parcel parcel) {
            return new QuestionsInformationDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public QuestionsInformationDto$$Parcelable[] newArray(int size) {
            return new QuestionsInformationDto$$Parcelable[size];
        }
    };

    /**
     * A known id returns the instance already built, and a reserved id throws because it signals a
     * self-reference during construction. Otherwise it builds a new instance and fills its fields
     * in write order.
     */
    public static QuestionsInformationDto read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (QuestionsInformationDto) identityMap.get(id);
        }
        int reservation = identityMap.reserve();
            QuestionsInformationDto questionsInformationDto;

                questionsInformationDto = new QuestionsInformationDto();

            identityMap.put(reservation, questionsInformationDto);
                        questionsInformationDto.numberOfSuggested = parcel.readInt();
                        questionsInformationDto.numberOfRejected = parcel.readInt();
                        Integer numberOfQuestions;
                        // Any negative marker means null, and in that case no value int follows. A
                        // non-negative marker means the next int is the total.
                        if (parcel.readInt() < 0) {
                            numberOfQuestions = null;
                        } else {
                                        numberOfQuestions = parcel.readInt();
                        }
                        questionsInformationDto.numberOfQuestions = numberOfQuestions;

                        questionsInformationDto.numberOfApproved = parcel.readInt();
            // Stores the completed instance under its parcel id, so later back-references return
            // this same object.
            identityMap.put(id, questionsInformationDto);

            return questionsInformationDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
