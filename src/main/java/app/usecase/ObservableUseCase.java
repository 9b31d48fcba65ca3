package app.usecase;

import i.a.l_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class ObservableUseCase<I extends UseCase.Params, O> extends UseCase<I, l_2<O>> {


    /**
     * Work is subscribed on a background scheduler and callbacks run on the Android main thread;
     * clear() disposes the subscription.
     */
    public final void execute(I input, ResultCallback<O> output) {

        Disposable disposable = buildDataStream(input).subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(output.getSubscribeAction())
                .subscribe(output.getNextAction(), output.getErrorAction(), output.getCompleteAction());
        addDisposable(disposable);
    }
}
