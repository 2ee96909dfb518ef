/*
 * Annotation for types, kept at runtime so reflection can read its to and desc values, which
 * default to placeholder text.
 */
package com.dorsavik.lovers.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NameSpace
{
    String to() default "no to";

    String desc() default "no description";
}
