package com.pridalio.android.paycoid;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 인증과 결제에서 사용되는 에러 메시지를 정의한 데이터 클래스
 */
public class PaycoIdError implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds. Changing it, or
     * the types of the fields, breaks deserialization of data that is already stored or in
     * transit.
     */
    private static final long serialVersionUID = 8656688733725199185L;

    private int errorCode;
    private String errorMessage;
    private String displayMessage;


    /**
     * Create an instance of PaycoIdError from the given original error code and message.
     *
     * @param originalErrorCode original error code
     * @param originalErrorMessage original error message
     * @return PaycoIdError instance
     */
    @NonNull
    public static PaycoIdError create(int originalErrorCode,
                                      @NonNull String originalErrorMessage) {
        // The display text is always this fixed English sentence. Callers that want their own text
        // use createWithCode.
        return PaycoIdError.createWithCode(originalErrorCode,
                                           originalErrorMessage,
                                           "This error occurred while communicating with the payco api server.");
    }


    /**
     * Create an instance of PaycoIdError from the given original error code and original message.
     * @param originalErrorCode original error code
     * @param originalErrorMessage original error message
     * @param displayMessage error message to display
     * @return PaycoIdError instance
     */
    @NonNull
    public static PaycoIdError createWithCode(int originalErrorCode,
                                              @NonNull String originalErrorMessage,
                                              @NonNull String displayMessage) {
        // The order matters. createWithMessage leaves the Errors.ERROR code set by the
        // constructor, and setErrorCode must then replace it.
        PaycoIdError paycoIdError = PaycoIdError.createWithMessage(originalErrorMessage, displayMessage);
        paycoIdError.setErrorCode(originalErrorCode);
        return paycoIdError;
    }


    /**
     * Create an instance of PaycoIdError from the given original message and display message.
     * @param originalErrorMessage original error message
     * @param displayMessage error message to display
     * @return PaycoIdError instance
     */
    @NonNull
    public static PaycoIdError createWithMessage(@NonNull String originalErrorMessage, @NonNull String displayMessage) {
        // This starts from the Errors.ERROR code. Only the message and display text come from the
        // arguments, so the code stays Errors.ERROR's unless a caller sets it.
        PaycoIdError paycoIdError = new PaycoIdError(displayMessage);
        paycoIdError.setErrorMessage(originalErrorMessage);
        return paycoIdError;
    }

    /**
     * 생성자
     */
    public PaycoIdError() {
        // The display message defaults to an empty string, never null. getDisplayMessage is
        // non-null until a setter or constructor passes null.
        this.displayMessage = "";
        this.errorCode = Errors.ERROR.getCode();
        this.errorMessage = Errors.ERROR.getMessage();
    }


    /**
     * 생성자
     *
     * @param error 에러 타입을 나타내는 {@link Errors} 객체
     */
    public PaycoIdError(Errors error) {
        this.displayMessage = "";

        this.errorCode = error.getCode();
        this.errorMessage = error.getMessage();
    }


    /**
     * Keeps the Errors.ERROR code and message. Only the display text comes from the argument,
     * which is stored without a null check.
     */
    public PaycoIdError(String displayMessage) {

        this.displayMessage = "";

        this.errorCode = Errors.ERROR.getCode();
        this.errorMessage = Errors.ERROR.getMessage();

        this.displayMessage = displayMessage;

    }


    /**
     * 에러를 디스플레이할 메시지를 가져옵니다.
     *
     * @return 디스플레이할 에러 메시지
     */
    public String getDisplayMessage() {
        return this.displayMessage;
    }


    /**
     * 에러 코드를 가져옵니다.
     *
     * @return 에러 코드
     */
    public int getErrorCode() {
        return this.errorCode;
    }


    /**
     * 에러 메시지를 가져옵니다.
     *
     * @return 에러 메시지
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }


    /**
     * 에러를 표시할 메시지를 입력합니다.
     *
     * @param message 표시할 에러 메시지
     */
    public void setDisplayMessage(String message) {
        this.displayMessage = message;
    }


    /**
     * 에러 코드를 입력합니다.
     *
     * @param code 에러 코드
     */
    public void setErrorCode(int code) {
        this.errorCode = code;
    }


    /**
     * 에러 메시지를 입력합니다.
     *
     * @param message 에러 메시지
     */
    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

}
