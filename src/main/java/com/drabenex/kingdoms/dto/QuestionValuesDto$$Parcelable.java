/*
 * Carries a QuestionValuesDto through an Android Parcel by writing and reading its channel, game
 * id, tile indicator, game mode and language in one fixed order. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and pass it to the static write and read. The nested
 * ChannelDto$$Parcelable calls share that map, so an instance reached twice is written once and
 * later referred to by its id. read must consume fields in exactly the order write emits them.
 * Enums travel as their constant names, and a null enum is written as a null string.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.GameModeType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuestionValuesDto$$Parcelable implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.QuestionValuesDto> {

    private QuestionValuesDto wrappedDto;

    public QuestionValuesDto$$Parcelable(QuestionValuesDto wrappedDto) {
        this.wrappedDto = wrappedDto;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedDto, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference id for an instance already in the map, or a freshly assigned
     * id followed by all fields. The channel is written through the same identity map, so a
     * channel shared by several objects keeps that sharing after reading back.
     */
    public static void write(QuestionValuesDto questionValuesDto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(questionValuesDto);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(questionValuesDto));

                    ChannelDto$$Parcelable.write(questionValuesDto.mChannelDto, parcel, flags, identityMap);
                    parcel.writeLong(questionValuesDto.mGameId);
                    parcel.writeInt(questionValuesDto.tileIndicator);

                   // The enum goes as name() so read can rebuild it with Enum.valueOf; null stays
                   // null. Renaming a constant would make valueOf throw IllegalArgumentException
                   // on data written before the rename.
                   parcel.writeString( questionValuesDto.mGameModeType == null?null:questionValuesDto.mGameModeType.name());

                   parcel.writeString( questionValuesDto.language == null?null:questionValuesDto.language.name());
        }
    }

    @Override
    public QuestionValuesDto getParcel() {
        return wrappedDto;
    }

    public static final Creator<QuestionValuesDto$$Parcelable> CREATOR = new Creator<QuestionValuesDto$$Parcelable>() {
        @Override
        public QuestionValuesDto$$Parcelable createFromParcel(Parcel parcel) {
            return new QuestionValuesDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public QuestionValuesDto$$Parcelable[] newArray(int size) {
            return new QuestionValuesDto$$Parcelable[size];
        }
    };

    /**
     * Reverses write. A known id returns the instance already rebuilt. A reserved but unfilled id
     * means an object refers back to one still under construction, and that case throws.
     */
    public static QuestionValuesDto read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (QuestionValuesDto) identityMap.get(id);
        }
        // The slot is reserved and filled with the empty instance before its fields are read, so
        // the nested channel read can already see it in the map.
        int reservation = identityMap.reserve();
            QuestionValuesDto questionValuesDto;

                questionValuesDto = new QuestionValuesDto();

            identityMap.put(reservation, questionValuesDto);
                    questionValuesDto.mChannelDto = ChannelDto$$Parcelable.read( parcel, identityMap );
                    questionValuesDto.mGameId = parcel.readLong();
                    questionValuesDto.tileIndicator = parcel.readInt();
                    String mgamemodetype;
                   mgamemodetype = parcel.readString(); questionValuesDto.mGameModeType = mgamemodetype==null?null:Enum.valueOf( GameModeType.class, mgamemodetype );

                    String language;
                   language = parcel.readString(); questionValuesDto.language = language==null?null:Enum.valueOf( Language.class, language );
            // Registers the finished instance under the id taken from the parcel, so later
            // back-references to that id resolve to this object.
            identityMap.put(id, questionValuesDto);

            return questionValuesDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
