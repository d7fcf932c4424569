package com.galderen.orbed.platform;

/**
 * Marker interface for platform classes
 */
public interface PlatformMarker {
}
