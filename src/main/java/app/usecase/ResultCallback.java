/*
 * Adapts RxJava function types to overridable callbacks: each Action or Consumer field forwards to
 * one method, and ObservableUseCase hands these fields to subscribe and doOnSubscribe. Subclasses
 * must implement onNext, onError and onSubscribe, while onComplete is optional. The fields are
 * created once per callback, so every getter returns the same object.
 */
package app.usecase;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class ResultCallback<T> {


    public final Action completeAction = new Action() {
        @Override
        public final void run() {
            onComplete();
        }
    };

    public final Action getCompleteAction() {
        return completeAction;
    }

    public abstract void onNext(T value);

    public abstract void onError(Throwable error);

    /**
     * Empty by default, so completion is ignored unless a subclass overrides it.
     */
    public void onComplete() {


    }

    public final Consumer<Throwable> errorAction = new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable error) {
            onError(error);
        }
    };

    public final Consumer<? super Throwable> getErrorAction() {
        return errorAction;
    }

    /**
     * Typed as Consumer of Object so it fits doOnSubscribe's Disposable argument; the disposable
     * itself is discarded.
     */
    public final Consumer<Object> subscribeAction = new Consumer<Object>() {
        @Override
        public final void accept(Object value) {
            onSubscribe();
        }
    };

    public final Consumer<Object> getSubscribeAction() {
        return subscribeAction;
    }

    public abstract void onSubscribe();

    public final Consumer<T> nextAction = new Consumer<T>() {
        @Override
        public final void accept(T value) {
            onNext(value);
        }
    };

    public final Consumer<T> getNextAction() {
        return nextAction;
    }


}
