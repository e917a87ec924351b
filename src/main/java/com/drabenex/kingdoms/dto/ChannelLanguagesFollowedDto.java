/*
 * A list of strings that can travel in an Android Parcel. writeToParcel emits the element count
 * and then each element as a Serializable, and the Parcel constructor reads back that same count
 * and those elements in the same order through readFromParcel.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChannelLanguagesFollowedDto extends ArrayList<String> implements Parcelable {

    private static final long serialVersionUID = 6320517050803826659L;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ChannelLanguagesFollowedDto createFromParcel(Parcel pc) {
            return new ChannelLanguagesFollowedDto(pc);
        }

        @Override
        public ChannelLanguagesFollowedDto[] newArray(int size) {
            return new ChannelLanguagesFollowedDto[size];
        }

    };

    public ChannelLanguagesFollowedDto() {
    }

    /**
     * Clears first so the list ends up holding exactly the parcel's elements. A count of zero
     * leaves it empty, and elements come back in the order they were written.
     */
    private void readFromParcel(Parcel in) {
        clear();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            add((String) in.readSerializable());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int elementCount = size();
        dest.writeInt(elementCount);
        for (int i = 0; i < elementCount; i++) {
            dest.writeSerializable(get(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChannelLanguagesFollowedDto(Parcel in) {
        readFromParcel(in);
    }

}
