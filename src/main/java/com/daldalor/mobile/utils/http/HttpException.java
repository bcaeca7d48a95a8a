package com.daldalor.mobile.utils.http;

/**
 * Failure of an HTTP request. Unchecked, so callers of HttpRequest.execute need no throws clause.
 */
public class HttpException extends RuntimeException {
}
