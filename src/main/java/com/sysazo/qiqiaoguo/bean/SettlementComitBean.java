/*
 * Declares an empty class with no fields or methods.
 */
package com.sysazo.qiqiaoguo.bean;

public class SettlementComitBean {
}
