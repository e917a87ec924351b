/*
 * Wraps a ChannelLocalizationDto so it can be put into an Android Parcel and rebuilt from one.
 * write emits the fields in a fixed order and read consumes them in exactly that order, so the two
 * must change together: adding, dropping or reordering a field on one side shifts every later
 * value on the other. Nested images, question information and map values go through their own
 * Parcelable writers or through Serializable, and they share the IdentityCollection passed down.
 * Collections are prefixed by their size, with -1 standing for null. Booleans become 1 or 0, and
 * the crown enum travels by its constant name.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.MapsUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ChannelLocalizationDto$$Parcelable
    implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.ChannelLocalizationDto> {

    /**
     * The wrapped instance: set by the constructor, returned by getParcel and written by
     * writeToParcel.
     */
    private com.drabenex.kingdoms.dto.ChannelLocalizationDto channelLocalizationDto$$0;

    public static final Parcelable.Creator<ChannelLocalizationDto$$Parcelable> CREATOR =
        new Creator<ChannelLocalizationDto$$Parcelable>() {
            @Override
            public ChannelLocalizationDto$$Parcelable createFromParcel(Parcel parcel) {
                // Each parcel read starts a new IdentityCollection, so instance ids resolve only
                // within that one parcel.
                return new ChannelLocalizationDto$$Parcelable(
                    read(parcel, new IdentityCollection()));
            }

            @Override
            public ChannelLocalizationDto$$Parcelable[] newArray(int size) {
                return new ChannelLocalizationDto$$Parcelable[size];
            }
        };

    public ChannelLocalizationDto$$Parcelable(
        com.drabenex.kingdoms.dto.ChannelLocalizationDto channelLocalizationDto$$2) {
        channelLocalizationDto$$0 = channelLocalizationDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write numbers instances from scratch, which
        // matches the fresh collection that CREATOR reads with.
        write(channelLocalizationDto$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int is an instance id. An instance already written through the same
     * IdentityCollection is emitted as its id only, so shared references survive and cycles do not
     * recurse forever.
     */
    public static void write(
        com.drabenex.kingdoms.dto.ChannelLocalizationDto channelLocalizationDto,
        Parcel parcel, int flags, IdentityCollection parcelInstances) {
        // getKey gives -1 for an instance not yet written through this collection; any other value
        // is the id it got earlier.
        int identityOutput = parcelInstances.getKey(channelLocalizationDto);
        if (identityOutput != -1) {
            parcel.writeInt(identityOutput);
        } else {
            // put registers the instance and returns its new id, which goes out before the fields
            // so read meets the id first.
            parcel.writeInt(parcelInstances.put(channelLocalizationDto));

            // icon goes in as a Serializable while cover uses its own Parcelable writer; read must
            // use the same kind for each field.
            parcel.writeSerializable(channelLocalizationDto.icon);

            parcel.writeString(channelLocalizationDto.description);

            parcel.writeString(channelLocalizationDto.language);

            // -1 marks a null map. An empty map writes 0 and no entries, and read turns that back
            // into an empty HashMap rather than null.
            if (channelLocalizationDto.informatonByCountryMap == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelLocalizationDto.informatonByCountryMap.size());

                // Each entry is its key string followed by its value, and the value passes through
                // the shared parcelInstances, so a value already written elsewhere in this parcel
                // becomes just its id.
                for (Map.Entry<java.lang.String, com.drabenex.kingdoms.dto.QuestionsInformationDto> entry34 : channelLocalizationDto.informatonByCountryMap
                    .entrySet()) {
                    parcel.writeString(entry34.getKey());

                    QuestionsInformationDto$$Parcelable.write(entry34.getValue(), parcel, flags,
                        parcelInstances);
                }

            }

            // Booleans travel as ints: 1 for true, 0 for false.
            parcel.writeInt((channelLocalizationDto.isAutoModerated == true ? 1 : 0));

            // Passed with the same parcelInstances, so ids stay consistent with the rest of this
            // parcel.
            ChannelCoverImageDto$$Parcelable.write(channelLocalizationDto.cover, parcel, flags,
                parcelInstances);

            parcel.writeString(channelLocalizationDto.promoText);

            parcel.writeString(channelLocalizationDto.defaultLanguage);

            parcel.writeString(channelLocalizationDto.twitterPage);

            parcel.writeString(channelLocalizationDto.iconHash);

            parcel.writeInt((channelLocalizationDto.isCommunity == true ? 1 : 0));

            parcel.writeInt((channelLocalizationDto.isDefaultLanguage == true ? 1 : 0));

            // The crown goes in by constant name, or as null. read passes that name to
            // Enum.valueOf, which throws IllegalArgumentException when no ChannelCrownType
            // constant has it, so renaming a constant makes parcels written before the rename
            // unreadable.
            String string35;
            if (channelLocalizationDto.crown == null) {
                string35 = null;
            } else {
                string35 = channelLocalizationDto.crown.name();
            }
            parcel.writeString(string35);

            parcel.writeString(channelLocalizationDto.website);

            parcel.writeString(channelLocalizationDto.promoLink);

            parcel.writeString(channelLocalizationDto.facebookPage);

            // Same size-prefix rule as the maps: -1 for null, otherwise the count followed by each
            // string in list order.
            if (channelLocalizationDto.informationCountries == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelLocalizationDto.informationCountries.size());

                for (java.lang.String country : channelLocalizationDto.informationCountries) {
                    parcel.writeString((country));
                }
            }

            parcel.writeString(channelLocalizationDto.promoLinkText);

            parcel.writeString(channelLocalizationDto.imageHash);

            parcel.writeString(channelLocalizationDto.instagramPage);

            if (channelLocalizationDto.qualityMap == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelLocalizationDto.qualityMap.size());

                for (Map.Entry<java.lang.String, com.drabenex.kingdoms.dto.ChannelQualityDto> entry39 : channelLocalizationDto.qualityMap
                    .entrySet()) {
                    parcel.writeString(entry39.getKey());

                    // Quality values go in as Serializable, unlike the information map's values,
                    // which use their own Parcelable writer.
                    parcel.writeSerializable(entry39.getValue());
                }

            }

            QuestionsInformationDto$$Parcelable.write(
                channelLocalizationDto.questionsInformationDto, parcel, flags, parcelInstances);

            parcel.writeString(channelLocalizationDto.domain);

            parcel.writeString(channelLocalizationDto.name);

            parcel.writeInt((channelLocalizationDto.showOwners == true ? 1 : 0));
        }
    }

    public static com.drabenex.kingdoms.dto.ChannelLocalizationDto read(Parcel parcel,
        IdentityCollection parcelInstances) {
        // The first int is the id that write emitted. An id already held in parcelInstances means
        // this instance was read earlier in the same parcel.
        int identity = parcel.readInt();
        if (parcelInstances.containsKey(identity)) {
            // A reserved id belongs to an instance that is still being built, so meeting it here
            // means an instance loop. Reading stops with ParcelerRuntimeException instead of
            // returning a half-made object.
            if (parcelInstances.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the object already built, so references that were shared before writing stay
            // shared after reading.
            return (com.drabenex.kingdoms.dto.ChannelLocalizationDto) parcelInstances.get(identity);
        }

        // The new instance is registered under a reserved key before any field is read, and it is
        // stored again under the parcel's identity at the end.
        int key = parcelInstances.reserve();

        com.drabenex.kingdoms.dto.ChannelLocalizationDto channelLocalizationDto = new com.drabenex.kingdoms.dto.ChannelLocalizationDto();
        parcelInstances.put(key, channelLocalizationDto);

        channelLocalizationDto.icon = (com.drabenex.kingdoms.dto.ChannelIconImageDto) parcel
            .readSerializable();

        channelLocalizationDto.description = parcel.readString();

        channelLocalizationDto.language = parcel.readString();

        int size40 = parcel.readInt();
        // A negative size gives a null map, matching the -1 that write uses for null. Otherwise
        // the map is sized with MapsUtil.initialHashMapCapacity for the expected count; with size
        // 0 the loop does not run and the field gets an empty map.
        HashMap<java.lang.String, com.drabenex.kingdoms.dto.QuestionsInformationDto> map36 = (size40 < 0 ? null
            : new HashMap<java.lang.String, com.drabenex.kingdoms.dto.QuestionsInformationDto>(
                MapsUtil.initialHashMapCapacity(size40)));
        for (int i41 = 0; i41 < size40; i41++) {
            java.lang.String key38 = (java.lang.String) parcel.readString();

            com.drabenex.kingdoms.dto.QuestionsInformationDto value37 = QuestionsInformationDto$$Parcelable
                .read(parcel, parcelInstances);
            map36.put(key38, value37);
        }
        channelLocalizationDto.informatonByCountryMap = map36;

        boolean bool43;
        // Only 1 reads as true; any other int is false.
        bool43 = parcel.readInt() == 1;
        channelLocalizationDto.isAutoModerated = bool43;

        channelLocalizationDto.cover = ChannelCoverImageDto$$Parcelable.read(parcel,
            parcelInstances);

        channelLocalizationDto.promoText = parcel.readString();

        channelLocalizationDto.defaultLanguage = parcel.readString();

        channelLocalizationDto.twitterPage = parcel.readString();

        channelLocalizationDto.iconHash = parcel.readString();

        boolean bool45;
        bool45 = parcel.readInt() == 1;
        channelLocalizationDto.isCommunity = bool45;

        boolean bool46;
        bool46 = parcel.readInt() == 1;
        channelLocalizationDto.isDefaultLanguage = bool46;

        java.lang.String string44 = parcel.readString();
        // A null string restores a null crown.
        channelLocalizationDto.crown = string44 == null
            ? null : (com.drabenex.kingdoms.dto.enums.ChannelCrownType) Enum
            .valueOf(com.drabenex.kingdoms.dto.enums.ChannelCrownType.class, string44);

        channelLocalizationDto.website = parcel.readString();

        channelLocalizationDto.promoLink = parcel.readString();

        channelLocalizationDto.facebookPage = parcel.readString();

        int size47 = parcel.readInt();
        java.util.List<java.lang.String> list42;
        if (size47 < 0) {
            list42 = null;
        } else {
            // Rebuilt as an ArrayList sized to the count, whatever List type was written.
            list42 = new ArrayList<java.lang.String>(size47);
            for (int i48 = 0; i48 < size47; i48++) {
                java.lang.String string49;
                string49 = parcel.readString();
                list42.add(string49);
            }
        }

        channelLocalizationDto.informationCountries = list42;

        channelLocalizationDto.promoLinkText = parcel.readString();

        channelLocalizationDto.imageHash = parcel.readString();

        channelLocalizationDto.instagramPage = parcel.readString();

        int size50 = parcel.readInt();
        HashMap<java.lang.String, com.drabenex.kingdoms.dto.ChannelQualityDto> map53 = (size50 < 0 ? null
            : new HashMap<java.lang.String, com.drabenex.kingdoms.dto.ChannelQualityDto>(
                MapsUtil.initialHashMapCapacity(size50)));
        for (int i51 = 0; i51 < size50; i51++) {
            java.lang.String key38 = (java.lang.String) parcel.readString();

            com.drabenex.kingdoms.dto.ChannelQualityDto value37 = (com.drabenex.kingdoms.dto.ChannelQualityDto) parcel
                .readSerializable();
            map53.put(key38, value37);
        }
        channelLocalizationDto.qualityMap = map53;

        channelLocalizationDto.questionsInformationDto = QuestionsInformationDto$$Parcelable.read(
            parcel, parcelInstances);

        channelLocalizationDto.domain = parcel.readString();

        channelLocalizationDto.name = parcel.readString();

        boolean bool52;
        bool52 = parcel.readInt() == 1;
        channelLocalizationDto.showOwners = bool52;

        // Stores the finished object under the id from the parcel, so later reads of that id in
        // this parcel return it.
        parcelInstances.put(identity, channelLocalizationDto);
        return channelLocalizationDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.drabenex.kingdoms.dto.ChannelLocalizationDto getParcel() {
        return channelLocalizationDto$$0;
    }
}
