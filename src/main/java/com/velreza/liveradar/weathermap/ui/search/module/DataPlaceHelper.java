/*
 * A hand-built ParameterizedType lets Gson read a JSON array into a List of a class chosen at
 * runtime, which a class literal alone cannot express because generic types are erased.
 */
package com.velreza.liveradar.weathermap.ui.search.module;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class DataPlaceHelper {

    /**
     * Gson type of a List whose elements are of the given class.
     */
    public static final class ListOfJson implements ParameterizedType {
        private final Class<?> wrapped;

        public ListOfJson(Class<?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{wrapped};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner.
            return null;
        }
    }
}
