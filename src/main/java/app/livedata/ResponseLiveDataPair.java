package app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.weldetra.domain.entity.YPYResponse;

import app.usecase.ResultCallback;

/**
 * Posts each value to the data LiveData and the request state to the response LiveData:
 * 0 started, 1 done, 2 failed with the error's message.
 */
public class ResponseLiveDataPair<T> extends ResultCallback<T> {
    public final MutableLiveData<T> dataLiveData;
    public final MutableLiveData<YPYResponse> responseLiveData;

    public ResponseLiveDataPair(MutableLiveData<T> dataLiveData, MutableLiveData<YPYResponse> responseLiveData) {
        this.dataLiveData = dataLiveData;
        this.responseLiveData = responseLiveData;
    }

    @Override
    public void onSubscribe() {
        // postValue lets these callbacks run off the main thread. Several posts made before the
        // main thread runs keep only the last, so observers may never see state 0.
        responseLiveData.postValue(new YPYResponse(0));
    }

    @Override
    public void onNext(T value) {
        dataLiveData.postValue(value);
    }

    @Override
    public void onComplete() {
        responseLiveData.postValue(new YPYResponse(1));
    }

    @Override
    public void onError(Throwable error) {
        // The message is null for an error built without one.
        responseLiveData.postValue(new YPYResponse(2, error.getMessage()));
    }
}
