/*
 * Checks the data models without a server: the decrypt flag of MovieLinkModel, MovieModel's lookup
 * of links by language, EpisodeModel's conversion into a movie, and a Parcel round trip for each
 * model type. The movie helper builds a fixed movie around a given link list, which may be null.
 * roundTrip writes a model into a Parcel, reads it back and checks that every written byte was
 * read.
 */
package com.weldetra.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The link rules of the movie models, an episode played as a movie, and the models' parcels. */
@RunWith(RobolectricTestRunner.class)
public class MovieModelTest {

    @Test
    public void linkNeedsDecryptWhenSetAndNotHttpAndIsFoundByLanguage() {
        // By these cases, one non-http link, for play or for download, sets the flag; empty, null
        // and http links don't.
        assertFalse(new MovieLinkModel("en", "http://a", "https://b").isNeedDecrypt());
        assertFalse(new MovieLinkModel("en", "", null).isNeedDecrypt());
        assertTrue(new MovieLinkModel("es", "vault:a", "").isNeedDecrypt());
        assertTrue(new MovieLinkModel("es", "http://a", "vault:b").isNeedDecrypt());
        assertTrue(new MovieLinkModel("es", null, "vault:b").isNeedDecrypt());

        MovieLinkModel en = new MovieLinkModel("en", "http://1", "");
        MovieModel movie = movie(new ArrayList<>(Arrays.asList(en, new MovieLinkModel("en", "http://2", ""),
                new MovieLinkModel("la", "vault:x", ""))));
        // Two links share "en" and the lookup returns the first in list order, checked by
        // identity; a missing language or a null list gives null.
        assertSame(en, movie.getLinkModel("en"));
        assertEquals("vault:x", movie.getLinkModel("la").getLinkPlay());
        assertNull(movie.getLinkModel("es"));
        assertNull(movie(null).getLinkModel("en"));
    }

    @Test
    public void episodeBecomesMovieWithOneLaLinkOnce() {
        EpisodeModel episode = new EpisodeModel(102, "Episode 2", "e2.jpg", "The regatta.", "2023-05-08 10:00:00", "vault:s1e2");
        // Genres are built from the season's series and name, "Coastline - Season 1"; with a null
        // season they are "" (as the last check shows).
        MovieModel movie = episode.convertToMovieModel(new SeasonModel(1, "Season 1", null, null, null, 3, "Coastline"));
        assertTrue(movie.isEpisode());
        assertEquals(102, movie.getId());
        assertEquals("Episode 2", movie.getName());
        assertEquals("Coastline - Season 1", movie.getGenres());
        // The episode's one link becomes a single "la" link with the episode link as play and ""
        // as download.
        assertEquals(1, movie.getMovieLinks().size());
        assertEquals("vault:s1e2", movie.getLinkModel("la").getLinkPlay());
        assertEquals("", movie.getLinkModel("la").getLinkDownload());
        // A second conversion, even with a null season, returns the same instance, so the season
        // is read only on the first call.
        assertSame(movie, episode.convertToMovieModel(null));
        assertEquals("", new EpisodeModel(1, "E", null, null, null, "http://e").convertToMovieModel(null).getGenres());
    }

    @Test
    public void modelsSurviveParcelRoundTrip() {
        MovieModel movie = new MovieModel(4, "Iron Valley", "iv.jpg", "Iron Valley", "2024-06-01", "2024-06-02 10:00:00",
                new ArrayList<>(Arrays.asList(new MovieLinkModel("en", "http://p", "http://d"),
                        new MovieLinkModel("la", "vault:l", null))), "<p>Des</p>", "tags", "Action, Drama", 510, true);
        MovieModel movieBack = roundTrip(movie);
        // Comparing as lists covers all scalar fields in one assertion; the id and views are
        // written as long literals, so their getters must return long, since a boxed Integer would
        // not equal a Long.
        assertEquals(Arrays.asList(4L, "Iron Valley", "iv.jpg", "Iron Valley", "2024-06-01", "2024-06-02 10:00:00",
                        "<p>Des</p>", "tags", "Action, Drama", 510L, true),
                Arrays.asList(movieBack.getId(), movieBack.getName(), movieBack.getImg(), movieBack.getOriginalName(),
                        movieBack.getReleaseDate(), movieBack.getCreatedAt(), movieBack.getDes(), movieBack.getTags(),
                        movieBack.getGenres(), movieBack.getViews(), movieBack.isEpisode()));
        // A set of the original and its copy holds one element, so equals and hashCode treat them
        // as equal.
        assertEquals(1, new HashSet<>(Arrays.asList(movie, movieBack)).size());
        assertEquals(2, movieBack.getMovieLinks().size());
        MovieLinkModel link = movieBack.getMovieLinks().get(1);
        // A null download link comes back as null and not "".
        assertEquals(Arrays.asList("la", "vault:l", null), Arrays.asList(link.getLan(), link.getLinkPlay(), link.getLinkDownload()));
        // A null list stays null and an empty list stays empty, so the parcel keeps the two apart.
        assertNull(roundTrip(movie(null)).getMovieLinks());
        assertEquals(0, roundTrip(movie(new ArrayList<>())).getMovieLinks().size());

        EpisodeModel episode = roundTrip(new EpisodeModel(101, "Episode 1", "e1.jpg", "Arrival.", "2023-05-01", "http://e1"));
        assertEquals(Arrays.asList(101L, "Episode 1", "e1.jpg", "Arrival.", "2023-05-01", "http://e1"), Arrays.asList(
                episode.getId(), episode.getName(), episode.getImg(), episode.getDes(), episode.getCreatedAt(), episode.getLink()));
        SeasonModel season = roundTrip(new SeasonModel(1, "Season 1", "s.jpg", "Doctor.", "2023-05-01", 2, "Coastline"));
        assertEquals(Arrays.asList(1L, "Season 1", "s.jpg", "Doctor.", "2023-05-01", 2L, "Coastline"), Arrays.asList(season.getId(),
                season.getName(), season.getImg(), season.getDes(), season.getCreatedAt(), season.getNumEpisode(), season.getSeries()));
        SeriesModel series = roundTrip(new SeriesModel(1, "Coastline", "c.jpg", "Town.", "2023-05-01", 2));
        assertEquals(Arrays.asList(1L, "Coastline", "c.jpg", "Town.", "2023-05-01", 2L), Arrays.asList(series.getId(),
                series.getName(), series.getImg(), series.getDes(), series.getCreatedAt(), series.getNumSeason()));
        GenreModel genre = roundTrip(new GenreModel(3, "Drama", "drama.jpg"));
        assertEquals(Arrays.asList(3L, "Drama", "drama.jpg"), Arrays.asList(genre.getId(), genre.getName(), genre.getImg()));
    }

    private static MovieModel movie(ArrayList<MovieLinkModel> links) {
        return new MovieModel(1, "Harbor Lights", null, null, null, null, links, null, null, null, 0, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T model) {
        // writeParcelable stores the class name and then the content; setDataPosition(0) rewinds
        // before reading, and the size check fails if reading stops short of what was written.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(model, 0);
        parcel.setDataPosition(0);
        // The model class's own loader lets readParcelable resolve the class name written into the
        // parcel.
        T back = parcel.readParcelable(model.getClass().getClassLoader());
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return back;
    }
}
