/*
 * Base ViewModel that gives subclasses a loading flag as LiveData and a shared CompositeDisposable
 * for RxJava subscriptions, which onCleared empties when the ViewModel ends.
 */
package com.zensator.core.helper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class ZensatorBaseVm extends ViewModel implements LifecycleObserver {
    private final MutableLiveData<Boolean> loading;
    private final CompositeDisposable disposables;

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription added through getDisposables but leaves the container
        // usable, unlike dispose.
        this.disposables.clear();
    }

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    {
        loading = new MutableLiveData<>();
        disposables = new CompositeDisposable();
    }
}
