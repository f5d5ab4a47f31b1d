/*
 * An immutable holder for token response values. Every field is a nullable String, including the
 * expiry, and nothing is parsed or checked.
 */
package com.pridalio.android.paycologin.auth;

import androidx.annotation.Nullable;

/**
 * User token data model
 */
class AuthTokens {

  private final String accessToken;
  private final String expiresIn;
  private final String state;
  private final String tokenType;
  private final String refreshToken;

  /**
   * The parameters run refreshToken first and accessToken last, unlike the field order, so callers
   * must match them one argument at a time.
   */
  AuthTokens(
      @Nullable final String refreshToken,
      @Nullable final String tokenType,
      @Nullable final String expiresIn,
      @Nullable final String state,
      @Nullable final String accessToken
  ) {
    this.refreshToken = refreshToken;
    this.tokenType = tokenType;
    this.expiresIn = expiresIn;
    this.state = state;
    this.accessToken = accessToken;
  }

  @Nullable
  public String getAccessToken() {
    return accessToken;
  }

  @Nullable
  public String getExpiresIn() {
    return expiresIn;
  }

  @Nullable
  public String getState() {
    return state;
  }

  @Nullable
  public String getTokenType() {
    return tokenType;
  }

  @Nullable
  public String getRefreshToken() {
    return refreshToken;
  }
}
