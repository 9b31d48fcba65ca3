/*
 * Declares the single text view and the two bound variables of a genre row: a GenreModel and an
 * ItemListener, kept in mGenre and mPresenter. Subclasses set them through the abstract setters,
 * which are where a rebind gets scheduled. The getters only read the fields and can return null.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.GenreModel;

import ui.adapter.ItemListener;

public abstract class GenreItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameView;

  @Bindable
  public GenreModel mGenre;

  @Bindable
  public ItemListener mPresenter;

  public GenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
  }

  @Nullable
  public GenreModel getGenre() {
    return mGenre;
  }

  @Nullable
  public ItemListener getPresenter() {
    return mPresenter;
  }

  public abstract void setGenre(@Nullable GenreModel genre);

  public abstract void setPresenter(@Nullable ItemListener presenter);
}
