package com.milevo.toastcamui.player

import androidx.lifecycle.MutableLiveData

// setValue 와 postValue 로 값을 바꿀 때 이전의 값과 다른 값일 경우에만 변경되도록 함
// 단 null 로 초기화 가능
class DistinctLiveData<T> : MutableLiveData<T>() {
    override fun postValue(value: T?) {
        // A posted value lands through setValue on the main thread, where it is compared with the
        // value of that moment.
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        // Compared with ==, so an equal value is dropped, including the same instance changed in
        // place.
        if (super.getValue() == value) return
        super.setValue(value)
    }
}
