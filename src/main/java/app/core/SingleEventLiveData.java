package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that hands each value set through setValue to observers at most once. setValue raises a
 * shared pending flag, and every wrapped observer passes a change on only if it atomically clears
 * that flag. With several observers, only the first to run receives the value, and a resubscribing
 * observer does not get the last value again.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
              // each value set is delivered only once
              if (getPending(SingleEventLiveData.this).compareAndSet(true, false)) {
                observer.onChanged(t);
              }
            }
        });
    }

    @Override
    public void setValue(T t) {
        this.pending.set(true);
        super.setValue(t);
    }

    public static AtomicBoolean getPending(SingleEventLiveData singleEventLiveData) {
        return singleEventLiveData.pending;
    }
}
