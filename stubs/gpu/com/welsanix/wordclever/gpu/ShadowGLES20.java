package com.welsanix.wordclever.gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

/**
 * Stand-in for the GPU device: hands out object names, reports shaders as compiled and linked and
 * framebuffers as complete. Every other GLES20 call does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int lastName;

    @Implementation
    protected static int glCreateShader(int type) {
        // Never returns 0, even for an invalid type, where GLES20 returns 0.
        return ++lastName;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++lastName;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] names, int offset) {
        fill(n, names, offset);
    }

    @Implementation
    protected static void glGenTextures(int n, IntBuffer names) {
        fill(n, names);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] names, int offset) {
        fill(n, names, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer names) {
        fill(n, names);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] names, int offset) {
        fill(n, names, offset);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, IntBuffer names) {
        fill(n, names);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, int[] names, int offset) {
        fill(n, names, offset);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, IntBuffer names) {
        fill(n, names);
    }

    /**
     * The shader argument is ignored, so a name never created still reads as compiled, where
     * GLES20 raises GL_INVALID_VALUE.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = status(pname);
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), status(pname));
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = status(pname);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), status(pname));
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    @Implementation
    protected static String glGetString(int name) {
        // Gives the same text for every name, GL_VERSION and GL_EXTENSIONS included, where GLES20
        // gives a different string for each.
        return "OpenGL ES 2.0 stand-in";
    }

    /**
     * Compiled and linked; every other count, such as active attributes, is 0.
     */
    private static int status(int pname) {
        return pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0;
    }

    private static void fill(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            names[offset + i] = ++lastName;
        }
    }

    private static void fill(int n, IntBuffer names) {
        for (int i = 0; i < n; i++) {
            names.put(names.position() + i, ++lastName);
        }
    }
}
