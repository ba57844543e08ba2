/*
 * Body for the password-set request, holding only the password string pwd.
 */
package com.evdalix.common.model.request;

public class PWD {
    public String pwd;
}
