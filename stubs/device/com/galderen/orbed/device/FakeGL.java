// Device stand-in (Robolectric host): a GPU that draws nothing; not the real device.
package com.galderen.orbed.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for the GPU: a GL20 (and the GL10 the surface callbacks get) that draws
 * nothing. Names it is asked to create are numbered, shader and program status queries answer
 * success, and every other query answers zero, so SpriteBatch and ShaderProgram can be built.
 */
public final class FakeGL {

    private static int names;

    private static final InvocationHandler HANDLER = (proxy, method, args) -> {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
            ((IntBuffer) args[2]).put(0, GL20.GL_TRUE);
        }
        // Calls that fill an IntBuffer, such as glGenTextures, leave it untouched, unlike a real
        // GL, which writes new names into it.
        if (type == int.class) {
            return name.startsWith("glGen") || name.startsWith("glCreate") ? ++names : 0;
        }
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    };

    private FakeGL() {
    }

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, HANDLER);
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, HANDLER);
    }
}
