package com.brasarix.data.api.bean;

/**
 * 对数据加密返回数据
 */
public class RetEncResult {
    /**
     * A new instance holds null in both fields until they are set.
     */
    public String plainData; //明文数据
    public String cipherData; //加密数据
}
