/*
 * Declares the five views of a movie cell and the two bindable values, movie and presenter, that a
 * subclass turns into view updates and click handling. The views are fixed when the object is
 * built; the values start null and are read back through the getters.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.like.LikeButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.MovieModel;

import ui.adapter.ItemListener;

/**
 * Base binding for one movie cell; the click reaches the presenter through the generated subclass.
 */
public abstract class MovieItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final LikeButton likeButton;

  @Bindable
  public MovieModel mMovie;

  /**
   * Receives the bound movie when the cell is clicked; null means clicks do nothing.
   */
  @Bindable
  public ItemListener mPresenter;

  /**
   * The views arrive already looked up, in the order rootLayout, imageView, nameView, dateView,
   * likeButton; _localFieldCount goes straight to the base class.
   */
  public MovieItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout,
      AppCompatImageView imageView,
      AppCompatTextView nameView,
      AppCompatTextView dateView,
      LikeButton likeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.nameView = nameView;
    this.dateView = dateView;
    this.likeButton = likeButton;
  }

  @Nullable
  public MovieModel getMovie() {
    return mMovie;
  }

  @Nullable
  public ItemListener getPresenter() {
    return mPresenter;
  }

  /**
   * In MovieItemBindingImpl, the setters store the value and schedule a rebind; the views change
   * only when that rebind runs.
   */
  public abstract void setMovie(@Nullable MovieModel movie);

  public abstract void setPresenter(@Nullable ItemListener presenter);
}
