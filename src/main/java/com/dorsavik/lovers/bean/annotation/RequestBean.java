/*
 * Type marker applied to Address and AddressReq. It has no @Retention, so it keeps class retention
 * and reflection cannot see it.
 */
package com.dorsavik.lovers.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RequestBean {
}
