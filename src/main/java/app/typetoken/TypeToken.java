/*
 * Captures a full generic Type at runtime, including type arguments that erasure removes, and
 * pairs it with its raw Class using Gson's internal $Gson$Types helpers. The no-arg constructor
 * reads the type argument from an anonymous subclass's generic superclass; the Type constructor
 * and the static factories canonicalize a supplied type instead. Both paths set type, rawType and
 * cachedHash once, so equals and hashCode depend only on the canonical type.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int cachedHash;

    /**
     * Works only from an anonymous direct subclass such as new TypeToken<List<String>>() {};
     * captureSuperType throws in any other case.
     */
    public TypeToken() {
        this.type = this.captureSuperType();
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        // Canonicalizing makes tokens built from different but equivalent Type implementations
        // compare equal.
        this.type = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<Object>(type);
    }

    public static TypeToken<?> getParameterized(Type rawType, Type ... typeArguments) {
        // Builds a type with no owner: getParameterized(Map.class, String.class, Integer.class)
        // gives a token for Map<String, Integer>.
        return new TypeToken<Object>($Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    /**
     * For an anonymous class extending TypeToken<List<String>>, the superclass is a
     * ParameterizedType with raw type TypeToken, so argument 0, List<String>, is returned. A raw
     * TypeToken superclass means no argument survived, and any other superclass means an indirect
     * subclass.
     */
    public final Type captureSuperType() {
        Type superClass = this.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType)superClass;
            if (parameterized.getRawType() == TypeToken.class) {
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        } else if (superClass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
