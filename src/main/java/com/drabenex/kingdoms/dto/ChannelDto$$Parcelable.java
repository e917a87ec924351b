/*
 * Flattens a ChannelDto into an Android Parcel and rebuilds it, wrapping the instance so it can
 * travel as a Parcelable. Parcelling calls writeToParcel, which hands the wrapped object to the
 * static write. CREATOR calls the static read. Both begin with a fresh IdentityCollection that
 * nested DTO writers and readers share for the rest of that parcel. write and read must visit the
 * fields in exactly the same order with the same encodings, because the parcel carries no field
 * names: adding, removing or moving one field on one side shifts every later value.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.language.Language;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one ChannelDto and plays two roles: the Parcelable that Android sees, and the
 * ParcelWrapper that hands the object back through getParcel.
 */
public class ChannelDto$$Parcelable implements Parcelable, ParcelWrapper<ChannelDto> {
    /**
     * The wrapped channel, kept by reference as passed to the constructor; writeToParcel
     * serialises it and getParcel returns it.
     */
    private ChannelDto channelDto$$0;
    /**
     * Each read starts a new IdentityCollection, so identities are shared only within one parcel.
     */
    public static final Parcelable.Creator<ChannelDto$$Parcelable> CREATOR = new Parcelable.Creator<ChannelDto$$Parcelable>() {
        public ChannelDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelDto$$Parcelable(ChannelDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
        // typed arrays.
        public ChannelDto$$Parcelable[] newArray(int size) {
            return new ChannelDto$$Parcelable[size];
        }
    };

    public ChannelDto$$Parcelable(ChannelDto channelDto$$2) {
        channelDto$$0 = channelDto$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, mirroring CREATOR.
        write(channelDto$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes channelDto$$1 as an identity key followed by its fields. getKey yields -1 for an
     * object not yet in identityMap; put then registers it, and its new key is written before the
     * body. An object already written in this parcel is emitted as its key alone, which read turns
     * back into the same instance.
     */
    public static void write(ChannelDto channelDto$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(channelDto$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channelDto$$1));
            parcel.writeInt(channelDto$$1.newSuggestedQuestions);
            // Nullable lists use a count prefix: -1 for null, otherwise the size followed by each
            // element. An empty list writes 0 and nothing else, so read restores empty and null as
            // different values.
            if (channelDto$$1.friendsFollowing == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelDto$$1.friendsFollowing.size());
                Iterator friendsIterator = channelDto$$1.friendsFollowing.iterator();
                while (friendsIterator.hasNext()) {
                    // Users go through their own writer with the same identityMap, so a user
                    // already written earlier in this parcel can be referenced by key.
                    KingdomsUserDto$$Parcelable.write((KingdomsUserDto) friendsIterator.next(), parcel, flags, identityMap);
                }
            }
            if (channelDto$$1.availableLanguageList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelDto$$1.availableLanguageList.size());
                Iterator languageIterator = channelDto$$1.availableLanguageList.iterator();
                while (languageIterator.hasNext()) {
                    Language language$$1 = (Language) languageIterator.next();
                    // Enum elements travel by name(); a null element becomes a null string, which
                    // read turns back into null.
                    parcel.writeString(language$$1 == null ? null : language$$1.name());
                }
            }
            parcel.writeInt(channelDto$$1.channelDtoVersion);
            if (channelDto$$1.owners == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelDto$$1.owners.size());
                Iterator ownersIterator = channelDto$$1.owners.iterator();
                while (ownersIterator.hasNext()) {
                    KingdomsUserDto$$Parcelable.write((KingdomsUserDto) ownersIterator.next(), parcel, flags, identityMap);
                }
            }
            // Nullable Booleans take one or two ints: -1 alone for null, or 1 followed by 1 or 0.
            // For example, Boolean.TRUE writes 1,1 and null writes just -1.
            if (channelDto$$1.isPrivate == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(channelDto$$1.isPrivate.booleanValue() ? 1 : 0);
            }
            // Primitive booleans are a single int, 1 for true and 0 for false.
            parcel.writeInt(channelDto$$1.isAutoModerated ? 1 : 0);
            if (channelDto$$1.isPartner == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(channelDto$$1.isPartner.booleanValue() ? 1 : 0);
            }
            parcel.writeString(channelDto$$1.defaultLanguage);
            parcel.writeInt(channelDto$$1.isOwner ? 1 : 0);
            // communityDto and communityInformation go through Java serialization rather than
            // field-by-field writing.
            parcel.writeSerializable(channelDto$$1.communityDto);
            parcel.writeInt(channelDto$$1.numberOfFriendFollowers);
            // The Long id uses the same -1/1 marker, and the value is written as a long only when
            // present.
            if (channelDto$$1.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(channelDto$$1.id.longValue());
            }
            parcel.writeInt(channelDto$$1.isCommunity ? 1 : 0);
            parcel.writeSerializable(channelDto$$1.communityInformation);
            if (channelDto$$1.isCertified == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(channelDto$$1.isCertified.booleanValue() ? 1 : 0);
            }
            if (channelDto$$1.availableLanguages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelDto$$1.availableLanguages.size());
                Iterator stringIterator = channelDto$$1.availableLanguages.iterator();
                while (stringIterator.hasNext()) {
                    parcel.writeString((String) stringIterator.next());
                }
            }
            parcel.writeString(channelDto$$1.adUnit);
            // Nested DTOs are written inline by their own helpers, sharing identityMap; read calls
            // the matching readers at the same position in the sequence.
            QuestionsInformationDto$$Parcelable.write(channelDto$$1.allQuestionsInformation, parcel, flags, identityMap);
            if (channelDto$$1.localizationDtoList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelDto$$1.localizationDtoList.size());
                Iterator localizationIterator = channelDto$$1.localizationDtoList.iterator();
                while (localizationIterator.hasNext()) {
                    ChannelLocalizationDto$$Parcelable.write((ChannelLocalizationDto) localizationIterator.next(), parcel, flags, identityMap);
                }
            }
            parcel.writeInt(channelDto$$1.followers);
            parcel.writeString(channelDto$$1.adNetwork);
            ChannelCreatorOrganizationDto$$Parcelable.write(channelDto$$1.creatorOrganizationDto, parcel, flags, identityMap);
            parcel.writeString(channelDto$$1.domain);
            if (channelDto$$1.following == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(channelDto$$1.following.booleanValue() ? 1 : 0);
            }
            // The cached follower text is written too, so a rebuilt channel keeps whatever string
            // getNormalizedFollowers had stored.
            parcel.writeString(channelDto$$1.normalizeFollowers);
            if (channelDto$$1.isProcessingFollowing == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(channelDto$$1.isProcessingFollowing.booleanValue() ? 1 : 0);
            }
            parcel.writeString(channelDto$$1.status);
            parcel.writeInt(channelDto$$1.showOwners ? 1 : 0);
        }
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public ChannelDto getParcel() {
        return channelDto$$0;
    }

    /**
     * Rebuilds a ChannelDto from the parcel's current position, reading exactly what write
     * produced. The leading int is the identity key. A key already present in identityMap returns
     * the instance built earlier. A key that is still reserved means that instance is
     * mid-construction, so reading stops with ParcelerRuntimeException. Otherwise a key is
     * reserved and the empty ChannelDto is registered under it before any field is read.
     */
    public static ChannelDto read(Parcel parcel, IdentityCollection identityMap) {
        boolean showOwners = false;
        ArrayList<KingdomsUserDto> friendsList = null;
        ArrayList<Language> languageList = null;
        ArrayList<KingdomsUserDto> ownersList = null;
        ArrayList<String> languageStringList = null;
        ArrayList<ChannelLocalizationDto> localizationList = null;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChannelDto) identityMap.get(identity);
        }
        int reservedIdentity = identityMap.reserve();
        ChannelDto channelDto$$3 = new ChannelDto();
        identityMap.put(reservedIdentity, channelDto$$3);
        channelDto$$3.newSuggestedQuestions = parcel.readInt();
        int friendsCount = parcel.readInt();
        // A negative count marks a null list; 0 yields an empty list, and N reads N user entries
        // in order.
        if (friendsCount < 0) {
            friendsList = null;
        } else {
            friendsList = new ArrayList<>(friendsCount);
            for (int index = 0; index < friendsCount; index++) {
                friendsList.add(KingdomsUserDto$$Parcelable.read(parcel, identityMap));
            }
        }
        channelDto$$3.friendsFollowing = friendsList;
        int languageCount = parcel.readInt();
        if (languageCount < 0) {
            languageList = null;
        } else {
            languageList = new ArrayList<>(languageCount);
            for (int index = 0; index < languageCount; index++) {
                String string$$6 = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException when the name is not a Language
                // constant, so constant names must match between the writing and reading side.
                languageList.add(string$$6 == null ? null : (Language) Enum.valueOf(Language.class, string$$6));
            }
        }
        channelDto$$3.availableLanguageList = languageList;
        channelDto$$3.channelDtoVersion = parcel.readInt();
        int ownersCount = parcel.readInt();
        if (ownersCount < 0) {
            ownersList = null;
        } else {
            ownersList = new ArrayList<>(ownersCount);
            for (int index = 0; index < ownersCount; index++) {
                ownersList.add(KingdomsUserDto$$Parcelable.read(parcel, identityMap));
            }
        }
        channelDto$$3.owners = ownersList;
        // Reads the marker first and reads the value int only when the marker is not negative: 1,1
        // yields TRUE, 1,0 yields FALSE, and -1 yields null with no second read.
        channelDto$$3.isPrivate = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.TRUE : Boolean.FALSE;
        channelDto$$3.isAutoModerated = parcel.readInt() == 1;
        channelDto$$3.isPartner = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.TRUE : Boolean.FALSE;
        channelDto$$3.defaultLanguage = parcel.readString();
        channelDto$$3.isOwner = parcel.readInt() == 1;
        // readSerializable returns Object, so the cast relies on a ChannelCommunityDto or null
        // sitting at this position.
        channelDto$$3.communityDto = (ChannelCommunityDto) parcel.readSerializable();
        channelDto$$3.numberOfFriendFollowers = parcel.readInt();
        // The marker decides whether a long follows; -1 leaves id null.
        channelDto$$3.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        channelDto$$3.isCommunity = parcel.readInt() == 1;
        channelDto$$3.communityInformation = (CommunityInformationDto) parcel.readSerializable();
        channelDto$$3.isCertified = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.TRUE : Boolean.FALSE;
        int languageStringCount = parcel.readInt();
        if (languageStringCount < 0) {
            languageStringList = null;
        } else {
            languageStringList = new ArrayList<>(languageStringCount);
            for (int index = 0; index < languageStringCount; index++) {
                languageStringList.add(parcel.readString());
            }
        }
        channelDto$$3.availableLanguages = languageStringList;
        channelDto$$3.adUnit = parcel.readString();
        channelDto$$3.allQuestionsInformation = QuestionsInformationDto$$Parcelable.read(parcel, identityMap);
        int localizationCount = parcel.readInt();
        if (localizationCount < 0) {
            localizationList = null;
        } else {
            localizationList = new ArrayList<>(localizationCount);
            for (int index = 0; index < localizationCount; index++) {
                localizationList.add(ChannelLocalizationDto$$Parcelable.read(parcel, identityMap));
            }
        }
        channelDto$$3.localizationDtoList = localizationList;
        channelDto$$3.followers = parcel.readInt();
        channelDto$$3.adNetwork = parcel.readString();
        channelDto$$3.creatorOrganizationDto = ChannelCreatorOrganizationDto$$Parcelable.read(parcel, identityMap);
        channelDto$$3.domain = parcel.readString();
        channelDto$$3.following = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.TRUE : Boolean.FALSE;
        channelDto$$3.normalizeFollowers = parcel.readString();
        channelDto$$3.isProcessingFollowing = parcel.readInt() < 0 ? null : parcel.readInt() == 1 ? Boolean.TRUE : Boolean.FALSE;
        channelDto$$3.status = parcel.readString();
        // Only the value 1 sets showOwners; any other int leaves it false.
        if (parcel.readInt() == 1) {
            showOwners = true;
        }
        channelDto$$3.showOwners = showOwners;
        // Registers the finished instance under the key read from the parcel, so later references
        // to that key resolve to it.
        identityMap.put(identity, channelDto$$3);
        return channelDto$$3;
    }
}
