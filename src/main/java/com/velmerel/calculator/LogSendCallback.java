/*
 * Outcome of a RequestSender POST: response body or error text.
 */
package com.velmerel.calculator;

interface LogSendCallback {
    void onSuccess(String response);
    void onError(String message);
}
