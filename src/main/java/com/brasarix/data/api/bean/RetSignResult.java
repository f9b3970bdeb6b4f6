package com.brasarix.data.api.bean;

/**
 * 数据签名返回结果
 */
public class RetSignResult {
    /**
     * Holds the input next to its signature, each null until assigned.
     */
    public String data; //原文
    public String sign; //签名结果
}
