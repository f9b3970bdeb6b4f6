/*
 * Holds one authorization index with its transaction sequence signature.
 */
package com.brasarix.data.api.bean;

/**
 * 授权与签名返回对象
 */
public class RetReceverReqSign {
    public String authInfoIndex; //授权信息索引
    public String tranSeqSign;  //对数据流水签名结果
}
