package com.fennoza.lookforme.event;

/**
 * 刷新订单列表事件
 */
public class OrderRefreshEvent {
}
