// Device stand-in (Robolectric host): shadow answering libGDX's OpenGL ES 2.0 check; not the real device.
package com.galderen.orbed.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in: Robolectric has no GPU, so libGDX's native EGL check for OpenGL ES 2.0 is
 * answered here. Registered in robolectric.properties.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Answers yes whatever the host could do.
        return true;
    }
}
