/*
 * Holds a material's name, URL and status.
 */
package com.zaltelio.proto;

public class MaterialInfo {
    public String name;
    public String url;
    /**
     * Empty rather than null before anything sets it.
     */
    public String status="";
}
