/*
 * Simple XML binds the mapping file's root to this class, with one Mapping per mapping element.
 * Because strict = false, unknown elements and attributes pass, and every attribute is optional,
 * so a missing one stays null.
 */
package com.talrera.compose.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * assets/xmpp.xml: {@code <xmppMapping><mapping xmln="..." clazz="..." full="true|false"/>...</xmppMapping>}
 */
@Root(name = "xmppMapping", strict = false)
public class XMPPMapping {
    /**
     * inline = true reads the mapping elements directly under the root with no wrapper element.
     * With required = false, a file without any leaves the list null.
     */
    @ElementList(entry = "mapping", inline = true, required = false)
    public List<Mapping> mapping;

    @Root(name = "mapping", strict = false)
    public static class Mapping {
        /**
         * 消息的xmlns
         */
        @Attribute(required = false)
        public String xmln;
        /**
         * 解析成的类
         */
        @Attribute(required = false)
        public String clazz;
        /**
         * "true"则解析整条消息，否则只解析iq内的内容
         */
        @Attribute(required = false)
        public String full;
    }
}
