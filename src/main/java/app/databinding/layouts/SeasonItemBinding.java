package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.SeasonModel;

import ui.adapter.ItemListener;

/**
 * Base binding for one season cell; the click reaches the presenter through the generated subclass.
 */
public abstract class SeasonItemBinding extends ViewDataBinding {
  /**
   * This is bindings index 1, and the generated subclass puts the click listener on it rather than
   * on the ripple root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView dateView;

  /**
   * Set this only through setSeason, which marks the cell dirty. Writing the field directly does
   * not trigger a rebind.
   */
  @Bindable
  public SeasonModel mSeason;

  /**
   * Receives the bound season when the cell is clicked; null means clicks do nothing.
   */
  @Bindable
  public ItemListener mPresenter;

  /**
   * The parameter order must match the bindings indexes used by the subclass constructor.
   */
  public SeasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout,
      AppCompatTextView nameView,
      AppCompatTextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.dateView = dateView;
  }

  @Nullable
  public SeasonModel getSeason() {
    return mSeason;
  }

  @Nullable
  public ItemListener getPresenter() {
    return mPresenter;
  }

  public abstract void setSeason(@Nullable SeasonModel season);

  public abstract void setPresenter(@Nullable ItemListener presenter);
}
