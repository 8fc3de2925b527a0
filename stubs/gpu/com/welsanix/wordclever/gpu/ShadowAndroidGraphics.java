package com.welsanix.wordclever.gpu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the GPU device: libGDX's Android graphics without EGL. GL 2.0 is taken as there,
 * and destroy() runs the last frame itself instead of waiting for the GL thread.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    private Object graphics;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() throws Exception {
        setField("running", false);
        setField("destroy", true);
        // That frame disposes the application listener.
        Method onDrawFrame = graphics.getClass().getMethod("onDrawFrame",
                javax.microedition.khronos.opengles.GL10.class);
        onDrawFrame.invoke(graphics, (Object) null);
    }

    private void setField(String name, boolean value) throws Exception {
        Field field = graphics.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(graphics, value);
    }
}
