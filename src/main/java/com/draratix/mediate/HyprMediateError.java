/*
 * An immutable value describing an adapter error: a type, a title and a message. The delegate
 * receives it in its error and failed-to-display callbacks.
 */
package com.draratix.mediate;

public class HyprMediateError {
  public enum ErrorType {
    AD_ERROR
  }

  private final ErrorType errorType;
  private final String title;
  private final String message;

  public HyprMediateError(ErrorType errorType, String title, String message) {
    this.errorType = errorType;
    this.title = title;
    this.message = message;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }
}
