/*
 * Declares nothing beyond what it inherits from BaseBean.
 */
package com.cyratro.mall.bean;

public class Register extends BaseBean {

}
