/*
 * Declares the views of the movie detail screen and its two bound variables, the MovieModel and a
 * View.OnClickListener. The constructor takes the play row, the like button, the poster, the
 * scroll container, four text views and two ad slots. Each ad slot has a root, a title and a
 * native ad layout, and every view is stored in a final field. Subclasses supply the setters,
 * which update the views on the next binding pass.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.like.LikeButton;
import com.weldetra.data.model.MovieModel;

public abstract class MovieDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView genresView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView viewsView;

  @Bindable
  public MovieModel mMovie;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Argument order must match the casts in MovieDetailBindingImpl, which passes slots from the
   * bindings array. Swapping two views of the same type compiles but binds the wrong view.
   */
  public MovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutClickPlay, LikeButton likeButton, AppCompatImageView imageView,
      NativeAdLayout nativeAds1, NativeAdLayout nativeAds2, RelativeLayout adsRoot1,
      RelativeLayout adsRoot2, NestedScrollView scrollView, AppCompatTextView titleAds1,
      AppCompatTextView titleAds2, AppCompatTextView descriptionView,
      AppCompatTextView genresView, AppCompatTextView nameView, AppCompatTextView viewsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutClickPlay = layoutClickPlay;
    this.likeButton = likeButton;
    this.imageView = imageView;
    this.nativeAds1 = nativeAds1;
    this.nativeAds2 = nativeAds2;
    this.adsRoot1 = adsRoot1;
    this.adsRoot2 = adsRoot2;
    this.scrollView = scrollView;
    this.titleAds1 = titleAds1;
    this.titleAds2 = titleAds2;
    this.descriptionView = descriptionView;
    this.genresView = genresView;
    this.nameView = nameView;
    this.viewsView = viewsView;
  }

  @Nullable
  public MovieModel getMovie() {
    return mMovie;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Set through setVariable with id 2; the listener is attached to the play row.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Id 1 in setVariable. A null movie sets the four texts to null on the next binding pass.
   */
  public abstract void setMovie(@Nullable MovieModel movie);

  @NonNull
  public final LinearLayout layoutClickPlay;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final NativeAdLayout nativeAds1;

  @NonNull
  public final NativeAdLayout nativeAds2;

  @NonNull
  public final RelativeLayout adsRoot1;

  @NonNull
  public final RelativeLayout adsRoot2;

  @NonNull
  public final AppCompatTextView titleAds1;

  @NonNull
  public final AppCompatTextView titleAds2;
}
