/*
 * Describes the movie API endpoints for Retrofit; each one answers with an RxJava Observable of a
 * YPYResult holding the records. The catalogue lists are GETs, while the view counter and link
 * resolution are form-encoded POSTs. Nested lists put the parent's id in the path, so seasons come
 * from a series id and episodes from a season id. Each subscription to a returned Observable makes
 * its own HTTP call.
 */
package com.weldetra.data.repository;

import com.weldetra.data.model.BaseModel;
import com.weldetra.data.model.EpisodeModel;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.SeasonModel;
import com.weldetra.data.model.SeriesModel;
import com.weldetra.domain.entity.YPYResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The movie API. Lists take a 1-based page (0 reads as 1), a page size and an optional search
 * query; every answer carries the server's status and message.
 */
public interface ApiService {

    /**
     * The only list here with no paging or search parameters.
     */
    @GET("api/genres")
    Observable<YPYResult<GenreModel>> getGenres();

    /**
     * Retrofit leaves a null query out of the url, so the server then receives no q parameter.
     */
    @GET("api/movies")
    Observable<YPYResult<MovieModel>> getMovies(@Query("page") int page, @Query("size") int size,
                                                @Query("q") String query);

    /**
     * genreId fills the path segment, so 7 requests api/genres/7/movies.
     */
    @GET("api/genres/{genre_id}/movies")
    Observable<YPYResult<MovieModel>> getMoviesOfGenre(@Path("genre_id") long genreId, @Query("page") int page,
                                                       @Query("size") int size, @Query("q") String query);

    @GET("api/movies/premieres")
    Observable<YPYResult<MovieModel>> getPremieres(@Query("page") int page, @Query("size") int size,
                                                   @Query("q") String query);

    @GET("api/movies/for-you")
    Observable<YPYResult<MovieModel>> getForYou(@Query("page") int page, @Query("size") int size,
                                                      @Query("q") String query);

    @GET("api/movies/featured")
    Observable<YPYResult<MovieModel>> getFeatured(@Query("page") int page, @Query("size") int size,
                                                        @Query("q") String query);

    @GET("api/series")
    Observable<YPYResult<SeriesModel>> getSeries(@Query("page") int page, @Query("size") int size,
                                                 @Query("q") String query);

    /**
     * seriesId 12 requests api/series/12/seasons, and the records come back as SeasonModel.
     */
    @GET("api/series/{series_id}/seasons")
    Observable<YPYResult<SeasonModel>> getSeasons(@Path("series_id") long seriesId, @Query("page") int page,
                                                  @Query("size") int size, @Query("q") String query);

    /**
     * seasonId fills the path, so 5 requests api/seasons/5/episodes.
     */
    @GET("api/seasons/{season_id}/episodes")
    Observable<YPYResult<EpisodeModel>> getEpisodes(@Path("season_id") long seasonId, @Query("page") int page,
                                                    @Query("size") int size, @Query("q") String query);

    /**
     * The movie id goes in the path and the page goes as a form field; the answer holds BaseModel
     * records.
     */
    @FormUrlEncoded
    @POST("api/movies/{movie_id}/views")
    Observable<YPYResult<BaseModel>> recordMovieView(@Path("movie_id") long movieId, @Field("page") int page);

    /**
     * The three values go as form fields named lan, link_play and link_download, and Retrofit
     * omits any field that is null.
     */
    @FormUrlEncoded
    @POST("api/links/resolve")
    Observable<YPYResult<MovieLinkModel>> resolveLinks(@Field("lan") String lan, @Field("link_play") String linkPlay,
                                                       @Field("link_download") String linkDownload);
}
