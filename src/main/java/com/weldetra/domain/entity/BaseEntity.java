package com.weldetra.domain.entity;

/**
 * A catalogue item with an id, a name and an image; the subclasses hold the fields.
 */
public abstract class BaseEntity implements YPYEntity {

    public abstract long getId();

    public abstract String getName();

    public abstract String getImg();

    /**
     * SeasonModel resolves relative image names into a full url here.
     */
    public abstract String getArtWork();
}
