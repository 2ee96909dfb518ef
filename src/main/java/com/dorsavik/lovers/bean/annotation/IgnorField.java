/*
 * Field marker kept at runtime, so reflection can find annotated fields such as those in Address.
 */
package com.dorsavik.lovers.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnorField {
}
