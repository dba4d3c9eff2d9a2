/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity (com.github.yyued:SVGAPlayer-Android, not served
 * here): the texts and images a caller would swap into an animation; the callers swap none.
 */
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
