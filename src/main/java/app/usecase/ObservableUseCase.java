/*
 * Runs a use case's Observable on the IO scheduler, delivers its events on the Android main
 * thread, and routes each event to a ResultCallback.
 */
package app.usecase;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class ObservableUseCase<I extends UseCase.Params, O> extends UseCase<I, Observable<O>> {


    public final void execute(I input, ResultCallback<O> output) {

        // doOnSubscribe sits after observeOn, so onSubscribe runs on the calling thread at
        // subscription time; storing the disposable lets clear cancel it.
        Disposable disposable = buildDataStream(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(output.getSubscribeAction())
                .subscribe(output.getNextAction(), output.getErrorAction(), output.getCompleteAction());
        addDisposable(disposable);
    }
}
