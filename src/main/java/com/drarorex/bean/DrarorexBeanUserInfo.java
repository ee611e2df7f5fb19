package com.drarorex.bean;

/**
 * The user's account information held by DrarorexSdkUser.
 */
public class DrarorexBeanUserInfo {
}
