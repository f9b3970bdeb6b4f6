/*
 * Holder passed to JniGenSignKeyReq for its signing-key request string.
 */
package com.brasarix.data.api.bean;

/**
 * 数据签名密钥请求
 */
public class RetSignKeyReq {
    public String SignKeyReq;
}
