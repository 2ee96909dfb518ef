/*
 * Maps one XML element through Simple XML. strict = false lets unknown child elements pass, and
 * required = false on every field lets missing ones keep their Java defaults (null, 0 or false).
 */
package com.dorsavik.lovers.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Query
{
    @Element(required = false)
    public String req;

    @Element(required = false)
    public String flow;

    @Element(required = false)
    public String userid;

    @Element(required = false)
    public int isMuted;

    /**
     * <reserve>false</reserve>
     * <reserveCount>20</reserveCount>
     */
    @Element(required = false)
    public boolean reserve;

    @Element(required = false)
    public int reserveCount;
}
