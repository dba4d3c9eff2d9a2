/*
 * Stand-in for EasyPhotos' AdListener (com.github.HuanTanSheng:EasyPhotos, not served here): told
 * when the album's ad views load. This stand-in shows no album, so it is told nothing.
 */
package com.huantansheng.easyphotos.models.ad;

public interface AdListener {
}
