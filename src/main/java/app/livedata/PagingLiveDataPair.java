package app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.weldetra.domain.entity.YPYResponse;
import com.weldetra.domain.entity.YPYResult;

/**
 * The pair for paged lists: each page result goes to the result LiveData, the request state to
 * the response LiveData.
 */
public final class PagingLiveDataPair<T> extends ResponseLiveDataPair<YPYResult<T>> {

    /**
     * Only the constructor differs from ResponseLiveDataPair. The type argument makes each posted
     * value a whole page result.
     */
    public PagingLiveDataPair(MutableLiveData<YPYResult<T>> resultLiveData, MutableLiveData<YPYResponse> responseLiveData) {
        super(resultLiveData, responseLiveData);
    }
}
