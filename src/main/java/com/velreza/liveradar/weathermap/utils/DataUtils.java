/*
 * The type parameter T is never used; only elementType, which the caller sets after creating the
 * object, decides the element type, and it stays null until set.
 */
package com.velreza.liveradar.weathermap.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/** Types for reading stored JSON back with Gson. */
public final class DataUtils {
    /** The type List of elementType, e.g. a List of DayEntry. */
    public static final class ListOfJson<T> implements ParameterizedType {
        public Class<?> elementType;

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // A top-level List has no owner type.
            return null;
        }
    }
}
