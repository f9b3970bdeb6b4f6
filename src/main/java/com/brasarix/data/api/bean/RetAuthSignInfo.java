package com.brasarix.data.api.bean;

/**
 * 授权签名
 */
public class RetAuthSignInfo {
    /**
     * Both fields stay null until something assigns them after construction.
     */
    public String authInfoIndex; //授权信息索引
    public String sign; //对数据流水签名结果
}
