/*
 * Wraps Simple XML Persister instances for reading and writing XML, returning null instead of
 * throwing when either direction fails.
 */
package com.talrera.compose.im;

import java.io.CharArrayWriter;
import java.io.Reader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * 工具类
 */

public class IMUtils {

    /**
     * Uses AnnotationStrategy and is used by IMReceiverHandler.mappingXml; the plain SERIALIZER
     * below serves parseXml and toXml.
     */
    static final Serializer SERIALIZER_ANNOTATION_STRATEGY = new Persister(new AnnotationStrategy());
    private static final Serializer SERIALIZER = new Persister();


    public static <T> T parseXml(String string, Class<T> clazz) {
        T object = null;
        try {
            // The read is non-strict, and any failure leaves null, so callers must check the
            // result.
            object = SERIALIZER.read(clazz, string, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public static String toXml(Object obj) {
        String xml = null;
        try {
            CharArrayWriter caw = new CharArrayWriter();
            SERIALIZER.write(obj, caw);
            // Removes newline characters but keeps the indentation around them, so the XML ends up
            // on a single line.
            xml = caw.toString().replaceAll("\n", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return xml;
    }


    public static <T> T parseXml(Reader reader, Class<T> clazz) {
        T object = null;
        try {
            object = SERIALIZER.read(clazz, reader, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
