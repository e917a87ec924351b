/*
 * Flattens a QuestionDTO into an Android Parcel and rebuilds it, following the Parceler library's
 * ParcelWrapper pattern. The static write and read methods walk the question's fields in one fixed
 * order, and read must consume exactly what write produced, so any field added, removed or
 * reordered has to change in both at once. Both methods pass one IdentityCollection on to the
 * nested KingdomsUserDto and ChannelDto writers and readers. An object met twice in one parcel is
 * therefore written once and later referenced by its integer key. CREATOR and writeToParcel each
 * start a fresh collection, so this sharing holds only within a single parcel.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.QuestionImageDto.Resolution;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.dto.enums.QuestionType;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuestionDTO$$Parcelable
    implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.QuestionDTO>
{

    /**
     * The wrapped question: writeToParcel writes it and getParcel hands it back.
     */
    private com.drabenex.kingdoms.dto.QuestionDTO questionDTO$$0;
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances of a Parcelable
     * class from a parcel.
     */
    public final static Parcelable.Creator<QuestionDTO$$Parcelable> CREATOR = new Creator<QuestionDTO$$Parcelable>() {


        @Override
        public QuestionDTO$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts with an empty identity map, matching the fresh map used
            // in writeToParcel.
            return new QuestionDTO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public QuestionDTO$$Parcelable[] newArray(int size) {
            return new QuestionDTO$$Parcelable[size] ;
        }

    }
    ;

    public QuestionDTO$$Parcelable(com.drabenex.kingdoms.dto.QuestionDTO questionDTO$$2) {
        questionDTO$$0 = questionDTO$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(questionDTO$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.drabenex.kingdoms.dto.QuestionDTO questionDTO$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this object has not yet been written into this parcel.
        int identity$$4 = identityMap$$0 .getKey(questionDTO$$1);
        if (identity$$4 != -1) {
            // A repeat occurrence writes only its key and no fields, and read returns the instance
            // it already built for that key.
            parcel$$0 .writeInt(identity$$4);
        } else {
            // The new key goes out before any field, so the reader can register the object before
            // it reads nested objects that may point back to it.
            parcel$$0 .writeInt(identityMap$$0 .put(questionDTO$$1));
            if (questionDTO$$1 .imageResoulutions == null) {
                // Lists use -1 for null and otherwise their size followed by the elements, so an
                // empty list writes 0 and reads back as an empty list rather than null.
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(questionDTO$$1 .imageResoulutions.size());
                Iterator iterator$$1 = questionDTO$$1 .imageResoulutions.iterator();
                while (iterator$$1 .hasNext()) {
                    Resolution resolution$$1 = ((Resolution) iterator$$1 .next());
                    // Enums travel by name with null kept as null. On read, a name the enum no
                    // longer declares makes Enum.valueOf throw.
                    parcel$$0 .writeString(((resolution$$1 == null)?null:resolution$$1 .name()));
                }
            }
            // The nested writer shares the identity map, so a user that is both translator and
            // author is written in full once and the second time as a key.
            KingdomsUserDto$$Parcelable.write(questionDTO$$1 .translator, parcel$$0, flags, identityMap$$0);
            parcel$$0 .writeString(questionDTO$$1 .additionalInfoLink);
            if (questionDTO$$1 .answers == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(questionDTO$$1 .answers.size());
                Iterator iterator$$2 = questionDTO$$1 .answers.iterator();
                while (iterator$$2 .hasNext()) {
                    parcel$$0 .writeString(((String) iterator$$2 .next()));
                }
            }
            ChannelDto$$Parcelable.write(questionDTO$$1 .channel, parcel$$0, flags, identityMap$$0);
            QuestionDisapprovalReason questionDisapprovalReason$$1 = questionDTO$$1 .questionReportType;
            parcel$$0 .writeString(((questionDisapprovalReason$$1 == null)?null:questionDisapprovalReason$$1 .name()));
            parcel$$0 .writeString(questionDTO$$1 .language);
            parcel$$0 .writeString(questionDTO$$1 .source);
            QuestionProgressStatus questionProgressStatus$$1 = questionDTO$$1 .type;
            parcel$$0 .writeString(((questionProgressStatus$$1 == null)?null:questionProgressStatus$$1 .name()));
            parcel$$0 .writeInt(questionDTO$$1 .unlikes);
            parcel$$0 .writeString(questionDTO$$1 .additionalInfo);
            parcel$$0 .writeInt(questionDTO$$1 .count_reports);
            // A nullable Long needs its own marker: -1 for null, or 1 followed by the value.
            if (questionDTO$$1 .id == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeLong(questionDTO$$1 .id);
            }
            parcel$$0 .writeString(questionDTO$$1 .additionalInfoLinkText);
            parcel$$0 .writeString(questionDTO$$1 .text);
            parcel$$0 .writeInt(questionDTO$$1 .correctAnswer);
            parcel$$0 .writeInt(questionDTO$$1 .likes);
            // writeSerializable uses Java serialization for these fields, so their runtime objects
            // must be Serializable.
            parcel$$0 .writeSerializable(questionDTO$$1 .image);
            KingdomsUserDto$$Parcelable.write(questionDTO$$1 .author, parcel$$0, flags, identityMap$$0);
            parcel$$0 .writeString(questionDTO$$1 .imageHash);
            if (questionDTO$$1 .countries == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(questionDTO$$1 .countries.size());
                Iterator iterator$$3 = questionDTO$$1 .countries.iterator();
                while (iterator$$3 .hasNext()) {
                    Country country$$1 = ((Country) iterator$$3 .next());
                    parcel$$0 .writeString(((country$$1 == null)?null:country$$1 .name()));
                }
            }
            parcel$$0 .writeSerializable(questionDTO$$1 .creationDate);
            parcel$$0 .writeLong(questionDTO$$1 .authorId);
            parcel$$0 .writeSerializable(questionDTO$$1 .modificationDate);
            parcel$$0 .writeSerializable(questionDTO$$1 .lastEditor);
            QuestionType questionType$$1 = questionDTO$$1 .questionType;
            parcel$$0 .writeString(((questionType$$1 == null)?null:questionType$$1 .name()));
            QuestionStatus questionStatus$$1 = questionDTO$$1 .status;
            parcel$$0 .writeString(((questionStatus$$1 == null)?null:questionStatus$$1 .name()));
        }
    }

    /**
     * Mirrors write step for step. It reads the identity key first, then either returns a known
     * instance or builds a new one field by field.
     */
    public static com.drabenex.kingdoms.dto.QuestionDTO read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$5 = parcel$$1 .readInt();
        if (identityMap$$1 .containsKey(identity$$5)) {
            // A reserved key belongs to an instance that is still being built, so reaching it
            // again means a cycle that cannot be resolved.
            if (identityMap$$1 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                // The object was already read earlier in this parcel, so the same instance is
                // returned and shared references survive.
                return ((com.drabenex.kingdoms.dto.QuestionDTO) identityMap$$1 .get(identity$$5));
            }
        } else {
            // Read, assign and map id
            int id$$5 = identityMap$$1 .reserve();
            com.drabenex.kingdoms.dto.QuestionDTO questionDTO$$3 = new com.drabenex.kingdoms.dto.QuestionDTO();
            // The empty object is registered before its fields are read, so nested readers that
            // refer back to it get this instance.
            identityMap$$1 .put(id$$5, questionDTO$$3);

            // Read, assign and map values
            int int$$6 = parcel$$1 .readInt();
            java.util.ArrayList<Resolution> list$$4 = null;
            // A negative count is the null marker, so the field stays null instead of becoming an
            // empty list.
            if (int$$6 >= 0) {
                list$$4 = new ArrayList<Resolution>(int$$6);
                for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                    String string$$15 = parcel$$1 .readString();
                    // Enum.valueOf throws IllegalArgumentException for a name the enum does not
                    // declare.
                    Resolution resolution$$3 = ((string$$15 == null)?null:Enum.valueOf(Resolution.class, string$$15));
                    list$$4 .add(resolution$$3);
                }
            }
            questionDTO$$3 .imageResoulutions = list$$4;
            questionDTO$$3 .translator = KingdomsUserDto$$Parcelable.read(parcel$$1, identityMap$$1);
            questionDTO$$3 .additionalInfoLink = parcel$$1 .readString();
            int int$$8 = parcel$$1 .readInt();
            java.util.ArrayList<String> list$$5 = null;
            if (int$$8 >= 0) {
                list$$5 = new ArrayList<String>(int$$8);
                for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                    list$$5 .add(parcel$$1 .readString());
                }
            }
            questionDTO$$3 .answers = list$$5;
            questionDTO$$3 .channel = ChannelDto$$Parcelable.read(parcel$$1, identityMap$$1);
            String string$$16 = parcel$$1 .readString();
            questionDTO$$3 .questionReportType = ((string$$16 == null)?null:Enum.valueOf(QuestionDisapprovalReason.class, string$$16));
            questionDTO$$3 .language = parcel$$1 .readString();
            questionDTO$$3 .source = parcel$$1 .readString();
            String string$$17 = parcel$$1 .readString();
            questionDTO$$3 .type = ((string$$17 == null)?null:Enum.valueOf(QuestionProgressStatus.class, string$$17));
            questionDTO$$3 .unlikes = parcel$$1 .readInt();
            questionDTO$$3 .additionalInfo = parcel$$1 .readString();
            questionDTO$$3 .count_reports = parcel$$1 .readInt();
            int int$$10 = parcel$$1 .readInt();
            // The long is read only when the marker is non-negative, which matches the 1 or -1
            // that write emits.
            questionDTO$$3 .id = ((int$$10 < 0)?null:Long.valueOf(parcel$$1 .readLong()));
            questionDTO$$3 .additionalInfoLinkText = parcel$$1 .readString();
            questionDTO$$3 .text = parcel$$1 .readString();
            questionDTO$$3 .correctAnswer = parcel$$1 .readInt();
            questionDTO$$3 .likes = parcel$$1 .readInt();
            // The cast assumes the serialized object is a QuestionImageDto; any other type throws
            // ClassCastException here.
            questionDTO$$3 .image = ((com.drabenex.kingdoms.dto.QuestionImageDto) parcel$$1 .readSerializable());
            questionDTO$$3 .author = KingdomsUserDto$$Parcelable.read(parcel$$1, identityMap$$1);
            questionDTO$$3 .imageHash = parcel$$1 .readString();
            int int$$11 = parcel$$1 .readInt();
            java.util.ArrayList<Country> list$$6 = null;
            if (int$$11 >= 0) {
                list$$6 = new ArrayList<Country>(int$$11);
                for (int int$$12 = 0; int$$12 < int$$11; int$$12++) {
                    String string$$18 = parcel$$1 .readString();
                    Country country$$3 = ((string$$18 == null)?null:Enum.valueOf(Country.class, string$$18));
                    list$$6 .add(country$$3);
                }
            }
            questionDTO$$3 .countries = list$$6;
            questionDTO$$3 .creationDate = ((java.util.Date) parcel$$1 .readSerializable());
            questionDTO$$3 .authorId = parcel$$1 .readLong();
            questionDTO$$3 .modificationDate = ((java.util.Date) parcel$$1 .readSerializable());
            questionDTO$$3 .lastEditor = ((com.drabenex.gamescommon.login.datasource.dto.UserDTO) parcel$$1 .readSerializable());
            String string$$19 = parcel$$1 .readString();
            questionDTO$$3 .questionType = ((string$$19 == null)?null:Enum.valueOf(QuestionType.class, string$$19));
            String string$$20 = parcel$$1 .readString();
            questionDTO$$3 .status = ((string$$20 == null)?null:Enum.valueOf(QuestionStatus.class, string$$20));
            // The finished instance is also mapped under the key read from the parcel, so later
            // back-references with that key resolve to it.
            identityMap$$1 .put(identity$$5, questionDTO$$3);
            return questionDTO$$3;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return  0;
    }

    @Override
    public com.drabenex.kingdoms.dto.QuestionDTO getParcel() {
        return questionDTO$$0;
    }

}
