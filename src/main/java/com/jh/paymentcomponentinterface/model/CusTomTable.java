package com.jh.paymentcomponentinterface.model;

/**
 * 支付组件的自定义表格参数
 */
public class CusTomTable {
}
