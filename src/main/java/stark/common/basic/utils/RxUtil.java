/*
 * One Callback object plays both roles. Its doBackground is the Observable's source and runs on
 * the io scheduler. As a Consumer, it also receives each emitted item through accept on the main
 * thread.
 */
package stark.common.basic.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a callback's doBackground off the main thread and hands what it emits to accept on the
 * main thread.
 */
public class RxUtil {

    public interface Callback<T> extends Consumer<T> {
        void doBackground(ObservableEmitter<T> emitter);
    }

    public static <T> void create(Callback<T> callback) {
        // Nothing else holds this subscription, so it lasts until doBackground completes or
        // errors.
        Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /** Like create(callback), but the work is dropped when the owner is destroyed. Call on the main thread. */
    public static <T> void create(LifecycleOwner owner, Callback<T> callback) {
        Disposable disposable = Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        // The observer stays on the lifecycle; disposing at ON_DESTROY stops delivery, so no
        // further items reach accept after the owner is destroyed.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
    }
}
