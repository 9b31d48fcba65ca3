/*
 * Base for use cases that take no input and only do work. A subclass implements run(), and
 * buildDataStream wraps it in an Observable that calls run() once per subscription. On success the
 * shared Empty result is emitted and the stream completes; any Exception from run() is printed and
 * passed to onError, unless the subscriber has already disposed.
 */
package app.domain.movie;

import app.usecase.Empty;
import app.usecase.EmptyParams;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompletableUseCase extends ObservableUseCase<EmptyParams, Empty> {
    /**
     * One instance is reused for every emission; it carries no data.
     */
    public final Empty result = new Empty();

    @Override
    public Observable<Empty> buildDataStream(EmptyParams input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Observable<Empty> observable = Observable.create(new ObservableOnSubscribe<Empty>() {
            @Override
            public final void subscribe(ObservableEmitter<Empty> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                try {
                    run();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create<EmptyO\u2026}\n            }\n        }");
        return observable;
    }

    public abstract void run();
}
