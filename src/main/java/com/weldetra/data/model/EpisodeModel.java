/*
 * Episode record parsed from JSON and passed between components as a Parcelable. writeToParcel and
 * Creator must keep the same field order: id, name, img, des, createdAt, link. getArtWork turns a
 * relative image name into an absolute address and stores it back in img. convertToMovieModel
 * wraps the episode once as a cached MovieModel with a single play link, so it can be handled
 * wherever a MovieModel is expected.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weldetra.domain.entity.BaseEntity;

import java.util.ArrayList;

public final class EpisodeModel extends BaseEntity implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    /**
     * Transient cache filled by convertToMovieModel; it and strDate are skipped by Gson's default
     * setup and are not written to the parcel, so they are lost across a parcel round trip.
     */
    public transient MovieModel movieModel;
    public transient String strDate;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    @SerializedName("des")
    public String des;

    @SerializedName("created_date")
    public final String createdAt;

    @SerializedName("link")
    public String link;

    public EpisodeModel(long id, String name, String img, String des, String createdAt, String link) {
        super();
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.link = link;
    }

    public final String getDes() {
        return this.des;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.img);
        parcel.writeString(this.des);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.link);
    }

    // Relative image names are resolved against the episodes upload folder.
    public String getArtWork() {
        // Null or empty img is returned unchanged. Example: 'ep 1.jpg' becomes the folder address
        // plus 'ep%201.jpg', with each run of whitespace turned into one %20. The result is
        // written back to img, so later calls see the http prefix and return it as is, and a later
        // writeToParcel sends the absolute form.
        if (getImg() != null && getImg().length() > 0) {
            if (!getImg().startsWith("http")) {
                StringBuilder builder = new StringBuilder();
                String encodedImg = getImg().replaceAll("\\s+", "%20");
                setImg(builder.append("https://media.example/app/uploads/episodes/").append(encodedImg).toString());
            }
        }

        return getImg();
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getStrDate() {
        return this.strDate;
    }

    public final void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public final MovieModel getMovieModel() {
        return this.movieModel;
    }

    public final void setMovieModel(MovieModel movieModel) {
        this.movieModel = movieModel;
    }

    public final MovieModel convertToMovieModel(SeasonModel seasonModel) {
        // Built once: later calls return the cached model and ignore seasonModel and any later
        // changes to the episode's fields.
        if (this.movieModel == null) {
            String seasonTitle = "";
            // With a season whose series is non-empty the title is 'series - season name', e.g.
            // 'Show - Season 2'; otherwise it stays empty.
            if (seasonModel != null && (seasonModel.getSeries().length() > 0)) {
                seasonTitle = seasonModel.getSeries() + " - " + seasonModel.getName();
            }

            // Same id, name and img as currently held by the episode; the season title goes into
            // the genres slot, views start at 0 and isEpisode is true.
            this.movieModel =
                    new MovieModel(
                            this.getId(),
                            this.getName(),
                            getImg(),
                            null,
                            null,
                            this.createdAt,
                            null,
                            this.des,
                            null,
                            seasonTitle,
                            0L,
                            true);

            this.movieModel.setMovieLinks(new ArrayList<>());
            ArrayList<MovieLinkModel> movieLinks = this.movieModel.getMovieLinks();
            if (movieLinks != null) {
                // The only link uses language code 'la', with the episode link as play link and an
                // empty download link, so isLinkDownloadOk is false for it.
                movieLinks.add(new MovieLinkModel("la", this.link, ""));

            }
        }

        return this.movieModel;
    }

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel wrote.
            return new EpisodeModel(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new EpisodeModel[size];
        }
    }

}
