/*
 * Base for use cases: subclasses build a data stream from typed Params, and subscriptions are
 * collected in one CompositeDisposable.
 */
package app.usecase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class UseCase<I extends UseCase.Params, O> {



    public CompositeDisposable disposables = new CompositeDisposable();


    public final void addDisposable(Disposable disposable) {


        disposables.add(disposable);
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so execute can
     * still be called afterwards.
     */
    public void clear() {

        disposables.clear();
    }

    public abstract O buildDataStream(I input);


    public abstract static class Params {


    }
}
