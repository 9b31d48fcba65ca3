/*
 * Maps layout resources to their binding classes. getDataBinder looks a layout up in layoutIds to
 * get a small internal number, checks the view's tag against the one tag string that layout
 * accepts, and builds the matching binding. getLayoutId goes the other way, from a tag string to a
 * layout resource, through InnerLayoutIdLookup. convertBrIdToString turns a variable id into its
 * name through InnerBrLookup. collectDependencies returns one more mapper to be consulted
 * alongside this one.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.pelravo.co.movil.R;

import app.databinding.layouts.EpisodeItemBindingImpl;
import app.databinding.layouts.GenreItemBindingImpl;
import app.databinding.layouts.MovieDetailBindingImpl;
import app.databinding.layouts.MovieItemBindingImpl;
import app.databinding.layouts.SeasonItemBindingImpl;
import app.databinding.layouts.SeriesItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not handled here".
   */
  private static final int LAYOUT_FRAGMENTDETAILMOVIE = 1;

  private static final int LAYOUT_ITEMEPISODE = 2;

  private static final int LAYOUT_ITEMGENRE = 3;

  private static final int LAYOUT_ITEMMOVIE = 4;

  private static final int LAYOUT_ITEMSEASON = 5;

  private static final int LAYOUT_ITEMSERIES = 6;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants. It is filled once in the
   * static block below and read by getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.fragment_detail_movie, LAYOUT_FRAGMENTDETAILMOVIE);
    layoutIds.put(R.layout.item_episode, LAYOUT_ITEMEPISODE);
    layoutIds.put(R.layout.item_genre, LAYOUT_ITEMGENRE);
    layoutIds.put(R.layout.item_movie, LAYOUT_ITEMMOVIE);
    layoutIds.put(R.layout.item_season, LAYOUT_ITEMSEASON);
    layoutIds.put(R.layout.item_series, LAYOUT_ITEMSERIES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the switch and falls through to return null.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Once the layout is known, a view without a tag throws instead of returning null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(internalId) {
        case  LAYOUT_FRAGMENTDETAILMOVIE: {
          // Only the _0 tag is accepted. For example, a view tagged layout/fragment_detail_movie_1
          // reaches the IllegalArgumentException below.
          if ("layout/fragment_detail_movie_0".equals(tag)) {
            return new MovieDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODE: {
          if ("layout/item_episode_0".equals(tag)) {
            return new EpisodeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENRE: {
          if ("layout/item_genre_0".equals(tag)) {
            return new GenreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOVIE: {
          if ("layout/item_movie_0".equals(tag)) {
            return new MovieItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEASON: {
          if ("layout/item_season_0".equals(tag)) {
            return new SeasonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_season is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIES: {
          if ("layout/item_series_0".equals(tag)) {
            return new SeriesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read on an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 3, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Variable ids used by the bindings' setVariable: 1 and 3 in EpisodeItemBindingImpl, and 1 and
     * 2 in MovieDetailBindingImpl.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "onPlay");
      sKeys.put(3, "presenter");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag string maps to its layout
     * resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_detail_movie_0", R.layout.fragment_detail_movie);
      sKeys.put("layout/item_episode_0", R.layout.item_episode);
      sKeys.put("layout/item_genre_0", R.layout.item_genre);
      sKeys.put("layout/item_movie_0", R.layout.item_movie);
      sKeys.put("layout/item_season_0", R.layout.item_season);
      sKeys.put("layout/item_series_0", R.layout.item_series);
    }
  }
}
