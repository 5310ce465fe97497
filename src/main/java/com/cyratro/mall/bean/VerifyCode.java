/*
 * Declares no members; it extends BaseBean and implements Serializable.
 */
package com.cyratro.mall.bean;

import java.io.Serializable;

public class VerifyCode extends BaseBean implements Serializable {

}
