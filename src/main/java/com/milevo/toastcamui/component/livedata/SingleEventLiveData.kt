/*
 * Delivers each value given to setValue at most once to each registered observer. Every observer
 * is wrapped in a PendingObserver kept in the observers set. setValue flags all wrappers before
 * LiveData dispatches, and a wrapper forwards a value only while flagged. Replays on lifecycle
 * restarts, and the current value sent to a newly added observer, are therefore dropped.
 */
package com.milevo.toastcamui.component.livedata

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * setValue 로 설정된 값을 각 observer 에 한 번씩만 전달하는 라이브 데이터
 */
open class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val observers = ArraySet<PendingObserver<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)

        super.observeForever(pendingObserver)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Callers may pass either the wrapper or their own observer; the loop finds the wrapper
        // whose wrapped observer matches and removes only the first match.
        if (observer is PendingObserver && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val pendingObserver = iterator.next()
            if (pendingObserver.observer == observer) {
                iterator.remove()
                super.removeObserver(pendingObserver)
                return
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Flags must be set before super.setValue, because LiveData calls onChanged on active
        // observers during that call.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val observer = iterator.next()
            observer.markPending()
        }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {
        private var pending = false
        fun markPending() {
            pending = true
        }

        /**
         * An inactive observer keeps its flag until it becomes active, then receives the latest
         * value once.
         */
        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

}
