/*
 * Unchecked exception for internal SDK errors; any caller that catches IllegalArgumentException
 * also catches it.
 */
package com.fyber.exceptions;

/**
 * Exception raised by the SDK when an internal error is encountered.
 *
 */
public class SdkException extends IllegalArgumentException {
	private static final long serialVersionUID = 4315205868647624054L;
	
	/**
	 * Default constructor, giving a message to be displayed.
	 * @param message The message to be included in the exception.
	 */
	public SdkException(String message) {
		super(message);
	}
}
