/*
 * HTTP verbs for Api; the constant's name() is sent as the request method.
 */
package com.ralvanix.apicall;

public enum RequestMethod {
    POST
}
