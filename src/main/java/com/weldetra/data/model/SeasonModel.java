/*
 * A season record that Gson fills from the API and that travels between components in a Parcel. As
 * a BaseEntity, it can be treated like other catalogue items through id, name, img and getArtWork.
 * getArtWork rewrites img in place into a full url. strDate is transient and outside both Gson and
 * the Parcel.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weldetra.domain.entity.BaseEntity;

/**
 * Parcel order is id, name, img, des, createdAt, numEpisode, series, and the Creator reads the
 * fields back in that order.
 */
public final class SeasonModel extends BaseEntity implements Parcelable {
    /**
     * The Parcelable machinery looks up this static field by the name CREATOR to rebuild
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    /**
     * Transient, so Gson neither reads nor writes it and writeToParcel leaves it out; nothing in
     * this class sets it.
     */
    public transient String strDate;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("des")
    public String des;

    /**
     * Final, yet Gson still fills it, because Gson sets fields by reflection rather than through
     * the constructor.
     */
    @SerializedName("created_date")
    public final String createdAt;

    @SerializedName("num_episode")
    public final long numEpisode;

    @SerializedName("series")
    public String series;

    public SeasonModel(long id, String name, String img, String des, String createdAt, long numEpisode, String series) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.numEpisode = numEpisode;
        this.series = series;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public final String getDes() {
        return this.des;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final long getNumEpisode() {
        return this.numEpisode;
    }

    public final String getSeries() {
        return this.series;
    }

    public final String getStrDate() {
        return this.strDate;
    }

    // Relative image names are resolved against the series upload folder, where a season takes
    // its series' image.
    public String getArtWork() {
        // A null or empty img is returned as it is.
        if (getImg() != null && getImg().length() > 0) {
            // A value already starting with http is kept, so repeat calls leave a stored url
            // unchanged.
            if (!getImg().startsWith("http")) {
                StringBuilder builder = new StringBuilder();
                // Each run of whitespace becomes a single %20, so "Season 1.jpg" and "Season
                // 1.jpg" both end as "Season%201.jpg".
                String encodedImg = getImg().replaceAll("\\s+", "%20");
                // The resolved url is stored back into img, so getImg returns the full url from
                // then on.
                setImg(builder.append("https://media.example/app/uploads/series/").append(encodedImg).toString());
            }
        }

        return getImg();
    }

    /**
     * strDate is not written, so a copy read back from the Parcel has it null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.img);
        parcel.writeString(this.des);
        parcel.writeString(this.createdAt);
        parcel.writeLong(this.numEpisode);
        parcel.writeString(this.series);
    }

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads must match the write order of long, four strings, long, string; changing one
            // side alone shifts every later field.
            return new SeasonModel(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives Parcel a typed array so arrays of this class come back as SeasonModel[].
            return new SeasonModel[size];
        }
    }
}
