package com.alvaza.exception;

/**
 * Stand-in for the video engine's (com.alvaza) exception for a media path or argument it cannot use.
 */
public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
