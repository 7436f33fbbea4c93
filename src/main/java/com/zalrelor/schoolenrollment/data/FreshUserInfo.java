package com.zalrelor.schoolenrollment.data;

/**
 * 刷新用户信息
 */
public class FreshUserInfo {
}
