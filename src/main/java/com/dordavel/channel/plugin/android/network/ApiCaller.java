package com.dordavel.channel.plugin.android.network;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * One call to the plug-in's API: call() runs it on the io scheduler and hands its result, or its
 * error, to the steps set here on the main thread.
 */
public class ApiCaller<T> {

    /**
     * A success step that takes the result as it comes.
     */
    public interface SuccessFunction extends Action1<Object> {
    }

    private final Observable<T> observable;
    private Action1<? super T> onSuccess = result -> { };
    private Action1<Throwable> onError = error -> { };

    public ApiCaller(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Both calls run together; the function joins their results for the success step.
     */
    public static <A, B, R> ApiCaller<R> zip(ApiCaller<A> first, ApiCaller<B> second, Func2<? super A, ? super B, ? extends R> function) {
        return new ApiCaller<>(Observable.zip(first.observable, second.observable, function));
    }

    public ApiCaller<T> onSuccess(Action1<? super T> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public ApiCaller<T> onError(Action1<Throwable> onError) {
        this.onError = onError;
        return this;
    }

    public Subscription call() {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)))
                .subscribe(onSuccess, onError);
    }
}
