package com.brasarix.data.api.bean;

/**
 * 对数据解密返回数据
 */
public class RetDecResult {
    /**
     * code is 0 on a new instance until it is assigned.
     */
    public int code; //错误码
    public String cipherData; //加密数据
    public String plainData; //明文数据
}
