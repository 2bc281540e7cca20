package com.lanrobex.chart;

/**
 * A VML shape's v:imagedata: its picture (the relationship id r:id or src, o:title, the crop, gain and blacklevel...) as written.
 */
public class VmlImageData extends VmlElement {
}
