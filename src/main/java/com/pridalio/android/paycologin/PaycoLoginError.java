package com.pridalio.android.paycologin;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Error details from SDK.
 *
 */
@SuppressWarnings("WeakerAccess")
public class PaycoLoginError implements Serializable {
    /**
     * The serialization ID is fixed. Instances serialized under it only read back while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 3768171958607476199L;

    /**
     * minor error code.
     */
    private int errorCode = Errors.ERROR.getCode();
    /**
     * error description message.
     */
    private String errorMessage = Errors.ERROR.getMessage();

    /**
     * customized error description message.
     */
    private String displayMessage = "";

    /**
     * error with code number.
     *
     * @param code error situation
     * @param msg error detail message
     * @param displayMessage user readable message
     */
    @NonNull
    public static PaycoLoginError ofCode(int code, @NonNull String msg, @NonNull String displayMessage) {
        // of() leaves the code at -900, and only the later setErrorCode replaces it.
        PaycoLoginError error = of(msg, displayMessage);
        error.setErrorCode(code);
        return error;
    }

    /**
     * static method for creating PaycoLoginError.
     *
     * @param msg error detail message
     * @param displayMessage user readable message
     */
    @NonNull
    public static PaycoLoginError of(@NonNull String msg, @NonNull String displayMessage) {
        // The display-message constructor keeps the default code and message, so the message is
        // set right after.
        PaycoLoginError error = new PaycoLoginError(displayMessage);
        error.setErrorMessage(msg);
        return error;
    }

    /**
     * static method for constructing api response exception.
     *
     * @param code error code
     * @param msg error message
     */
    @NonNull
    public static PaycoLoginError ofApiError(int code, @NonNull String msg) {
        // Example: ofApiError(401, "Unauthorized") gives code 401, message "Unauthorized" and this
        // fixed display text.
        return ofCode(code, msg, "This error occurred while communicating with the payco api server.");
    }

    public String getDisplayMessage() {
        return this.displayMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public PaycoLoginError() {
        super();
    }

    /**
     * 생성자입니다.
     *
     * @param code 에러 코드
     */
    public PaycoLoginError(Errors code) {
        this.errorCode = code.getCode();
        this.errorMessage = code.getMessage();
    }

    /**
     * Constructor.
     *
     * @param displayMessage user readable message
     */
    public PaycoLoginError(String displayMessage) {
        super();
        this.displayMessage = displayMessage;
    }
}
