package com.milevo.toastcamui.player

import androidx.lifecycle.K_2

// setValue 와 postValue 로 값을 바꿀 때 이전의 값과 다른 값일 경우에만 변경되도록 함
// 단 null 로 초기화 가능
class DistinctLiveData<T> : K_2<T>() {
    override fun o(value: T) {
        // Compared with ==, so an equal value is dropped, including the same instance changed in
        // place.
        if (super.f() == value) return
        super.o(value)
    }

    override fun r(value: T) {
        if (super.f() == value) return
        super.r(value)
    }
}
