package com.drabenex.gamescommon.datasource.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of achievements, as the server sends it (a JSON array). It goes into parcels (profile
 * screens) with each achievement written as a Serializable.
 */
public class AchievementListDTO extends ArrayList<AchievementDTO> implements Parcelable {

    public static final Creator<AchievementListDTO> CREATOR = new Creator<AchievementListDTO>() {
        @Override
        public AchievementListDTO createFromParcel(Parcel in) {
            AchievementListDTO list = new AchievementListDTO();
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                list.add((AchievementDTO) in.readSerializable());
            }
            return list;
        }

        @Override
        public AchievementListDTO[] newArray(int size) {
            return new AchievementListDTO[size];
        }
    };

    /**
     * The achievements themselves: this list.
     */
    public List<AchievementDTO> getList() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (AchievementDTO achievement : this) {
            dest.writeSerializable(achievement);
        }
    }
}
