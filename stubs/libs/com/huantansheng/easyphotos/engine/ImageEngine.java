/*
 * Stand-in for EasyPhotos' ImageEngine (com.github.HuanTanSheng:EasyPhotos, not served here): the
 * image loader the album would draw its thumbnails with. This stand-in shows no album, so it asks
 * the engine for nothing.
 */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
