/*
 * Pairs a signature with its integer verification result from JniDoeVerifySign.
 */
package com.brasarix.data.api.bean;

/**
 * 验证签名返回结果
 */
public class RetVerifyResult {
    public String sign;
    public int verifyRes;
}
