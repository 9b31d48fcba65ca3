package com.weldetra.data.model;

import com.google.gson.annotations.SerializedName;
import com.weldetra.domain.entity.YPYEntity;

/**
 * The record the server answers a view count with: the item's id and its views.
 */
public final class BaseModel implements YPYEntity {
    /**
     * Gson leaves a field that is missing from the JSON at 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("views")
    public long views;
}
