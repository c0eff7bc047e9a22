/*
 * ObjectOfJson presents the stored Type as its own raw type with no arguments, so Gson treats it
 * as that plain class; type must be set before use.
 */
package com.velreza.liveradar.weathermap.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class Utils {

    /**
     * Gson type of one object of the class set in type.
     */
    public static final class ObjectOfJson<T> implements ParameterizedType {
        public Type type;

        @Override
        public Type[] getActualTypeArguments() {
            // An empty array means no type arguments.
            return new Type[0];
        }

        @Override
        public Type getRawType() {
            return type;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
