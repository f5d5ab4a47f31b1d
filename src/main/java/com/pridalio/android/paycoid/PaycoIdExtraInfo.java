package com.pridalio.android.paycoid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Container of extra key-value information passed along with authentication requests.
 */
public class PaycoIdExtraInfo implements Serializable {

    private static final long serialVersionUID = -5386356280674036972L;

    /**
     * Hashtable rejects null keys and values. Any put or putAll carrying a null entry throws
     * NullPointerException.
     */
    private Hashtable<String, String> mExtraInfo;


    /**
     * Default Constructor of the PaycoIdExtraInfo class.
     */
    public PaycoIdExtraInfo() {
        mExtraInfo = new Hashtable<String, String>();
    }


    /**
     * The constructor with extra information to create an instance of PaycoIdExtraInfo.
     *
     * @param extraInfo container with data about extra
     */
    public PaycoIdExtraInfo(@Nullable Map<String, String> extraInfo) {
        mExtraInfo = new Hashtable<String, String>();
        if (extraInfo != null) {
            putAll(extraInfo);
        }
    }


    /**
     * The constructor with other PaycoIdExtraInfo instance to create an instance of PaycoIdExtraInfo.
     *
     * @param extraInfo container with data about extra
     */
    PaycoIdExtraInfo(@Nullable PaycoIdExtraInfo extraInfo) {
        mExtraInfo = new Hashtable<String, String>();
        // Entries are copied into a new table. Later puts or clears on either instance do not
        // affect the other.
        if (extraInfo != null && extraInfo.getExtraInfo() != null) {
            putAll(extraInfo.getExtraInfo());
        }
    }


    /**
     * clear container
     */
    public void clear() {
        mExtraInfo.clear();
    }


    /**
     * Get the data about extra from the current object.
     *
     * @return key-value container
     */
    @Nullable
    public Hashtable<String, String> getExtraInfo() {
        // Returns the internal table itself, not a copy, so caller changes alter this instance. It
        // is never null, because every constructor assigns it.
        return mExtraInfo;
    }


    /**
     * Add all elements to extra container.
     *
     * @param value the mappings to be stored in this map
     */
    public void putAll(@NonNull Map<String, String> value) {
        mExtraInfo.putAll(value);
    }

    /**
     * 인증 및 결제 Extra 정보에 값을 입력합니다.
     *
     * @param data 결제 요청시 참고할 결제 Extra 정보 객체
     */
    @Deprecated
    public void replaceExtraInfo(@Nullable Map<String, String> data) {
        // Clearing first makes this a full replacement: keys absent from data are dropped. A null
        // data leaves the container empty.
        mExtraInfo.clear();
        if (data != null) {
            putAll(data);
        }
    }
}
