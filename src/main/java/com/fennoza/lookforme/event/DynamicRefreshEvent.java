package com.fennoza.lookforme.event;

/**
 * 动态更新
 */
public class DynamicRefreshEvent {
}
