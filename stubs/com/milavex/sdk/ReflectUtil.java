package com.milavex.sdk;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the milavex SDK's reflection helper: a class's public methods, inherited ones included. */
public final class ReflectUtil {

    public static List<Method> publicMethods(Class<?> type) {
        return Arrays.asList(type.getMethods());
    }
}
