/*
 * Stand-in for the HTTP library's reply type (com.lzy.okgo.model.Response), which is not served:
 * only body(), which an uncalled method of the detail screen reads. See README.md.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private T body;

    public T body() {
        return body;
    }
}
