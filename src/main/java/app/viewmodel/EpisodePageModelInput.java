/*
 * Page request that also carries the season id the episode call needs. The id stays 0 until
 * setSeasonId is called.
 */
package app.viewmodel;

import app.usecase.PagedParams;

/**
 * Page request for the episodes of one season.
 */
public class EpisodePageModelInput extends PagedParams {
    public long seasonId;

    public EpisodePageModelInput(int page, int pageSize) {
        super(page, pageSize);
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }
}
