/*
 * Declares the four views of a series cell and the two bindable values, series and presenter, that
 * a subclass turns into view updates and click handling. The views are fixed when the object is
 * built; the values start null and are read back through the getters.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.SeriesModel;

import ui.adapter.ItemListener;

/**
 * Base binding for one series cell; the click reaches the presenter through the generated subclass.
 */
public abstract class SeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView dateView;

  @Bindable
  public SeriesModel mSeries;

  /**
   * Receives the bound series when the cell is clicked; null means clicks do nothing.
   */
  @Bindable
  public ItemListener mPresenter;

  /**
   * The views arrive already looked up, in the order rootLayout, imageView, nameView, dateView;
   * _localFieldCount goes straight to the base class.
   */
  public SeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout,
      AppCompatImageView imageView,
      AppCompatTextView nameView,
      AppCompatTextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.nameView = nameView;
    this.dateView = dateView;
  }

  @Nullable
  public SeriesModel getSeries() {
    return mSeries;
  }

  @Nullable
  public ItemListener getPresenter() {
    return mPresenter;
  }

  /**
   * In SeriesItemBindingImpl, the setters store the value and schedule a rebind rather than
   * updating the views directly.
   */
  public abstract void setSeries(@Nullable SeriesModel series);

  public abstract void setPresenter(@Nullable ItemListener presenter);
}
