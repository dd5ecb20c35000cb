/*
 * Checked exception that the Parser methods throw. It carries a message, optionally with the
 * cause. Tests compare its message text exactly.
 */
package com.app.pokktsdk.exceptions;

/**
 * Failure reported by the SDK.
 */
public class PokktException extends Exception {

	private static final long serialVersionUID = 1L;

	public PokktException(String message) {
		super(message);
	}

	public PokktException(String message, Throwable cause) {
		super(message, cause);
	}
}
