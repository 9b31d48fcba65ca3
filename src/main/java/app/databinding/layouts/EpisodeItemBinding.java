/*
 * Declares the four views and two bound variables of an episode row. Subclasses receive the views
 * through the constructor and keep the episode and the click presenter in mEpisode and mPresenter.
 * Reads go through the getters. Writes go through the abstract setters, which are where subclasses
 * mark the data dirty and schedule a rebind.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.EpisodeModel;

import ui.adapter.ItemListener;

public abstract class EpisodeItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView indicatorView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Written by setEpisode in the subclass. Assigning this field directly skips the dirty flag, so
   * the views would not refresh.
   */
  @Bindable
  public EpisodeModel mEpisode;

  @Bindable
  public ItemListener mPresenter;

  public EpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView indicatorView, RelativeLayout rootLayout, AppCompatTextView dateView,
      AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.dateView = dateView;
    this.nameView = nameView;
  }

  @Nullable
  public EpisodeModel getEpisode() {
    return mEpisode;
  }

  @Nullable
  public ItemListener getPresenter() {
    return mPresenter;
  }

  public abstract void setEpisode(@Nullable EpisodeModel episode);

  public abstract void setPresenter(@Nullable ItemListener presenter);
}
