/*
 * A series record that Gson fills from the API and that is sent between components as a Parcel.
 * Through BaseNativeModel it can also stand for an ad slot in a list. Identity is the id alone,
 * because equals and hashCode look only at getId, so lists and sets match series by id. getArtWork
 * turns a relative image name into a full url and stores it back in img.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcel order is id, name, img, des, createdAt, numSeason, and the Creator reads the fields back
 * in that order. Ad state is not carried across a Parcel.
 */
public final class SeriesModel extends BaseNativeModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    /**
     * Transient, so Gson skips it and the Parcel does not carry it; it stays null unless other
     * code sets it.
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
     * Final, yet Gson still fills it, because Gson sets fields by reflection.
     */
    @SerializedName("created_date")
    public final String createdAt;

    @SerializedName("num_season")
    public final long numSeason;

    public SeriesModel(long id, String name, String img, String des, String createdAt, long numSeason) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.numSeason = numSeason;
    }

    /**
     * An ad slot: it takes the negative list position as its id, so it never equals a series.
     */
    public SeriesModel(int position) {
        // Position 4 gives id -4, and position 0 gives id 0. Every text field is null and
        // numSeason is 0.
        this(-position, null, null, null, null, 0L);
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

    public final long getNumSeason() {
        return this.numSeason;
    }

    public final String getStrDate() {
        return this.strDate;
    }

    // Relative image names are resolved against the series upload folder.
    public String getArtWork() {
        // A null or empty img is returned unchanged.
        if (getImg() != null && getImg().length() > 0) {
            // A url already starting with http is left alone, so the rewrite happens at most once
            // per instance.
            if (!getImg().startsWith("http")) {
                StringBuilder builder = new StringBuilder();
                // Each whitespace run collapses into one %20; "My Show.png" becomes
                // "My%20Show.png" before the folder prefix is added.
                String encodedImg = getImg().replaceAll("\\s+", "%20");
                setImg(builder.append("https://media.example/app/uploads/series/").append(encodedImg).toString());
            }
        }

        return getImg();
    }

    @Override
    public boolean equals(Object obj) {
        // Two series with id 42 are equal whatever their names or images, and two ad slots made at
        // position 3 are equal as well.
        return obj instanceof SeriesModel && ((SeriesModel) obj).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return Long.valueOf(this.getId()).hashCode();
    }

    /**
     * strDate is left out as well, so it is null after unparcelling.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.img);
        parcel.writeString(this.des);
        parcel.writeString(this.createdAt);
        parcel.writeLong(this.numSeason);
    }

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads follow the write order of long, four strings, long; the two methods must
            // change together.
            return new SeriesModel(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            // A typed array lets Parcel return SeriesModel[] for arrays of this class.
            return new SeriesModel[size];
        }
    }
}
