/*
 * Holder passed to JniCreateUserKey carrying the user key label.
 */
package com.brasarix.data.api.bean;

public class RetUserLabel {
    public String userKeyLabel;
}
