/*
 * Wraps each ApiService endpoint in one shared error step, so a screen subscribes to an Observable
 * that ends normally even when the call fails. The page, size, query and id arguments go to the
 * service unchanged. The injected ApiService is the only state.
 */
package f.m.a.repository;

import com.weldetra.data.model.BaseModel;
import com.weldetra.data.model.EpisodeModel;
import com.weldetra.data.model.GenreModel;
import com.weldetra.data.model.MovieLinkModel;
import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.SeasonModel;
import com.weldetra.data.model.SeriesModel;
import com.weldetra.data.repository.ApiService;
import com.weldetra.domain.entity.YPYResult;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import retrofit2.HttpException;

/**
 * Everything the screens read from the movie API. A request that fails comes out as a result
 * with an empty list: an HTTP error keeps its status code, an unreachable server gives status 0, so the
 * lists can fall back to their cache and pick their message.
 */
public final class MovieRepository {

    /**
     * Calls made straight on this field skip withStatus, so their failures reach subscribers as
     * onError instead of as a status.
     */
    public final ApiService apiService;

    @Inject
    public MovieRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Each endpoint method below only forwards its arguments and wraps the result. That is why
     * every screen sees failures in the same form.
     */
    public final Observable<YPYResult<GenreModel>> getGenres() {
        return withStatus(apiService.getGenres());
    }

    public final Observable<YPYResult<MovieModel>> getMovies(int page, int size, String query) {
        return withStatus(apiService.getMovies(page, size, query));
    }

    public final Observable<YPYResult<MovieModel>> getMoviesOfGenre(long genreId, int page, int size, String query) {
        return withStatus(apiService.getMoviesOfGenre(genreId, page, size, query));
    }

    public final Observable<YPYResult<MovieModel>> getPremieres(int page, int size, String query) {
        return withStatus(apiService.getPremieres(page, size, query));
    }

    public final Observable<YPYResult<MovieModel>> getForYou(int page, int size, String query) {
        return withStatus(apiService.getForYou(page, size, query));
    }

    public final Observable<YPYResult<MovieModel>> getFeatured(int page, int size, String query) {
        return withStatus(apiService.getFeatured(page, size, query));
    }

    public final Observable<YPYResult<SeriesModel>> getSeries(int page, int size, String query) {
        return withStatus(apiService.getSeries(page, size, query));
    }

    public final Observable<YPYResult<SeasonModel>> getSeasons(long seriesId, int page, int size, String query) {
        return withStatus(apiService.getSeasons(seriesId, page, size, query));
    }

    public final Observable<YPYResult<EpisodeModel>> getEpisodes(long seasonId, int page, int size, String query) {
        return withStatus(apiService.getEpisodes(seasonId, page, size, query));
    }

    /**
     * A view record that fails also comes back as a status value. Callers that ignore the result
     * never see an error from it.
     */
    public final Observable<YPYResult<BaseModel>> recordMovieView(long itemId, int page) {
        return withStatus(apiService.recordMovieView(itemId, page));
    }

    /**
     * Asks the server for the playable form of a link that is not plain http.
     */
    public final Observable<YPYResult<MovieLinkModel>> resolveLinks(MovieLinkModel link) {
        // The link's language, play link and download link are read before the request exists. A
        // null link therefore throws here, outside the error handling.
        return withStatus(apiService.resolveLinks(link.getLan(), link.getLinkPlay(), link.getLinkDownload()));
    }

    /**
     * Only errors are replaced. A successful result passes through with whatever status and list
     * the server sent. onErrorReturn emits the one replacement item and then completes, so a
     * subscriber never gets onError from these calls.
     */
    private static <T> Observable<YPYResult<T>> withStatus(Observable<YPYResult<T>> call) {
        return call.onErrorReturn(e -> {
            // A 404 response arrives as an HttpException whose code() is 404, so the status is
            // 404. A timeout or connection failure is not an HttpException and yields 0.
            YPYResult<T> result = new YPYResult<>(e instanceof HttpException ? ((HttpException) e).code() : 0, null);
            // The list is given a new empty ArrayList instead of being left unset, so callers can
            // check its size and fall back without a null test.
            result.setDatas(new ArrayList<>());
            return result;
        });
    }
}
