/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.github.yyued:SVGAPlayer-Android, not served here).
 * No animation engine is built, so the entity only records which file was read and how many bytes
 * it held.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;
    final int byteCount;

    SVGAVideoEntity(String source, int byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }
}
