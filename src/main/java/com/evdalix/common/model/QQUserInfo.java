package com.evdalix.common.model;

/**
 * QQ 授权返回的用户信息, 由授权结果的键名填充, 整体作为 QQ 登录的请求体
 */
public class QQUserInfo {
    private String uid;// openid
    private String accessToken;
    private String name;
    private String gender;
    private String iconurl;
}
