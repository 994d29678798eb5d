/** Stand-in for the device's OpenGL ES: draws nothing, compiles, links and completes all. */
package com.badlogic.gdx.graphics;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class StubGL20 {

    public static GL20 create() {
        int[] lastHandle = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            // Always reports a complete frame buffer, whereas a real driver returns an error
            // status when the attachments are unusable.
            if (method.getName().equals("glCheckFramebufferStatus")) {
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            // Writes 1 into the first slot of every IntBuffer argument, so any status or handle
            // query reads 1 rather than what real GL would report.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof IntBuffer) {
                    ((IntBuffer) arg).put(0, 1);
                }
            }
            Class<?> type = method.getReturnType();
            return type == int.class ? ++lastHandle[0] : type == String.class ? "" : type == boolean.class ? false : null;
        });
    }
}
